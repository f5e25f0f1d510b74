package com.raldanex.shoppingguide.page.index.home1.presenter;

/**
 * 首页网页专栏 Tab 的 Presenter
 */
public interface IHomeWebColumnPresenter {

    /**
     * 设置 WebView 与重新加载按钮
     */
    void init();

    /**
     * 加载 Tab 参数给出的页面
     */
    void loadData();
}
