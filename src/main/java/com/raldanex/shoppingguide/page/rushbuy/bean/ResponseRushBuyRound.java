package com.raldanex.shoppingguide.page.rushbuy.bean;

import com.raldanex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 抢购/半价 场次接口返回
 */
public class ResponseRushBuyRound {

    private int status;
    private String msg;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
