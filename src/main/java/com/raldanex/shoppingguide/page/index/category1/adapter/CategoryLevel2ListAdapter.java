/*
 * Binds one page of second-level category rows to a RecyclerView. The view type is the row's
 * item_type, which picks one of three layouts. A single holder class serves all of them: it looks
 * up the title and picture views and leaves any view the layout lacks as null, so binding only
 * fills what exists. Whatever its type, a tapped row navigates through IntentNavigator.jump with
 * its jump type, jump value and title.
 */
package com.raldanex.shoppingguide.page.index.category1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 一页二级分类: 标题 (item_type 4), banner (2), 子分类格子 (1); 点击按其 jump_type 跳转
 */
public class CategoryLevel2ListAdapter extends RecyclerView.Adapter<CategoryLevel2ListAdapter.Level2VH> {

    /**
     * These equal CategoryLevel2 item_type codes; CategoryContentFragment uses TYPE_SUB_CLASS to
     * give those cells one grid column.
     */
    public static final int TYPE_SUB_CLASS = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_TITLE = 4;

    private final Context context;
    private final List<CategoryLevel2> dataList;

    public CategoryLevel2ListAdapter(Context context, List<CategoryLevel2> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw item_type, so a value outside 1, 2 and 4 is still its own view type and
        // gets the sub-category layout.
        return dataList.get(position).getItem_type();
    }

    @Override
    public Level2VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title layout for 4, banner layout for 2, sub-category layout for anything else.
        int layout = viewType == TYPE_TITLE ? R.layout.item_category_level2_title
                : viewType == TYPE_BANNER ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
        return new Level2VH(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Level2VH holder, int position) {
        final CategoryLevel2 level2 = dataList.get(position);
        // A view that is missing from the row's layout is null here and is skipped.
        if (holder.tvTitle != null) {
            holder.tvTitle.setText(level2.getTitle());
        }
        if (holder.imgPic != null) {
            ImageLoader.display(context, level2.getPic(), holder.imgPic);
        }
        // A new listener on every bind captures this row's level2, so a recycled holder jumps for
        // the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.jump(context, level2.getJump_type(), level2.getJump_value(), level2.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Level2VH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imgPic;

        Level2VH(View itemView) {
            super(itemView);
            // Either lookup can return null, depending on which layout was inflated.
            tvTitle = itemView.findViewById(R.id.tv_category_level2_title);
            imgPic = itemView.findViewById(R.id.img_category_level2_pic);
        }
    }
}
