package com.raldanex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

/**
 * Activity 基类
 * <p>
 * onCreate 依次: setContentView(getLayoutId()) -> ButterKnife 绑定 -> 读取 Intent (intent, initIntentTag)
 * -> initPresenter -> initView -> loadData。
 * 子类把 this 作为 View.OnClickListener 传给控件, 在 onClick 中处理点击。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 启动本页面的 Intent
     */
    protected Intent intent;

    /**
     * 由 initIntentTag 根据 intent 设置的页面标识
     */
    protected String intentTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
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

    /**
     * 布局资源 id
     */
    public abstract int getLayoutId();

    /**
     * 根据 intent 设置 intentTag, 在 initPresenter 之前调用
     */
    protected void initIntentTag() {
    }

    /**
     * 创建 Presenter, 在 initView 之前调用
     */
    public void initPresenter() {
    }

    /**
     * 初始化视图, ButterKnife 已绑定, intent 与 Presenter 已就绪
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 加载数据, 在 initView 之后调用
     */
    protected void loadData() {
    }

    /**
     * 标题栏的返回键关闭页面; 子类处理自己的点击
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
