package com.raldanex.shoppingguide.ui.fragment.base;

/**
 * 首页各 Tab 的 Fragment 基类
 * <p>
 * 这些页面由首页 Activity 用 hide/show 切换, 可见状态来自 onHiddenChanged; 首页收到的 push Intent
 * 通过 onNewIntent 交给当前页面。生命周期与钩子 (createRootView, initPresenter, initViews, loadData,
 * onFirstVisible, onVisible, onInvisible, onNewIntent) 都沿用 BaseFragment。
 */
public abstract class BaseChildFragment extends BaseFragment {
}
