/*
 * Shows one page of goods for a round in a vertical pull-to-refresh list, with error, loading and
 * empty layouts and a link to network settings. The round bean, page index and source-stat event
 * travel in the arguments bundle written by newInstance and are read back when the root view is
 * created. Data requests and float-button updates go to a GoodsListPresenterImpl, which reads
 * views and state back through the RushBuyGoodsListView getters. The float-button views come from
 * static getters on HalfFareNewActivity. Loading starts from initViews and is gated by visibility
 * and preparation flags.
 */
package com.raldanex.shoppingguide.page.rushbuy;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.raldanex.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

/**
 * 商品列表 Fragment
 */

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, RushBuyGoodsListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Fragment目前的状态，0=已暂停，1=已恢复
     */
    public static int sResumed = 0;

    private String roundShow; // 批次
    /**
     * Starts as an empty bean so getRoundBean is non-null before the arguments are read;
     * createRootView replaces it.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;          // 当前页码

    /**
     * Kept so that loadData and the presenter, through getLayoutManager, can ask for the last
     * visible item position.
     */
    private LinearLayoutManager layoutManager; // 商品列表布局对象
    private int pendingCount = 0;
    private ReportEvent pageFromStat; // 来源统计对象

    private GoodsListPresenter presenter; // P

    /**
     * Create instances this way, because createRootView and onFirstVisible read these three keys
     * back and fail if the bundle is missing. pageIndex is stored as a boxed Integer, which getInt
     * reads back as an int.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, ReportEvent pageFromStat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", pageFromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Re-reads the arguments only when createRootView has not already filled roundShow.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) this.getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = this.getArguments().getInt("page_index");
            pageFromStat = (ReportEvent) this.getArguments().getSerializable("page_from_stat");
        }
        AnalyticsUtil.trackPage(getContext(), "" + roundShow);
        // Page numbers are reported one-based: pageIndex 0 is tracked as "1".
        AnalyticsUtil.trackPage(getContext(), (pageIndex + 1) + "", "", roundShow, "" + roundShow);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstLoad) {
        }
    }


    /**
     * 数据加载
     */
    @Override
    protected void loadData() {
        // 若可见，则进入数据请求
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // All three must hold: the fragment is visible, initViews has run and set isPrepared, and
        // the bound list still exists, since unbind sets it to null.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            this.presenter.updateFloatBtn(1);
            // No adapter means nothing has loaded yet, so the presenter is initialised and asked
            // to load with 70004. Otherwise the list is kept and only the float button is updated
            // from the last visible item, e.g. position 7 when items up to 7 are on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    this.presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                this.presenter.updateFloatBtn(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the arguments here gives getRoundShow and the other getters their values before
        // the first data request; a null bundle or round bean throws here.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) this.getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = this.getArguments().getInt("page_index");
        pageFromStat = (ReportEvent) this.getArguments().getSerializable("page_from_stat");
    }

    @Override
    protected void initViews() {
        // 初始化商品列表
        // 与原 RecyclerView 的绑定及布局管理器等属性的设置
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // Must be set before loadData is called, or its guard skips the first request. loadData
        // also relies on presenter having been created by initPresenter.
        isPrepared = true; // 被初始化则赋值为 true
        loadData();
        // 刷新及一些点击监听事件
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh asks the presenter to load with 70001, unlike the 70004 used for the
        // first load.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder, so loadData's null check
        // on the list stops any later load.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumed = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the list, layouts and round
        // data through the getters below.
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public ReportEvent getPageFromStat() {
        return pageFromStat;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float-button views are not in this fragment's layout; this getter and the four that
     * follow return whatever HalfFareNewActivity's static getters hold.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        // 从父 Activity 获取
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        // 从父 Activity 获取
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatCurrentNumView() {
        return HalfFareNewActivity.getFloatCurrentNumView();
    }

    @Override
    public TextView getFloatTotalNumView() {
        return HalfFareNewActivity.getFloatTotalNumView();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 跳转网络设置页面
     */
    public void bindNetSettingClick() {
        // Tapping the go-to-settings text opens the device's network settings from the current
        // activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(getActivity());
            }
        });
    }

}
