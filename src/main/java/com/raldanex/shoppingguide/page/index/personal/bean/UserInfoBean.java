/*
 * Name and avatar that replace the login button text and the user logo when logged in.
 */
package com.raldanex.shoppingguide.page.index.personal.bean;

/**
 * 用户信息接口的 data
 */
public class UserInfoBean {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
