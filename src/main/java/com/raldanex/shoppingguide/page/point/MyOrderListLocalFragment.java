/*
 * Shows one tab of the user's orders as a pull-to-refresh vertical list with loading and
 * network-error views, with a MyOrderListLocalPresenter doing the data work. newInstance stores
 * the tab bean, page index and source as arguments. createRootView inflates the shared order list
 * layout and reads them, onCreateView binds the views, and initViews sets up the list before
 * triggering the first load. The presenter obtains views and tab data through the OrderListView
 * getters, so these must be ready before it requests data. A static visibleState tracks whether an
 * instance is between onResume and onPause.
 */
package com.raldanex.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.point.presenter.MyOrderListLocalPresenter;
import com.raldanex.shoppingguide.page.point.presenter.OrderListPresenter;
import com.raldanex.shoppingguide.page.point.bean.OrderTabBean;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;
import com.raldanex.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment
        extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, OrderListView
{

    /**
     * Static and separate from MyOrderListFragment's flag; every instance of this class shares it,
     * and the latest onResume or onPause decides it.
     */
    public static int visibleState = 0;
    private int pageIndex;
    private String pageFrom;
    private LinearLayoutManager layoutManager;
    private OrderListPresenter presenter;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    /**
     * Replaced by the bean from the arguments in createRootView or initArguments before getTabBean
     * passes it to the presenter.
     */
    private OrderTabBean tabBean = new OrderTabBean();
    private String tabName;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    private int pendingCount = 0;

    public static MyOrderListLocalFragment newInstance(OrderTabBean itemBean, int pageIndex, String pageFrom)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", itemBean);
        // Put as a boxed Integer through putSerializable; getInt reads it back as an int, or 0 if
        // it were absent.
        bundle.putSerializable("page_index", pageIndex);
        bundle.putString("page_from", pageFrom);
        MyOrderListLocalFragment pageFragment = new MyOrderListLocalFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }


    /*  绑定View  */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Populates the @Bind fields from the base class's view; a missing id makes binding throw.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position)
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }



    @Override
    public void onNewIntent(Intent intent)
    {

    }

    /**
     * 初始化参数
     */
    @Override
    protected void initArguments()
    {
        super.initArguments();
        // Guarding on tabName keeps repeated calls from re-reading arguments; without a page_obj
        // argument, getTabName throws a NullPointerException.
        if (tabName == null)
        {
            tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = tabBean.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onFirstVisible()
    {
        super.onFirstVisible();
        if (isFirstLoad)
        {

        }
    }

    @Override
    protected void loadData()
    {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Requires both visibility to the user and the prepared flag set in initViews; otherwise
        // only the log line runs.
        if (isVisibleToUser && isPrepared)
        {
            if (recyclerOrderList != null)
            {
                // Only a list that still has no adapter triggers a request, so once an adapter is
                // set later visibility changes skip loading.
                if (recyclerOrderList.getAdapter() == null)
                {
                    if (getHostActivity() != null)
                    {
                        // presenter must already be set by initPresenter; the no-argument request
                        // runs before the TYPE_FIRST one.
                        presenter.requestData();
                        presenter.requestData(OrderListPresenter.TYPE_FIRST);
                    }
                }
            }
        }
    }

    @Override
    public void initPresenter()
    {
        // Passes this fragment to the presenter as its view; loadData and onRefresh rely on this
        // having run.
        presenter = new MyOrderListLocalPresenter(this);
    }

    /*  点击去设置网络  */
    public void bindNetErrorClick()
    {

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the settings link opens the system network settings from the host
                // activity.
                IntentUtil.openNetSettings(getHostActivity());
            }
        });
    }

    @Override
    public Activity getCurrentActivity()
    {
        return activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerOrderList;
    }

    /**
     * 创建view
     */
    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without attaching to the container; the arguments are read here every time,
        // regardless of initArguments.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);

        tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = tabBean.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initViews()
    {
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        // 添加分割线
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getHostActivity().getApplicationContext(), 10026, 0));
        // Must be set before loadData runs, otherwise the first visible load is skipped.
        isPrepared = true;
        loadData();

        // set listener.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        bindNetErrorClick(); // 点击去设置网络

    }

    /**
     * Refresh Listener, 下拉刷新处理
     */
    @Override
    public void onRefresh()
    {
        // A pull-to-refresh requests with the fixed code 70001 rather than the TYPE_FIRST used by
        // the first load.
        presenter.requestData(70001);

    }

    /**
     * Accessor the presenter uses through OrderListView; the view getters below return null after
     * onDestroyView unbinds.
     */
    @Override
    public OrderTabBean getTabBean()
    {
        return tabBean;
    }

    @Override
    public String getTabName()
    {
        return tabName;
    }

    @Override
    public String getPageFrom()
    {
        return pageFrom;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound views, which is why loadData checks recyclerOrderList for null.
        ButterKnife.unbind(this);
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingView()
    {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorView()
    {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        visibleState = 1;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Cleared on pause; if several instances exist, the most recent lifecycle call sets the
        // value.
        visibleState = 0;
    }
}
