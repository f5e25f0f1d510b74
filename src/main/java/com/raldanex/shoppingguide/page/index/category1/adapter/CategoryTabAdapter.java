/*
 * Supplies VerticalTabLayout with one tab per CategoryLevel1, using its title as the tab text. The
 * list is held by reference, but the layout reads count and titles only when setTabAdapter is
 * called.
 */
package com.raldanex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.raldanex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.raldanex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类标签: 每个一级分类一个标签
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final List<CategoryLevel1> dataList;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getTitle(int position) {
        return dataList.get(position).getTitle();
    }
}
