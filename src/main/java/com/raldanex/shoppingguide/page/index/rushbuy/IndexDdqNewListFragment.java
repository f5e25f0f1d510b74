/*
 * One pager page that shows the goods list for a single round, given as a RushBuyRoundBean plus
 * its page index. It binds its views with Butter Knife, sets up a vertical LinearLayoutManager and
 * hands itself as DdqListView to DdqListPresenterImpl. The presenter builds and loads the list
 * once the page is visible and prepared, and it loads again on pull-to-refresh. Floating buttons,
 * the coordinator and the app bar come from IndexDdqNewFragment's static fields. A touch listener
 * coordinates the app bar's expansion with the swipe layout's refresh.
 */
package com.raldanex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.raldanex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.raldanex.shoppingguide.page.index.ddq.presenter.DdqListPresenterImpl;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

/**
 * 首页 - 限时抢购 - 二级列表界面（ViewPager下的 item）
 */
public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, DdqListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * roundShow and pageIndex are copied from the arguments in createRootView and feed the
     * analytics calls in onVisible.
     */
    private String roundShow;
    private int pageIndex;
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
     * Last raw touch position, kept between events so each ACTION_MOVE measures only the movement
     * since the previous event.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    /**
     * 当前可视界面称谓 - 1 为可视
     */
    public static int currentPageVisible = 0;
    /**
     * Created in initViews before its loadData call, because loadData's else branch queries it.
     */
    private LinearLayoutManager layoutManager;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private DdqListPresenter presenter;
    private int currentPage = 0;

    /**
     * The index is stored as a boxed Integer through putSerializable and read back with getInt in
     * createRootView and onVisible.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int index) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Acts only once the page is visible and initViews has set isPrepared, and updatePosition(1)
     * runs first in both branches. On the first pass, with no adapter and an attached activity,
     * the presenter builds the list and loads with 70004. Later passes only report the last
     * visible position, e.g. 7 when items 3 to 7 are on screen, so coming back to the page does
     * not refetch.
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    /**
     * Reads the round and the index that newInstance stored; a missing page_obj leaves roundBean
     * null and makes getRound_show throw.
     */
    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    /**
     * Order matters: the layout manager must be attached before loadData, and isPrepared must be
     * true or loadData returns without acting.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        isPrepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(getActivity());
            }
        });

        /**
         * 处理上滑判断下拉加载时的冲突问题
         */
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returns false, so the swipe layout still handles every event itself; raw screen
            // coordinates keep the delta independent of the view's own position.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int dx = 0;
                int dy = 0;
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is taken from the previous event rather than from ACTION_DOWN,
                        // because the stored position is updated on every move.
                        dx = x - lastTouchX;
                        dy = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // For a downward finger move such as y from 400 to 412 (dy 12): with
                        // scrollOffset at -120 the bar is expanded and refresh turned off, so the
                        // pull opens the bar instead of refreshing. A later pull once the offset
                        // is 0 turns refresh back on, and upward moves leave the setting
                        // unchanged.
                        if (dy > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + dy);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        if (isVisibleToUser) {
            if (roundBean.getRound_show()==null) {
                return;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Pull-to-refresh callback; reloads with 70001 rather than the 70004 used for the first load.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * currentPageVisible is one static flag for all pages, so it reflects whichever page most
     * recently ran onVisible or onInvisible. If roundBean is null, the round is restored from the
     * arguments. Analytics then gets the round label and a 1-based position, e.g. pageIndex 0 is
     * reported as "1".
     */
    @Override
    public void onVisible() {
        super.onVisible();
        currentPageVisible = 1;
        if (isVisibleToUser) {
            if (roundBean==null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            AnalyticsUtil.trackPage(getContext(), roundShow + "");
            AnalyticsUtil.trackPage(getContext(), (pageIndex + 1) + "", "",
                    roundShow, roundShow + "");
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        currentPageVisible = 0;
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
    public String getEmptyHint() {
        return null;
    }

    @Override
    public ReportEvent getPageFromStat() {
        return null;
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These getters forward to IndexDdqNewFragment's static fields, which hold the most recently
     * created host's views and are null after its onDestroyView.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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

    @Override
    public Activity getHostActivity() {
        return activity;
    }

}
