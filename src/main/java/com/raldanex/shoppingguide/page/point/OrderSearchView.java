/*
 * What the order-number search presenter needs from its page: the activity, the input box, the
 * search trigger, and the loading panel with its progress text.
 */
package com.raldanex.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 订单查询页交给 OrderSearchPresenter 的视图
 */
public interface OrderSearchView {

    BaseActivity getBaseActivity();

    CleanableEditText getOrderNoEdit();

    LinearLayout getSearchButton();

    LinearLayout getLoadingView();

    TextView getProgressMessage();
}
