package com.raldanex.shoppingguide.page.rushbuy.bean;

import com.raldanex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 一个场次的商品接口返回
 */
public class ResponseRushBuyGoods {

    private int status;
    private String msg;
    private List<NormGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }
}
