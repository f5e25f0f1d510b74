/*
 * Adapter for the two-column new-today goods grid, built on FooterListAdapter. The base class
 * holds the items and the footer; this class supplies the card holder, binding and click action.
 * onCreateViewHolder adjusts the base holder so the footer spans both columns of the staggered
 * grid. Presenters call setGoodsList for page one, appendGoodsList for later pages, and
 * setFooterStatus for loading, error or no-more.
 */
package com.raldanex.shoppingguide.page.index.home1.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.FooterListAdapter;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsVH;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 今日上新: 两列商品卡片 (ModuleGoodsVH), 末尾一个占满两列的加载状态 footer; 点击卡片打开商品
 */
public class HomePickGoodsAdapter extends FooterListAdapter<NineNewListDataBean, ModuleGoodsVH> {

    public HomePickGoodsAdapter(Activity activity) {
        super(activity);
    }

    public void setGoodsList(List<NineNewListDataBean> list) {
        setItems(list);
    }

    public void appendGoodsList(List<NineNewListDataBean> list) {
        appendItems(list);
    }

    /**
     * Sets the status with an empty message.
     */
    public void setFooterStatus(int status) {
        setFooterStatus(status, "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class picks between the footer and item holders; only the footer is changed
        // here.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder instanceof FooterViewHolder) {
            View footer = holder.itemView;
            // Wrapping the existing params keeps their sizes. Without full span, the footer would
            // fill one column beside a card.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(footer.getLayoutParams());
            params.setFullSpan(true);
            footer.setLayoutParams(params);
        }
        return holder;
    }

    @Override
    protected ModuleGoodsVH createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ModuleGoodsVH(inflater.inflate(R.layout.item_module_goods, parent, false), activity);
    }

    @Override
    protected void bindItem(ModuleGoodsVH holder, NineNewListDataBean bean) {
        holder.bindData(bean);
    }

    @Override
    protected void onItemClick(int position, NineNewListDataBean bean) {
        // Opens the goods page using the bean's url and title.
        IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
    }
}
