/*
 * Lists what the web column screen hands to code driving it: host activity, pull-to-refresh
 * layout, web view, page url, loading and error layouts, and the reload button.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldanex.shoppingguide.page.index.home1.view.ExtendedWebView;

public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
