/*
 * Contract through which DdqFragmentPresenterImpl, which IndexDdqNewFragment builds with itself as
 * the argument, reaches that fragment's host activity, its child fragment manager, the tab bar,
 * the indicator, the view pager, the loading layout and the error-reload views.
 */
package com.raldanex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface DdqFragmentView {
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    // 获取 Activity
    Activity getHostActivity();

    FragmentManager getChildFragmentMgr();

    RelativeLayout getTabBarLayout();
    RecyclerIndicatorView getIndicatorView();
    HackyViewPager getViewPager();
    LinearLayout getLoadingLayout();

}
