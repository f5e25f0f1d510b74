/*
 * View contract for one round's goods list, implemented by IndexDdqNewListFragment and handed to
 * DdqListPresenterImpl. Besides the list's own recycler, swipe layout, layout manager and empty,
 * loading and error views, it exposes floating-button, coordinator and app bar views. That
 * implementation reads those from IndexDdqNewFragment's static fields, so they are null once that
 * fragment's view has been destroyed.
 */
package com.raldanex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;

public interface DdqListView extends RoundGoodsListView {
    BetterRecyclerView getRecyclerView();
    RushBuyRoundBean getRoundBean();
    String getEmptyHint();
    ReportEvent getPageFromStat();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayoutManager getLayoutManager();
    RelativeLayout getEmptyLayout();
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatNumLayout();
    LinearLayout getFloatToTopLayout();
    CoordinatorLayout getCoordinatorLayout();
    AppBarLayout getAppBarLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
    Activity getHostActivity();
}
