/*
 * Generic page from the home goods requests: total count, this page's items and an optional
 * category picture, exposed through getters only.
 */
package com.raldanex.shoppingguide.page.index.home1.bean;

import java.util.List;

/**
 * 首页商品分页接口的 data: 商品总数, 本页商品, 分类图 (分类列表才有)
 */
public class GoodsPage<T> {
    private int total;
    private String pic;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public String getPic() {
        return pic;
    }

    public List<T> getList() {
        return list;
    }
}
