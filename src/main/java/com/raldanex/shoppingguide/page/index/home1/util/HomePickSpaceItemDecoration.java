/*
 * Converts the dp gap to pixels once. Each item then gets offsets by its staggered-grid span: none
 * for full-span rows, full edge gaps and half inner gaps for the two columns, and only a bottom
 * gap under other layouts.
 */
package com.raldanex.shoppingguide.page.index.home1.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spaces the cards of the home pick list, a two-column staggered grid: each card gets the space
 * (given in dp) below it, the outer columns get it at the screen edges and the two columns share
 * it between them, so every gap is the same width. Full-span rows (headers, the footer) get none.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param spaceDp the gap between cards, in dp
     */
    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 8 dp at density 2.75 gives 22 px, so each inner side gets 11 px.
        this.space = Math.round(spaceDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items under another layout manager get only the bottom gap.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (lp.getSpanIndex() == 0) {
            // left column: full space at the screen edge, half towards the right column
            outRect.set(space, 0, space / 2, space);
        } else {
            // Mirrors the left column; its half plus the left column's half makes the middle gap
            // equal to the edges.
            outRect.set(space / 2, 0, space, space);
        }
    }
}
