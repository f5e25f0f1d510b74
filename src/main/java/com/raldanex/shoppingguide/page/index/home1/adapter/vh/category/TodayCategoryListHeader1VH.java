/*
 * Holder for the category list's header row, showing the category picture and name.
 */
package com.raldanex.shoppingguide.page.index.home1.adapter.vh.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.model.db.Today_Classify;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

/**
 * 分类列表头部: 分类图片与名称
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private Activity activity;
    private ImageView imgPic;
    private TextView tvName;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        imgPic = itemView.findViewById(R.id.img_head_category_pic);
        tvName = itemView.findViewById(R.id.tv_head_category_name);
    }

    public void bindData(Today_Classify classify) {
        // A null category leaves whatever the row showed before.
        if (classify == null) {
            return;
        }
        tvName.setText(classify.getName());
        // The image is loaded with the application context, not the activity itself.
        ImageLoader.display(activity.getApplicationContext(), classify.getPic(), imgPic);
    }
}
