package com.raldanex.shoppingguide.model.db;

/**
 * The sort order chosen for one goods list, a row of the goods_list_order_by table: goodsList is
 * the list's key (e.g. "cid_12" for category 12), listOrderBy the order's tag.
 */
public class Goods_List_Order_By {

    private String goodsList;
    private String listOrderBy;

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
