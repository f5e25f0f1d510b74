package com.raldanex.shoppingguide.ui.fragment.base;

/**
 * 首页各 Tab 的 Fragment 基类: 由首页 hide/show 切换, 钩子都沿用 BaseFragment
 */
public abstract class BaseChildFragment extends BaseFragment {
}
