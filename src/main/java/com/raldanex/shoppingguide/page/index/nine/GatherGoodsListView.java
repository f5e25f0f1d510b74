/*
 * Views the gathered goods list presenter drives: the pull-to-refresh layout and list, the
 * floating position counter with its back-to-top button, and the loading and error layouts with a
 * reload button.
 */
package com.raldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 聚合商品列表页交给 GatherGoodsListPresenter 的视图
 */
public interface GatherGoodsListView {

    Activity getActivityContext();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getLoadingLayout();

    /**
     * The text shown while the list loads.
     */
    TextView getLoadingMessageView();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
