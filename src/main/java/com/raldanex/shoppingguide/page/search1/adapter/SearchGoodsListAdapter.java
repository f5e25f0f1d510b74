/*
 * Turns search-result goods into list rows for the footer-list base class. setGoodsList replaces
 * the rows and appendGoodsList adds a page; both wrap each SearchResultGoodsBean in a
 * SearchGoodsItem and hand the batch to appendItems. The base then asks createItemHolder for each
 * row's holder, bindItem to fill it, and onItemClick when a row is tapped.
 */
package com.raldanex.shoppingguide.page.search1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.FooterListAdapter;
import com.raldanex.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListLinearVH;
import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.raldanex.shoppingguide.page.search1.item.SearchGoodsItem;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: 每行一个 SearchNewGoodsListLinearVH, 末尾一个加载状态 footer; 点击商品打开商品页
 */
public class SearchGoodsListAdapter extends FooterListAdapter<SearchGoodsItem, SearchNewGoodsListLinearVH> {

    public SearchGoodsListAdapter(Activity activity) {
        super(activity);
    }

    public void setGoodsList(List<SearchResultGoodsBean> list) {
        // Clearing itemList first makes the following append a full replacement rather than an
        // extra page.
        itemList.clear();
        appendGoodsList(list);
    }

    public void appendGoodsList(List<SearchResultGoodsBean> list) {
        List<SearchGoodsItem> items = new ArrayList<>();
        // A null list is treated as empty, and appendItems is still called, with no items.
        if (list != null) {
            for (SearchResultGoodsBean goods : list) {
                items.add(new SearchGoodsItem(goods));
            }
        }
        appendItems(items);
    }

    @Override
    protected SearchNewGoodsListLinearVH createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new SearchNewGoodsListLinearVH(inflater.inflate(R.layout.item_recycler_search_new_goods_list_linear, parent, false), activity);
    }

    @Override
    protected void bindItem(SearchNewGoodsListLinearVH holder, SearchGoodsItem item) {
        holder.bind(item);
    }

    @Override
    protected void onItemClick(int position, SearchGoodsItem item) {
        SearchResultGoodsBean goods = item.getGoods();
        IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, goods.getUrl(), goods.getTitle());
    }
}
