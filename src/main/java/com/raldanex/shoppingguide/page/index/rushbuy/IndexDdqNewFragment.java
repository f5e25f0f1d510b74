/*
 * Host fragment for a paged screen: it inflates the layout that holds the tab bar, indicator, view
 * pager, app bar and floating buttons, and hands itself as DdqFragmentView to
 * DdqFragmentPresenterImpl, whose loadData it calls. Several views and the app bar's scroll offset
 * sit in static fields, so IndexDdqNewListFragment pages can read them without a reference to this
 * instance. createRootView must have run before initViews, which registers the offset listener on
 * the static app bar and then calls loadData. onDestroyView clears the static views again.
 */
package com.raldanex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.ddq.presenter.DdqFragmentPresenter;
import com.raldanex.shoppingguide.page.index.ddq.presenter.DdqFragmentPresenterImpl;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements DdqFragmentView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * 浮动按钮控件
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * These views are static so list pages can reach them through the static getters; each
     * createRootView overwrites them with the newest instance's views, and onDestroyView sets them
     * to null, so readers must expect null.
     */
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Public and static because IndexDdqNewListFragment expands this bar directly from its touch
     * listener.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative as it
     * collapses. List pages read it to choose between expanding the bar and allowing refresh;
     * onDestroyView does not reset it.
     */
    public static int scrollOffset = 0;
    private DdqFragmentPresenter presenter;

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This and the following static getters return null before createRootView or after
     * onDestroyView.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The trackPage call runs on every onVisible, whatever isVisibleToUser holds.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
        }
        AnalyticsUtil.trackPage(getContext(), "");
    }

    /**
     * Depends on createRootView having set the static appBarLayout; the listener copies each
     * reported offset into the static scrollOffset.
     */
    @Override
    protected void initViews() {
        /**
         * 标题栏滚动监听
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(getActivity());
            }
        });
        // isPrepared must be set before loadData, which does nothing until both it and
        // isVisibleToUser are true.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqFragmentPresenterImpl(this);
    }

    /**
     * Asks the presenter to load only while the pager still has no adapter, so once an adapter is
     * attached repeated calls do not reload; any exception from the check or the presenter is
     * logged and swallowed.
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumView = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumView = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Unbinds the Butter Knife fields and nulls the static views so they do not outlive this view
     * tree; scrollOffset keeps its last value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatNumLayout = floatToTopLayout = null;
        currentNumView = totalNumView = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildFragmentMgr() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
