package com.raldanex.shoppingguide.net;

/**
 * 接口的返回: {"status":0,"msg":"ok","data":...}, data 为各接口的内容
 */
public class ApiResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
