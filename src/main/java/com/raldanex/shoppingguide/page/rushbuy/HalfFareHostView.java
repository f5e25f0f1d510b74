/*
 * Declares what a host screen exposes to the code that drives it: the host activity, the view
 * pager, the tab bar and tab layout, the error-reload layout with its button, and the empty
 * layout.
 */
package com.raldanex.shoppingguide.page.rushbuy;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldanex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Host 活动 V
 */

public interface HalfFareHostView
{

    HackyViewPager getViewPager();

    BaseFgActivity getBaseActivity();

    LinearLayout getTabBarLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getEmptyLayout();

    CustomTabLayout getTabLayout();
}
