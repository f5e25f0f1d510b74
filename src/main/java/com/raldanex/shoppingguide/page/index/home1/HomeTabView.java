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
 * Views the home tab screen exposes to its presenter: pager and tab strip, sign-in and message
 * entries, search recommend word, strategy bar, category pop grid, net-error bar and float ad.
 */
public interface HomeTabView {

    View getHeaderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryPopGrid();

    LinearLayout getNetErrorLayout();

    TextView getSearchRecommendView();

    RelativeLayout getSignLayout();

    LinearLayout getNotSignedLayout();

    LinearLayout getSignedLayout();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    LinearLayout getFloatAdLayout();

    LinearLayout getFloatAdCloseLayout();

    ImageView getFloatAdImageView();

    Fragment getFragment();
}
