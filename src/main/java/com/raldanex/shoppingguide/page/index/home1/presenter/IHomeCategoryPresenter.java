/*
 * Operations a home category goods tab presenter implements; requestData and loadData take one of
 * the request type codes.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

/**
 * 首页分类商品列表. 请求类型: 70001 下拉刷新, 70002 第一次加载, 70003 排序改变
 */
public interface IHomeCategoryPresenter {

    void updateFloatBtn(int position);

    void loadLocalData();

    void refreshAdapter();

    void requestData(int type);

    void loadData(int type);
}
