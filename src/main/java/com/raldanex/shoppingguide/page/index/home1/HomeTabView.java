package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.MyGridView;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views the home tab screen exposes to its presenter: pager and tab strip, header and footer, and
 * the status, empty, filter and search areas.
 */
public interface HomeTabView {

    View getHeaderView();

    View getFooterView();

    LinearLayout getTopLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getGridView();

    LinearLayout getBottomLayout();

    TextView getTitleView();

    RelativeLayout getContainerLayout();

    LinearLayout getContentLayout();

    LinearLayout getFilterLayout();

    LinearLayout getSearchLayout();

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    LinearLayout getStatusLayout();

    LinearLayout getEmptyLayout();

    ImageView getLogoView();

    Fragment getFragment();
}
