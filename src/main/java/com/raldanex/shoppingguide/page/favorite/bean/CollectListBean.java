/*
 * Data of the favourites and delete calls: counts of all favourites and of invalid ones, and the
 * goods list itself.
 */
package com.raldanex.shoppingguide.page.favorite.bean;

import java.util.List;

/**
 * 收藏列表接口的 data (删除接口也返回删除后的列表): 全部与失效的数量, 商品
 */
public class CollectListBean {
    private int all_num;
    private int invalid_num;
    private List<CollectGoodsBean> list;

    public int getAll_num() {
        return all_num;
    }

    public int getInvalid_num() {
        return invalid_num;
    }

    public List<CollectGoodsBean> getList() {
        return list;
    }
}
