package com.raldanex.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * What a push message asks to open, sent to a screen as the "intentBean" extra: a type (6 opens a
 * web page, 13 hands the jump to the home tab's first page) and its URL or value.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
