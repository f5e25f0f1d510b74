/*
 * Replaces only the height spec in onMeasure; width measuring and the rest of GridView are
 * unchanged.
 */
package com.raldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that does not scroll by itself: it measures as tall as all its rows, so it can sit
 * inside a ScrollView (or another scrolling parent) and show every item.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry (its top two bits hold the mode).
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // With AT_MOST and a very large limit, GridView sizes its height to fit all rows, and the
        // parent then does the scrolling.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
