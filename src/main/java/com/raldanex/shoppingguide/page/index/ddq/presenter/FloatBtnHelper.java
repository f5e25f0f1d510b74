/*
 * Static helpers that drive a goods list's floating button. update shows the button once the list
 * is far enough down, fills the current/total counter and binds the back-to-top tap. showScrolling
 * switches between the counter block (while moving) and the back-to-top block (when idle).
 */
package com.raldanex.shoppingguide.page.index.ddq.presenter;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品列表的浮动按钮: 滚过几行后出现, 滚动时显示 "当前/总数", 停下时显示 "顶部", 点击回到顶部
 */
public class FloatBtnHelper {

    /**
     * Positions are zero-based, so the button appears once the seventh item (position 6) is the
     * last visible one.
     */
    private static final int SHOW_FROM = 6;

    private FloatBtnHelper() {
    }

    public static void update(final RelativeLayout btnLayout, TextView currentView, TextView totalView,
                              int position, int count, final RecyclerView recycler, final AppBarLayout appBar) {
        // Without a button layout nothing is touched, not even the counter texts.
        if (btnLayout == null) {
            return;
        }
        // An empty list keeps the button hidden whatever the position.
        btnLayout.setVisibility(position >= SHOW_FROM && count > 0 ? View.VISIBLE : View.GONE);
        // Capped at count: position 20 with 18 goods shows 18, not 21.
        currentView.setText(String.valueOf(Math.min(position + 1, count)));
        totalView.setText("/" + count);
        // The listener is replaced on every call. A tap scrolls to the first item, expands the app
        // bar if there is one, and hides the button until a later update shows it again.
        btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                if (appBar != null) {
                    appBar.setExpanded(true, true);
                }
                btnLayout.setVisibility(View.GONE);
            }
        });
    }

    public static void showScrolling(LinearLayout numLayout, LinearLayout toTopLayout, boolean scrolling) {
        // Does nothing unless both blocks exist.
        if (numLayout != null && toTopLayout != null) {
            numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
            toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        }
    }
}
