/*
 * Builds a screen of a top navigation list, a tab strip over a view pager, pull-to-refresh,
 * floating buttons and loading and error panels, and exposes them to IndexNinePresenter through
 * the IndexNineView getters. createRootView inflates the layout and stores the refresh container,
 * the coordinator and the app bar in static fields. initViews then relies on them to add the tabs,
 * collect the float-button statics, gate refresh on the app bar offset and make the first request.
 * All instances share these statics and the presenter, and onDestroyView nulls them along with the
 * @Bind fields.
 */
package com.raldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout
            indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout
            linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout
            linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView
            tvNetErrorGoNetSetting;
    private LinearLayout indexTopBase;
    private CustomTabLayout mTabLayout;

    /**
     * 是否有等待中的 Push 跳转
     */
    private boolean hasPendingJump = false;
    private String jumpUrl = "";

    /**
     * Shared by all instances through static access. It is set in createRootView and reset to null
     * in onDestroyView, so it is null outside that window.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Static like the views: created in initPresenter and nulled in onDestroyView. onNewIntent and
     * onRefresh call it without a null check, so it must be set when they run.
     */
    private static IndexNinePresenter presenter;
    /**
     * Last vertical offset reported by the app bar listener: 0 when the bar is fully expanded,
     * negative as it collapses.
     */
    public static int scrollOffset = 0;


    /**
     * Returns true for every key except back, so back is the only key reported as unconsumed; the
     * event argument is not read.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        // 4 为返回键
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * These getters expose the float-button views that initViews finds in rootView. They return
     * null before initViews and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * 创建带 tag 参数的实例
     *
     * @return 新实例
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment f = new IndexNineNewFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Acts only when the intent carries both an INTENT_FROM_TYPE string and an intentBean. The
     * bean's URL goes straight to presenter.jumpPage, so hasPendingJump is true only during that
     * call.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (hasPendingJump) {
                presenter.jumpPage(jumpUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated into indicatorBase before custom_smart_text_tab is looked up,
        // because that tab view only exists after this addView.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        mTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        mTabLayout.setTabTextSize(14.0F, 14.0F);
        mTabLayout.setScrollOffset(5);
        // Refresh starts disabled; the offset listener below turns it on once the app bar reports
        // an offset of 0.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: an offset of 0 (expanded) enables refresh, and an offset of -120
                // (partly collapsed) disables it.
                scrollOffset = verticalOffset;
                if (scrollOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // Set before loadData so that its isPrepared check passes. Whether a request goes out now
        // still depends on isVisibleToUser.
        isPrepared = true;
        loadData();
        initNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }


    /**
     * Only the go-to-settings text gets a listener here; it opens the system network settings
     * through IntentUtil.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(getActivity());
            }
        });
    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }

    @Override
    protected void loadData() {
        // Requests data only when both flags hold and the pager still has no adapter, so calls
        // made after an adapter is attached load nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexTopBase = rootView.findViewById(R.id.index_nine_top_base);
        // The top padding equals the status bar height, which keeps the top block below the status
        // bar.
        indexTopBase.setPadding(0, DimenUtil.getStatusBarHeight(), 0, 0);
        // These three statics must be assigned here, before initViews registers listeners on
        // swipeToLoadLayout and appBarLayout.
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstLoad) {

        }
        // Reports a page view through AnalyticsUtil each time onFirstVisible is called.
        AnalyticsUtil.trackPage(getContext(), "");
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Pull-to-refresh hands off to the presenter. The layout only fires this while the offset
     * listener has refresh enabled.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public FragmentManager getChildFragmentMgr() {
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind runs the binder's unbind, which nulls the seven @Bind fields. The
        // statics are cleared next, so no destroyed view and no presenter stays reachable through
        // the class.
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        presenter = null;
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return mTabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
