/*
 * Settings screen built from the shared title-bar-only layout; initView sets only the settings
 * title text, and nothing else is bound or loaded in this class.
 */
package com.raldanex.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 设置中心
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_bar_only;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.setting_title);
    }
}
