package com.raldanex.shoppingguide.page.index.nine.bean;

/**
 * 9.9 接口的返回: {"status":0,"msg":"ok","data":...}
 */
public class NineResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
