package com.raldanex.shoppingguide.ui.activity.base;

/**
 * 承载 Fragment (ViewPager 等) 的 Activity 基类
 * <p>
 * AppCompatActivity 已是 FragmentActivity, 可直接使用 getSupportFragmentManager();
 * 布局、绑定、Intent 与 Presenter/initView/loadData 钩子都沿用 BaseActivity。
 */
public abstract class BaseFgActivity extends BaseActivity {
}
