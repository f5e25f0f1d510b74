/*
 * In the implementation, init must run before the refresh calls, because they read the activity it
 * stores.
 */
package com.raldanex.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心Presenter
 */
public interface PersonalCenterPresenter {

    /**
     * 设置各入口
     */
    void init();

    void refreshUserInfo();

    void refreshPointInfo();

    /**
     * 三组模块: 推广工具, 活动, 工具
     */
    void refreshToolModules();
}
