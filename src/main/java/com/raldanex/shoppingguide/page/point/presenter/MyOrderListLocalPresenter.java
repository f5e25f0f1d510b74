/*
 * The same paging list as MyOrderListPresenter, changing only the kind parameter to KIND_LOCAL, so
 * requests return local-life orders.
 */
package com.raldanex.shoppingguide.page.point.presenter;

import com.raldanex.shoppingguide.page.point.OrderListView;
import com.raldanex.shoppingguide.page.point.bean.OrderTabBean;

/**
 * 本地生活订单的列表
 */
public class MyOrderListLocalPresenter extends MyOrderListPresenter {

    public MyOrderListLocalPresenter(OrderListView view) {
        super(view);
    }

    @Override
    protected String getKind() {
        return OrderTabBean.KIND_LOCAL;
    }
}
