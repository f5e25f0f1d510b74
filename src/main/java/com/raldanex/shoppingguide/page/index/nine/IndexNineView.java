/*
 * Views the 9.9 page presenter drives: the navigation list, app bar, tab strip with its indicator
 * base, and the category pager with the child fragment manager its pages need.
 */
package com.raldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9 标签页交给 IndexNinePresenter 的视图
 */
public interface IndexNineView {

    Activity getActivityContext();

    FragmentManager getChildFragmentMgr();

    ViewPager getViewPager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    /**
     * NineNewListFragment also shows this layout when one category tab's module request fails.
     */
    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
