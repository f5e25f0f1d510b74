/*
 * Contract for order-list presenters: wire the list once with requestData(), then load pages by
 * type.
 */
package com.raldanex.shoppingguide.page.point.presenter;

/**
 * 订单列表: requestData() 准备列表, requestData(type) 按请求类型加载 (70001 为下拉刷新)
 */
public interface OrderListPresenter {

    /** 首次加载 */
    int TYPE_FIRST = 70004;
    /** 加载下一页 */
    int TYPE_MORE = 70002;

    void requestData();

    void requestData(int type);
}
