/*
 * Scroll listener for a floating button shared by several lists. On every scroll and state change,
 * it reads the adapter positions of the first and last attached children. It shows the button once
 * the first row has scrolled away, shows the counter while moving and back-to-top when idle, and
 * re-points the back-to-top tap at this list. The owner must call setTotal after each load; until
 * then the counter total is 0.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的浮动按钮 (首页各列表共用 IndexHomeNewFragment 的, 9.9 各页共用 IndexNineNewFragment 的, 聚合商品列表用自己的): 第一行滑出后显示,
 * 滑动中显示 当前/总数, 停下显示回到顶部, 点击回到第一个
 */
public class FloatBtnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The button appears once the first attached child is at adapter position 1 or later, so
     * position 0 is no longer laid out.
     */
    private static final int SHOW_AFTER_POSITION = 1;

    private final RelativeLayout floatBtn;
    private final LinearLayout numLayout;
    private final TextView currentView;
    private final TextView totalView;
    private final LinearLayout toTopLayout;
    /**
     * Count of header rows before the goods, subtracted so the counter counts goods only.
     */
    private final int headerCount;
    /**
     * Goods total from the last shown page; 0 until setTotal is called.
     */
    private int total;

    public FloatBtnScrollListener(RelativeLayout floatBtn, LinearLayout numLayout, TextView currentView,
                                  TextView totalView, LinearLayout toTopLayout, int headerCount) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.currentView = currentView;
        this.totalView = totalView;
        this.toTopLayout = toTopLayout;
        this.headerCount = headerCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        update(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The current state is passed on, so the counter stays visible during a drag. A call with
        // 0, 0 only refreshes from the list's current layout.
        update(recyclerView, recyclerView.getScrollState());
    }

    private void update(final RecyclerView recyclerView, int state) {
        int count = recyclerView.getChildCount();
        // With no children there are no positions to read, and the button keeps its previous
        // state.
        if (floatBtn == null || count == 0) {
            return;
        }
        int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1));
        floatBtn.setVisibility(first >= SHOW_AFTER_POSITION ? View.VISIBLE : View.GONE);
        boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
        // Example: headerCount 2, last 9, total 40 gives 9 + 1 - 2 = 8, shown as 8/40. The result
        // is clamped to 0 while only headers show, and to the total near the footer.
        currentView.setText(String.valueOf(Math.max(0, Math.min(last + 1 - headerCount, total))));
        totalView.setText("/" + total);
        // 浮动按钮各页共用, 点击回到当前列表的顶部
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // The button is hidden after the jump; the next scroll callback decides again.
                floatBtn.setVisibility(View.GONE);
            }
        });
    }
}
