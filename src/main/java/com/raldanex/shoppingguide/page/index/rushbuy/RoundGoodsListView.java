/*
 * Gives a round goods list presenter its host activity and the round being listed. It also
 * supplies the list with its layout manager, the swipe refresh layout, and the loading and
 * error-reload layouts with their reload button.
 */
package com.raldanex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 一个场次的商品列表 V: 抢购与半价共用的部分
 */
public interface RoundGoodsListView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    RushBuyRoundBean getRoundBean();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayoutManager getLayoutManager();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
}
