/*
 * GatherGoodsListPresenter implements this contract and adds its own constant for next-page
 * loading as a third type.
 */
package com.raldanex.shoppingguide.page.index.nine.presenter;

/**
 * 聚合商品列表页的 Presenter: init 准备列表, requestData(70002) 首次加载, requestData(70001) 下拉刷新
 */
public interface GatherGoodsPresenter {

    void init();

    void requestData(int type);
}
