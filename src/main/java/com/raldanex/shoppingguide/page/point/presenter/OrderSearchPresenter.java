/*
 * Contract for the order-number search presenter; a single call sets it up.
 */
package com.raldanex.shoppingguide.page.point.presenter;

/**
 * 订单查询: requestData() 绑定查询按钮
 */
public interface OrderSearchPresenter {

    void requestData();
}
