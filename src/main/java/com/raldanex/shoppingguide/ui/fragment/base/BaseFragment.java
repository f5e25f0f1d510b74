package com.raldanex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment 基类
 * <p>
 * onCreateView 依次调用: createRootView (子类给 rootView 赋值) -> ButterKnife 绑定 rootView
 * -> initPresenter -> initViews -> 标记 isPrepared 并调用 loadData (若 initViews 尚未自行处理)
 * -> 若此时可见, 调用 onFirstVisible (仅一次) 与 onVisible。
 * <p>
 * 可见状态同时跟随 setUserVisibleHint (ViewPager 中的页面) 与 onHiddenChanged (hide/show 切换的页面):
 * 视图准备好之后, 变为可见时调用 onFirstVisible (仅一次)、onVisible、loadData, 变为不可见时调用 onInvisible。
 * 视图尚未创建时只记录状态, 等 onCreateView 结束时再分发。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 根视图, 由 createRootView 赋值
     */
    protected View rootView;

    /**
     * 宿主 Activity, 在 onAttach 中保存
     */
    protected Activity activity;

    /**
     * 当前是否对用户可见 (getUserVisibleHint() 且未被 hide)
     */
    protected boolean isVisibleToUser;

    /**
     * 视图是否已创建、绑定并初始化; onDestroyView 后重置为 false
     */
    protected boolean isPrepared;

    /**
     * 在第一次可见 (onFirstVisible) 分发之前为 true, 之后为 false
     */
    protected boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 子类的 loadData 在 initViews 中就会检查可见状态, 所以先算好
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        createRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initViews();
        // 多数子类在 initViews 里自己置 isPrepared 并调用 loadData, 这里不再重复加载
        if (!isPrepared) {
            isPrepared = true;
            loadData();
        }
        if (isVisibleToUser) {
            dispatchVisible();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
    }

    private void changeVisibility(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (!isPrepared) {
            // 视图还没准备好, onCreateView 结束时会按当前状态分发
            return;
        }
        if (visible) {
            dispatchVisible();
            loadData();
        } else {
            onInvisible();
        }
    }

    private void dispatchVisible() {
        if (isFirstLoad) {
            onFirstVisible();
            isFirstLoad = false;
        }
        onVisible();
    }

    /**
     * 宿主 Activity, onAttach 之前为 null
     */
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 创建根视图, 必须给 rootView 赋值
     */
    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 读取 getArguments(), 在 onCreate 中调用
     */
    protected void initArguments() {
    }

    /**
     * 创建 Presenter, 在 initViews 之前调用
     */
    public void initPresenter() {
    }

    /**
     * 初始化视图, ButterKnife 已绑定
     */
    protected void initViews() {
    }

    /**
     * 加载数据: 视图准备好之后以及每次变为可见时调用, 子类自行检查 isVisibleToUser 与 isPrepared
     */
    protected void loadData() {
    }

    /**
     * 第一次对用户可见 (每个实例一次), 在 onVisible 之前调用
     */
    protected void onFirstVisible() {
    }

    /**
     * 对用户可见
     */
    protected void onVisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onInvisible() {
    }

    /**
     * 首页把 push 等新的 Intent 交给当前 Fragment
     */
    public void onNewIntent(Intent intent) {
    }
}
