/*
 * Groups the second-level rows of one first-level category into one pager page.
 * CategoryContentPagerAdapter hands each instance to a CategoryContentFragment, which lists
 * getCategoryLevel2 in its grid; id and name have setters only.
 */
package com.raldanex.shoppingguide.page.index.category1.bean;

import com.raldanex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 一级分类下的二级内容 (一页)
 */
public class CategoryLevel2Base {

    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    /**
     * May be null, in which case the fragment shows no list.
     */
    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
