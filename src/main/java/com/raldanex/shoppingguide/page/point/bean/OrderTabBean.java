/*
 * One order tab from order/tabs: MyOrderActivity compares kind with KIND_LOCAL to pick the
 * fragment, and MyOrderListPresenter sends status as the list filter.
 */
package com.raldanex.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * 订单页的一个 tab: kind 为 "local" 时是本地生活订单, status 为空时不按状态筛选
 */
public class OrderTabBean implements Serializable {

    public static final String KIND_LOCAL = "local";

    private String tabName;
    private String kind;
    private String status;

    public String getTabName() {
        return tabName;
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }
}
