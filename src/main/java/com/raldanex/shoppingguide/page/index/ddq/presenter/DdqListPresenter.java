/*
 * Contract for one flash-sale round's goods list: set the list up once, then load goods and follow
 * the scroll position.
 */
package com.raldanex.shoppingguide.page.index.ddq.presenter;

/**
 * 首页 - 限时抢购 P: 一个场次的商品列表
 */
public interface DdqListPresenter {

    void initList();

    // 70004 首次加载, 70001 下拉刷新
    void loadData(int type);

    // 列表最后可见的位置, 更新浮动按钮
    void updatePosition(int position);
}
