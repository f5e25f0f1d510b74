package com.raldanex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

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
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryContentFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
