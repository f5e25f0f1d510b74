/*
 * Everything the order-list presenter needs from its page: the host activity, the list widgets,
 * the tab whose status filters requests, and the loading, error and reload views it toggles.
 * MyOrderListPresenter checks the loading and error views for null before touching them.
 */
package com.raldanex.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.page.point.bean.OrderTabBean;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 订单列表页交给 OrderListPresenter 的视图
 */
public interface OrderListView {

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    OrderTabBean getTabBean();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingView();

    LinearLayout getErrorView();

    Button getReloadButton();
}
