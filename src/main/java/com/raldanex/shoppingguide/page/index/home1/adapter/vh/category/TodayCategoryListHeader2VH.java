/*
 * Holder for the category list's sort bar. It only looks up the sort view, which the adapter then
 * reads and writes through the public field.
 */
package com.raldanex.shoppingguide.page.index.home1.adapter.vh.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 分类列表排序栏, 排序的恢复与保存由适配器处理
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        orderByView = itemView.findViewById(R.id.order_view_category_list);
    }

    /**
     * Nothing to bind here; the sort state is set elsewhere.
     */
    public void bindData() {
    }
}
