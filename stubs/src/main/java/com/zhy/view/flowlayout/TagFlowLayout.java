// Stand-in for com.zhy.view.flowlayout's TagFlowLayout, written for this project
// (the original library is not served by any registry).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A {@link FlowLayout} whose children are the views of a {@link TagAdapter}, one per item. */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces all children with the adapter's views. */
    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tagView = adapter.createView(this, i);
            if (tagView != null) {
                // Added directly here; the library wraps each tag view in a checkable TagView for
                // selection.
                addView(tagView);
            }
        }
    }
}
