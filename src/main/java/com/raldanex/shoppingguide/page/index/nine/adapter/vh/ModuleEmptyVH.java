/*
 * A RecyclerView holder that binds no item data: the constructor has ButterKnife fill
 * frame_empty_base from itemView, then keeps the activity and its application context.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

public class ModuleEmptyVH extends RecyclerView.ViewHolder {

    /**
     * 共用参数
     */
    private Context context;
    private Activity activity;
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModuleEmptyVH(View itemView, Activity pActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = pActivity;
        // pActivity is dereferenced here, so it must not be null.
        context = activity.getApplicationContext();

    }

}
