package com.raldanex.shoppingguide.page.favorite.presenter;

/**
 * 收藏页Presenter
 */
public interface CollectPresenter {

    /**
     * 初始化列表并退出管理模式
     */
    void reset();

    /**
     * 加载收藏: CollectPresenterImpl.LOAD_FIRST 显示加载中, LOAD_REFRESH 刷新
     */
    void loadData(int type);
}
