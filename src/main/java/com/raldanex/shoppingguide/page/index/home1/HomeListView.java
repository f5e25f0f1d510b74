/*
 * Declares what a category goods list screen lets other code reach: the host activity, category id
 * and name, the recycler view with its grid manager and swipe layout, snap lines, the draggable
 * float button with its current and total counters and back-to-top entry, loading and net-error
 * layouts with a retry button, and the order-by bar.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getCategoryName();

    View getLineSnapTop();

    View getLineSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getNetErrorLayout();

    LinearLayout getLoadingLayout();

    Button getNetErrorButton();

    GoodsListOrderByView getOrderByView();
}
