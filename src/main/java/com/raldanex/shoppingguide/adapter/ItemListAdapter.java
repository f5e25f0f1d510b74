/*
 * Holds the rows of a RecyclerView list in itemList, a list the subclass supplies, and turns a tap
 * on a row into onItemClick with that row's position and item. setItems and appendItems change the
 * list and then redraw the whole list.
 */
package com.raldanex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 条目列表: 持有 activity 与条目 (setItems/appendItems); clickable(holder) 让点击该行时把条目交给 onItemClick
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Activity activity;
    protected final List<T> itemList;

    protected ItemListAdapter(Activity activity, List<T> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }

    /**
     * 点击条目行, 默认不处理
     */
    protected void onItemClick(int position, T item) {
    }

    protected void setItems(List<T> list) {
        itemList.clear();
        appendItems(list);
    }

    protected void appendItems(List<T> list) {
        if (list != null) {
            itemList.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected <H extends VH> H clickable(final H holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition is -1 while the holder has no place in the list, and
                // positions at or past the item count (a footer row) have no item; both cases are
                // ignored.
                if (position >= 0 && position < itemList.size()) {
                    onItemClick(position, itemList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
