/*
 * GoodsListPresenterImpl routes the shared updatePosition callback into updateFloatBtn.
 */
package com.raldanex.shoppingguide.page.mrbj.presenter;

/**
 * 半价 - 一个场次的商品列表 P
 */
public interface GoodsListPresenter {

    void init();

    // 70004 首次加载, 70001 下拉刷新
    void loadData(int type);

    // 列表最后可见的位置, 更新浮动按钮
    void updateFloatBtn(int position);
}
