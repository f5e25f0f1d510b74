package com.raldanex.shoppingguide.page.personal.login.bean;

/**
 * 登录接口返回: 令牌与用户名
 */
public class ResponseLogin {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String name;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }
    }
}
