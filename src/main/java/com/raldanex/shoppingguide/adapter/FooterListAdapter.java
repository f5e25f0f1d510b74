/*
 * Adds one footer row after the items of an ItemListAdapter list. The count is the item count plus
 * one, position itemList.size() is always the footer, and every other position is an item that the
 * subclass builds and binds through createItemHolder and bindItem. The footer shows footerStatus
 * and footerMsg through FooterViewHolder. A tap on it reaches footerClickListener only while the
 * status is STATUS_LOAD_ERROR.
 */
package com.raldanex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;

import java.util.ArrayList;

/**
 * 条目列表 + 末尾一个加载状态 footer (加载失败时点击 footer 交给 footerClickListener); 子类只建、绑条目行
 */
public abstract class FooterListAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemListAdapter<T, RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; with two items, positions 0 and 1 are TYPE_ITEM and
     * position 2 is TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private int footerStatus = FooterViewHolder.STATUS_HIDDEN;
    private String footerMsg = "";
    private View.OnClickListener footerClickListener;

    protected FooterListAdapter(Activity activity) {
        super(activity, new ArrayList<T>());
    }

    protected abstract VH createItemHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindItem(VH holder, T item);

    /**
     * Only the footer row, at position itemList.size(), is rebound to show the new state and
     * message.
     */
    public void setFooterStatus(int status, String msg) {
        footerStatus = status;
        footerMsg = msg;
        notifyItemChanged(itemList.size());
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < itemList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.layout_refresh_load_footer, parent, false);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the tap happens, so a footer tapped while loading or
                    // with no more pages does nothing.
                    if (footerClickListener != null && footerStatus == FooterViewHolder.STATUS_LOAD_ERROR) {
                        footerClickListener.onClick(v);
                    }
                }
            });
            return new FooterViewHolder(footer, activity);
        }
        return clickable(createItemHolder(inflater, parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindData(footerStatus, footerMsg);
        } else {
            bindItem((VH) holder, itemList.get(position));
        }
    }
}
