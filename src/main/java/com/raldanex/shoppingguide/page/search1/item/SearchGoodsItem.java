/*
 * Wraps one SearchResultGoodsBean as a list row; the reference is fixed at construction and is not
 * checked for null.
 */
package com.raldanex.shoppingguide.page.search1.item;

import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;

/**
 * 搜索结果列表的一行: 一个商品
 */
public class SearchGoodsItem {

    private final SearchResultGoodsBean goods;

    public SearchGoodsItem(SearchResultGoodsBean goods) {
        this.goods = goods;
    }

    public SearchResultGoodsBean getGoods() {
        return goods;
    }
}
