/*
 * One page of gathered goods: GatherGoodsListPresenter adds list to its adapter and stops paging
 * once the adapter holds total goods.
 */
package com.raldanex.shoppingguide.page.index.nine.bean;

import com.raldanex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 聚合商品列表的一页: total 为整个列表的商品数
 */
public class NineGatherGoods {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
