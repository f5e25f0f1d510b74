/*
 * Keeps two flags in step with the fragment's visibility and view lifecycle so subclasses get
 * loadData and the visible/invisible callbacks at the right time. isVisibleToUser combines the
 * pager hint with the hidden state, and isPrepared says the view exists. changeVisibility is the
 * single path for later changes, and it only dispatches while isPrepared is true.
 */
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
 * 懒加载 Fragment 基类. onCreateView: createRootView -> ButterKnife 绑定 -> initPresenter -> initViews
 * -> loadData (若 initViews 未自行置 isPrepared) -> 可见时 onFirstVisible (仅一次) 与 onVisible。
 * 可见状态跟随 setUserVisibleHint (ViewPager) 与 onHiddenChanged (hide/show); 视图准备好后变为可见时
 * 调用 onFirstVisible/onVisible/loadData, 变为不可见时调用 onInvisible。
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected Activity activity;

    // getUserVisibleHint() 且未被 hide
    protected boolean isVisibleToUser;

    // 视图已创建并初始化; onDestroyView 后为 false
    protected boolean isPrepared;

    // onFirstVisible 分发之后为 false
    protected boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // A context that is not an Activity leaves activity null, and getHostActivity then
            // returns null.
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
        // A fragment visible at creation thus gets loadData from the step above, then
        // onFirstVisible and onVisible, with no second loadData.
        if (isVisibleToUser) {
            dispatchVisible();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With isPrepared false, visibility changes after the view is gone only update
        // isVisibleToUser, and onCreateView dispatches them when it next runs.
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both entry points compute visibility from the hint and the hidden state together, so
        // either one turning true alone is not enough.
        changeVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
    }

    private void changeVisibility(boolean visible) {
        // A repeated call with the same value is ignored, so each transition fires at most one
        // callback.
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (!isPrepared) {
            // 视图还没准备好, onCreateView 结束时会按当前状态分发
            return;
        }
        // Example: a ViewPager page created off screen starts with hint false; when the user
        // swipes to it, setUserVisibleHint(true) arrives here and runs onFirstVisible, onVisible,
        // then loadData.
        if (visible) {
            dispatchVisible();
            loadData();
        } else {
            onInvisible();
        }
    }

    private void dispatchVisible() {
        // isFirstLoad is never reset, so a view rebuilt after onDestroyView gets onVisible but not
        // onFirstVisible again.
        if (isFirstLoad) {
            onFirstVisible();
            isFirstLoad = false;
        }
        onVisible();
    }

    public Activity getHostActivity() {
        return activity;
    }

    // 必须给 rootView 赋值
    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    // onCreate 中读取 getArguments()
    protected void initArguments() {
    }

    public void initPresenter() {
    }

    protected void initViews() {
    }

    // 视图准备好之后以及每次变为可见时调用, 子类自行检查 isVisibleToUser 与 isPrepared
    protected void loadData() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    // 首页把 push 等新的 Intent 交给当前 Fragment
    public void onNewIntent(Intent intent) {
    }
}
