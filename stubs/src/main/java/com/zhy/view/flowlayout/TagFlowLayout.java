// Stand-in for com.zhy.view.flowlayout's TagFlowLayout, written for this project
// (the original library is not served by any registry).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A {@link FlowLayout} whose children are the views of a {@link TagAdapter}, one per item. */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    private final TagAdapter.OnDataChangedListener dataChangedListener =
            new TagAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    addTagViews();
                }
            };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces all children with the adapter's views (none for a null adapter). */
    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(dataChangedListener);
        }
        addTagViews();
    }

    private void addTagViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tagView = adapter.createView(this, i);
            if (tagView != null) {
                addView(tagView);
            }
        }
    }
}
