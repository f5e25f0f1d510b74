/*
 * Read-only holder for one order row. The fields use the response's snake_case key names, and
 * OrderListAdapter reads them through the getters when binding a row.
 */
package com.raldanex.shoppingguide.page.point.bean;

/**
 * 一条订单
 */
public class OrderBean {

    private String order_no;
    private String title;
    private String image;
    private double price;
    private String status_text;
    private String create_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreate_time() {
        return create_time;
    }
}
