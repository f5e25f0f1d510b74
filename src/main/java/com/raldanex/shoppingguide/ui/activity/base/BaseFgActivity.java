package com.raldanex.shoppingguide.ui.activity.base;

/**
 * 承载 Fragment (ViewPager 等) 的 Activity 基类; 钩子都沿用 BaseActivity
 */
public abstract class BaseFgActivity extends BaseActivity {
}
