/*
 * Shows a list of newly listed goods in a two-column staggered grid with pull-to-refresh, driven
 * by a HomePickPresenter. newInstance stores the title, id and tab index as arguments. initViews
 * reads them, sets up the grid and marks the fragment prepared before calling loadData, which
 * starts the first page or resumes from the last visible item. Most view getters forward to static
 * views of IndexHomeNewFragment, so the presenter reaches the home page's shared banner, float
 * buttons and snap lines through this fragment. A push intent passed to onNewIntent becomes a jump
 * through the presenter's static jumpValue.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomePickPresenter;
import com.raldanex.shoppingguide.page.index.home1.util.HomePickSpaceItemDecoration;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

/**
 * 今日上新
 **/

public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomeStaggeredView {
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private StaggeredGridLayoutManager layoutManager;
    private HomePickPresenter presenter;
    private String pageId;
    private String pageName;
    private int pageIndex;
    /**
     * Status flags written by loadData and the visibility callbacks and printed in the lifecycle
     * log lines.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isDataLoaded = false;

    /**
     * Unlike the category page, the id is already a string and is stored unchanged, so a null
     * title or id stays null.
     */
    public static HomePickNewFragment newInstance(String title, String id, int positionIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", title);
        bundle.putString("page_id", id);
        bundle.putInt("page_index", positionIndex);
        HomePickNewFragment f = new HomePickNewFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onNewIntent(Intent intent) {
        // push 上新界面
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String stringExtra = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" +
                stringExtra);
        // Acts only when both the source type and the bean are present. The bean's type is only
        // logged; the jump uses its URL alone.
        if (stringExtra != null && intentBean != null) {
            int type = intentBean.getType();
            String url = intentBean.getUrl();
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + type);
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + url);
            // The URL is stored in the presenter's static field before handleJump receives it, so
            // it outlives this call until onRefresh resets it to "".
            HomePickPresenter.jumpValue = url;
            presenter.handleJump(HomePickPresenter.jumpValue);
        }

    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        // 上新返回顶部
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Skipped entirely while no activity is attached, so no analytics is sent then.
        if (activity != null) {
            isShowTop = true;
            // Reads the arguments here only while pageId is null, with page_index defaulting to 1.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            AnalyticsUtil.trackPage(getContext(), pageName);
            AnalyticsUtil.trackPage(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        // Cleared on every hide, before the empty visibility check below.
        isShowTop = false;
        if (isVisibleToUser && activity != null) {
        }
    }

    @Override
    protected void loadData() {
        // Runs only after initViews has set isPrepared and while the page is visible.
        if (isVisibleToUser && isPrepared) {
            // loadPage(1) is called on every pass; on a return visit loadPage is called again
            // below with the resume position.
            presenter.loadPage(1);
            isOtherBuyTimerStarted = true;
            isDataLoaded = true;
            isShowTop = true;
            // A missing adapter means nothing has been loaded yet, so the first page is requested;
            // otherwise the existing list is kept.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadFirstPage();
            } else {
                // Sized 2 to match the two spans set in initViews, because
                // StaggeredGridLayoutManager requires an array at least as long as its span count.
                int[] lastVisiblePositions = new int[2];
                lastVisiblePositions = layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                // Passes the second span's last visible position, so {11, 12} gives loadPage(12).
                presenter.loadPage(lastVisiblePositions[1]);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View getBacBannerView() {
        return IndexHomeNewFragment.getBacBannerView();
    }

    @Override
    public View getBacNorView() {
        return IndexHomeNewFragment.getBacNorView();
    }

    @Override
    public View getPickFixationView1() {
        return IndexHomeNewFragment.getPickFixationView1();
    }

    @Override
    public View getPickFixationView2() {
        return IndexHomeNewFragment.getPickFixationView2();
    }

    @Override
    public View getPickBacView() {
        return vHomePickBac;
    }

    @Override
    public View getSearchView() {
        // Returns the recycler itself, not a separate search view.
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // 获取当前容器
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Read from a static flag on IndexHomeNewFragment, which every instance shares.
        return IndexHomeNewFragment.isCategoryPopOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public void onPageSelected(int position) {

    }

    //点击进行网络设置
    public void setNetSettingClickListener() {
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
        // Inflated without attaching to the container; the base class keeps it in rootView.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initViews() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; loadData's two-element position array depends on this count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared is set before loadData so the call below can load at once if the page is
        // already visible. The refresh listener is attached only afterwards.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingClickListener();

    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Refreshes the shared home data, drops any pending push jump and reloads the first page,
        // then asks the host for its sign and message state.
        IndexHomeNewFragment.refreshHomeData();
        HomePickPresenter.jumpValue = "";
        presenter.loadFirstPage();
        // The cast requires the host to be an IndexActivity; any other host makes it throw
        // ClassCastException.
        IndexActivity hostActivity = (IndexActivity) getActivity();
        hostActivity.loadSignStatus();
        hostActivity.loadMessageState();
    }


    /**
     * View销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

}
