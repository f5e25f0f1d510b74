/*
 * Feeds the vertical category pager one CategoryContentFragment per CategoryLevel2Base.
 * FragmentPagerAdapter calls getItem only for positions that have no fragment yet. instantiateItem
 * therefore also pushes the current list entry into fragments that are reused, which keeps them in
 * step after setDataList.
 */
package com.raldanex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.raldanex.shoppingguide.page.index.category1.CategoryContentFragment;
import com.raldanex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 二级分类内容: 每个一级分类一页
 */
public class CategoryContentPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryLevel2Base> dataList;

    public CategoryContentPagerAdapter(FragmentManager fm, List<CategoryLevel2Base> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    public void setDataList(List<CategoryLevel2Base> dataList) {
        this.dataList = dataList;
        // Tells the pager the data changed so it picks up the new page count.
        notifyDataSetChanged();
    }

    /**
     * FragmentPagerAdapter 按 tag 找回已有的页面 (刷新前的或重建时恢复的), 给它本次的数据
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because getItem only ever creates CategoryContentFragment.
        CategoryContentFragment fragment = (CategoryContentFragment) super.instantiateItem(container, position);
        fragment.setLevel2Base(dataList.get(position));
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryContentFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        // dataList must be non-null; an empty list gives no pages.
        return dataList.size();
    }
}
