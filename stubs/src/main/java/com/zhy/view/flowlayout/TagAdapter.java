// Stand-in for com.zhy.view.flowlayout's TagAdapter, written for this project
// (the original library is not served by any registry).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies one tag view per item to a {@link TagFlowLayout}. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
