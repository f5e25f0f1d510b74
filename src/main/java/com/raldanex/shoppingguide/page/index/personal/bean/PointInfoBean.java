/*
 * PersonalCenterPresenterImpl writes these values as plain text into the point panel. The amounts
 * stay strings and are shown exactly as received.
 */
package com.raldanex.shoppingguide.page.index.personal.bean;

/**
 * 积分接口的 data: 积分, 本月与今日预估, 签到状态 (is_sign 为 1 时今日已签到) 与提示文字
 */
public class PointInfoBean {
    private String point;
    private String estimate_this_month;
    private String estimate_today;
    /**
     * Any value other than 1 keeps the not-signed reminder layout visible.
     */
    private int is_sign;
    private String sign_remind;
    private String not_sign_remind;

    public String getPoint() {
        return point;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_today() {
        return estimate_today;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getSign_remind() {
        return sign_remind;
    }

    public String getNot_sign_remind() {
        return not_sign_remind;
    }
}
