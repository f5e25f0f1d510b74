/*
 * One category tab: IndexNinePresenter builds one pager page per tab and matches a push URL's cid
 * against id.
 */
package com.raldanex.shoppingguide.page.index.nine.bean;

/**
 * 9.9 分类标签: id 用来请求该标签下的模块, name 为标签标题
 */
public class NineNewTabBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
