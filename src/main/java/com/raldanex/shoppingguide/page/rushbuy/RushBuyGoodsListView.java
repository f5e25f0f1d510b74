/*
 * Lists what a single goods-list page exposes to the code driving it: the host activity, the list
 * and its layout manager, the swipe layout, round data, the source-stat event, and the empty,
 * error, loading and float-button views. It extends RoundGoodsListView, so implementers must also
 * meet that interface. HalfFareNewGoodsListFragment implements it and takes its float-button views
 * from its host activity.
 */
package com.raldanex.shoppingguide.page.rushbuy;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.page.index.rushbuy.RoundGoodsListView;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;

/**
 * 商品列表(一页) V
 */

public interface RushBuyGoodsListView extends RoundGoodsListView
{

	Activity getHostActivity();

	BetterRecyclerView getRecyclerView();

	RushBuyRoundBean getRoundBean();

	String getRoundShow();

	ReportEvent getPageFromStat();

	SwipeToLoadLayout getSwipeLayout();

	LinearLayoutManager getLayoutManager();

	RelativeLayout getEmptyBaseLayout();

	RelativeLayout getFloatBtnLayout();

	LinearLayout getFloatNumLayout();

	TextView getFloatCurrentNumView();

	TextView getFloatTotalNumView();

	LinearLayout getFloatToTopLayout();


	LinearLayout getErrorReloadLayout();

	LinearLayout getLoadingLayout();

	Button getErrorReloadButton();
}
