/*
 * Sign-in screen built from the shared title-bar-only layout; initView sets only the sign-in title
 * text, and no data of its own is shown.
 */
package com.raldanex.shoppingguide.page.point;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_bar_only;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.home_sign_in_title);
    }
}
