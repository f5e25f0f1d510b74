// Stand-in for com.aspsine.swipetoloadlayout's OnRefreshListener, written for this project
// (the original library is not served by any registry).
package com.aspsine.swipetoloadlayout;

/** Told by {@link SwipeToLoadLayout} when a refresh starts (pull-down released or setRefreshing(true)). */
public interface OnRefreshListener {
    void onRefresh();
}
