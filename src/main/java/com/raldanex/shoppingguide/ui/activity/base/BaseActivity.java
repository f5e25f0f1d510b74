/*
 * Subclasses supply getLayoutId and initView and may override the other hooks. Views are bound
 * before any hook runs, so every hook can use the bound fields. The unbind in onDestroy releases
 * them.
 */
package com.raldanex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

/**
 * Activity 基类: setContentView(getLayoutId()) -> ButterKnife 绑定 -> 读取 Intent (intent, initIntentTag)
 * -> initPresenter -> initView -> loadData。子类把 this 作为 View.OnClickListener 传给控件。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    // 由 initIntentTag 根据 intent 设置的页面标识
    protected String intentTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Layouts without a view of this id simply get no back handling.
        View back = findViewById(R.id.linear_left_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        // Stored before initIntentTag so that hook and the later ones can read it.
        intent = getIntent();
        initIntentTag();
        initPresenter();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    protected void initIntentTag() {
    }

    public void initPresenter() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void loadData() {
    }

    /**
     * 标题栏的返回键关闭页面; 子类处理自己的点击
     */
    @Override
    public void onClick(View v) {
        // A subclass that overrides onClick without calling super loses this back behaviour.
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
