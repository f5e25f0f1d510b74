/*
 * Shows one category's goods in a two-column grid inside a pull-to-refresh layout and hands all
 * loading to a HomeCategoryPresenter. newInstance stores the category name, id and tab index as
 * arguments. initViews reads them, configures the grid and marks the fragment prepared, after
 * which loadData either starts the first load or restores the float-button position. The presenter
 * reaches views through the HomeListView getters, several of which forward to an
 * IndexHomeNewFragment. Pull-to-refresh and the analytics calls in onVisible use the same category
 * fields.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeCategoryPresenter;
import com.raldanex.shoppingguide.page.index.home1.presenter.IHomeCategoryPresenter;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;
import com.raldanex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 首页分类列表
 **/
public class HomeCategoryNewFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        HomeListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * The float-button and snap-line getters forward to this instance, which is created together
     * with the fragment rather than passed in.
     */
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    private GridLayoutManager layoutManager;
    private IHomeCategoryPresenter presenter;
    /**
     * Both start as empty strings. initViews replaces them only with non-empty argument values, so
     * an empty or absent argument leaves "".
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Tab position from the page_index argument, defaulting to 1 when absent; it is sent to
     * analytics as a string.
     */
    private int pageIndex = 1;

    /**
     * The int id is turned into a string with + "", so 12 becomes "12", because the fragment keeps
     * and reports the id as a string. A null name becomes "null" the same way.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int indexPositionRight) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", categoryName + "");
        bundle.putString("page_id", categoryId + "");
        bundle.putInt("page_index", indexPositionRight);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; ButterKnife.unbind in
        // onDestroyView clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //统计
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
        }
        AnalyticsUtil.trackPage(getContext(), categoryName);
        AnalyticsUtil.trackPage(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    @Override
    protected void loadData() {
        // Both flags must be set. isPrepared becomes true at the end of initViews, so an earlier
        // call does nothing.
        if (isVisibleToUser && isPrepared) {
            //第一次打开加载数据
            //第二次打开加载最后滑动的position
            presenter.updateFloatBtn(1);
            // A missing adapter means this is the first load, so cached data is shown and the
            // adapter refreshed before the network request with code 70002. A later visit keeps
            // the existing list.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.loadLocalData();
                presenter.refreshAdapter();
                presenter.requestData(70002);
            } else {
                // Uses the grid's last visible item, e.g. 13 when items 0 to 13 are on screen, so
                // the float-button counter matches where the user left off.
                presenter.updateFloatBtn(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    //    获取activity
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public View getLineSnapTop() {
        return indexHomeFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return indexHomeFragment.getLineSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return indexHomeFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return indexHomeFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return indexHomeFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return indexHomeFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return indexHomeFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //点击进行网络设置
    public void setNetSettingClickListener() {
        // Only the text link is wired here; the reload button is handed out through
        // getNetErrorButton instead.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(getActivity());
            }
        });
    }

    /**
     * 视图被创建
     */
    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated without attaching to the container, and kept in the base class field rootView.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {

        // 获取分类Id
        String pageId = getArguments().getString("page_id");
        // TextUtils.isEmpty covers both null and "", so a missing argument keeps the empty default
        // instead of storing null.
        if (!TextUtils.isEmpty(pageId)) {
            categoryId = pageId;
        }

        String pageName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(pageName)) {
            categoryName = pageName;
        }
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row; the presenter reads this manager through getGridLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration;
        decoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(decoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set only after the grid, decoration and refresh listener are in place, so the loadData
        // call that follows runs the first load against a configured list.
        isPrepared = true;
        loadData();
        setNetSettingClickListener();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A pull-to-refresh request uses code 70001, distinct from the 70002 of the first load,
        // and does not reload local data first.
        presenter.requestData(70001);
    }


    /**
     * View销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment holds none of them after its view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
