/*
 * Lets the personal-center presenter reach the screen's widgets and host Activity without
 * depending on the fragment class. IndexPersonalCenterFragment implements every getter by
 * returning a bound field and passes itself to PersonalCenterPresenterImpl. The views returned are
 * therefore null outside the fragment's bind and unbind window.
 */
package com.raldanex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldanex.shoppingguide.ui.widget.MyGridView;

/**
 * 个人中心View
 */

public interface PersonalCenterView {

    LinearLayout getPersonalCenterActivityBase();

    MyGridView getPersonalCenterActivityGrid();

    /**
     * Returns the hosting Activity; the fragment answers from its inherited activity field rather
     * than from a bound view.
     */
    Activity getHostActivity();

    TextView getPointNum();

    TextView getPointEstimateThisMonth();

    LinearLayout getPersonalCenterToolsBase();

    MyGridView getPersonalCenterToolsGrid();

    ImageView getUserLogo();

    TextView getLoginRegister();

    RelativeLayout getSignBase();

    TextView getSignRemind();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemind();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getPointEstimateToday();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getToolsTkBaseLayout();

    MyGridView getToolsTkGrid();

}
