/*
 * Overrides onScrollChanged to forward every change to one optional listener, after ScrollView has
 * done its own handling.
 */
package com.raldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to an {@link OnScrollChangedListener}, for example
 * to fade a title bar in as the page scrolls.
 */
public class NotifyingScrollView extends ScrollView {

    /**
     * Called on every scroll change with the new (l, t) and old (oldl, oldt) scroll origins.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the listener sees the view already at its new scroll position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Only one listener is held; setting another replaces it, and null stops the reports.
        this.onScrollChangedListener = listener;
    }
}
