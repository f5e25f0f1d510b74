/*
 * Fills a FooterListAdapter with NormGoodsBean rows, each bound by NormGoodsListLinearVH1, and
 * opens the tapped goods through IntentNavigator with its URL and title. setGoodsList replaces the
 * rows, and appendGoodsList adds a page after them.
 */
package com.raldanex.shoppingguide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 普通商品列表: 每行一个 NormGoodsListLinearVH1, 末尾一个加载状态 footer; 点击商品打开商品页
 */
public class NormGoodsListAdapter extends FooterListAdapter<NormGoodsBean, NormGoodsListLinearVH1> {

    public NormGoodsListAdapter(Activity activity) {
        super(activity);
    }

    public void setGoodsList(List<NormGoodsBean> list) {
        setItems(list);
    }

    public void appendGoodsList(List<NormGoodsBean> list) {
        appendItems(list);
    }

    /**
     * Counts goods only; getItemCount is one more because of the footer row.
     */
    public int getGoodsCount() {
        return itemList.size();
    }

    @Override
    protected NormGoodsListLinearVH1 createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NormGoodsListLinearVH1(inflater.inflate(R.layout.item_recycler_norm_goods_list_linear1, parent, false), activity);
    }

    @Override
    protected void bindItem(NormGoodsListLinearVH1 holder, NormGoodsBean bean) {
        holder.bindData(bean);
    }

    @Override
    protected void onItemClick(int position, NormGoodsBean bean) {
        // Reached only for item rows, since only holders from createItemHolder are made clickable;
        // the footer holder is not.
        IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
    }
}
