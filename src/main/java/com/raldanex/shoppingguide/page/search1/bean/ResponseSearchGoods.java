package com.raldanex.shoppingguide.page.search1.bean;

import java.util.List;

/**
 * 商品搜索接口返回: 本页商品
 */
public class ResponseSearchGoods {

    private int status;
    private String msg;
    private List<SearchResultGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<SearchResultGoodsBean> getData() {
        return data;
    }
}
