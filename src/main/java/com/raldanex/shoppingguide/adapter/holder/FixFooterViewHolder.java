package com.raldanex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app448721.R;

/**
 * A blank row of the footer's layout (layout_refresh_load_footer), for rows that have nothing to
 * show but keep the footer's place.
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        itemView.findViewById(R.id.progress_load_footer).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_load_footer).setVisibility(View.GONE);
    }
}
