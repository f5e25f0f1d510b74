package com.raldanex.shoppingguide.page.point.bean;

import java.util.List;

/**
 * 订单接口返回 (订单 tab 或订单列表)
 */
public class ResponseOrder<T> {

    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
