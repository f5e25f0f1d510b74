/*
 * A WebView that the web-column tab uses as its pull-to-refresh scroll target.
 */
package com.raldanex.shoppingguide.page.index.home1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a home web-column tab. It is the scrolling target of the tab's pull-to-refresh
 * layout; a plain WebView otherwise (the presenter sets it up and loads the page).
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor when the view is declared in XML.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
