/*
 * Converts the dp gap to px once in the constructor. Each child then gets it as a bottom offset,
 * unless the child is the last adapter item or has no adapter position.
 */
package com.raldanex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap (given in dp) below every row of a list except the last one (the footer). A gap of
 * 0 leaves the rows touching.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param listType the list's type code (10016 half-fare goods, 10018 rush-buy goods, 10024 home
     *                 category goods, 10026 orders); it does not change the spacing
     * @param spaceDp  the gap below each row, in dp
     */
    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to whole pixels: 8 dp at density 2.75 is 22 px.
        this.space = Math.round(spaceDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for views the adapter no longer tracks, such as ones being
        // removed; they get no gap.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; with no items,
        // count - 1 is -1 and every view gets none.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
