/*
 * Lets other code reach the parts of this screen: the host activity, recycler view with its
 * staggered grid manager and swipe layout, banner and normal backgrounds, two fixed pick views and
 * their background, the search view, snap lines, the draggable float button with its counters and
 * back-to-top entry, and whether the category pop is open.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 瀑布流首页的View
 */

public interface HomeStaggeredView {

    LinearLayout getFloatBtnToTop();

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    View getBacBannerView();

    View getBacNorView();

    View getPickFixationView1();

    View getPickFixationView2();

    View getPickBacView();

    View getSearchView();

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryPopOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();
}
