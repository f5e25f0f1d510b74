/*
 * UserLoginActivity requires a non-empty token and saves it, together with name, through
 * LoginStateUtil.
 */
package com.raldanex.shoppingguide.page.personal.login.bean;

/**
 * 登录接口的 data: 令牌与用户名
 */
public class LoginBean {
    private String token;
    private String name;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
