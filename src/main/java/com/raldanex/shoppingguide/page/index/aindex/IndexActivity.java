/*
 * Hosts six bottom-bar tabs in one content frame and shows exactly one at a time. initView sets
 * this activity as click listener on every bottom-bar child, and onClick turns the clicked child's
 * index into a tab index, so the bar's child order must match the TAB_ constants and TAGS.
 * selectTab creates each tab fragment through createTab on its first visit only; after that it
 * just hides and shows it, so a tab keeps its state across switches. currentTab then drives
 * onKeyDown, which asks the visible tab's class whether it consumes a key, and onNewIntent, which
 * forwards new intents to the visible tab's fragment.
 */
package com.raldanex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.raldanex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.raldanex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.raldanex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.raldanex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.raldanex.shoppingguide.page.index.rushbuy.IndexDdqNewFragment;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页: 底部六个标签 (首页, 分类, 9.9, 咚咚抢, 收藏, 我的), 一次显示一个
 */
public class IndexActivity extends BaseActivity {

    /**
     * Tab indexes; each one is also the position of the tab's view in the bottom bar and of its
     * tag in TAGS.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_DDQ = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;

    /**
     * Fragment tags indexed by tab; selectTab looks existing tab fragments up by these, so a
     * fragment the FragmentManager already holds is shown again instead of being added a second
     * time.
     */
    private static final String[] TAGS = {"home", "category", "nine", "ddq", "collect", "personal"};

    private LinearLayout bottomBar;
    /**
     * Starts at -1 so the first selectTab call from initView is never skipped as a repeat.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bottomBar = findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
        selectTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 for a view that is not in the bar, and selectTab ignores that.
        selectTab(bottomBar.indexOfChild(v));
    }

    /**
     * 显示第 index 个标签页, 隐藏其他的
     */
    public void selectTab(int index) {
        // Re-selecting the visible tab is a no-op, and negative indexes such as a failed
        // indexOfChild are ignored.
        if (index == currentTab || index < 0) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // One transaction covers all tabs: the target is added on its first visit or shown
        // otherwise, every other existing tab is hidden, and each bar child's selected state is
        // set to match. E.g. the first switch from 0 to 3 hides home and adds ddq.
        for (int i = 0; i < TAGS.length; i++) {
            BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.frame_index_content, createTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            bottomBar.getChildAt(i).setSelected(i == index);
        }
        // Commits synchronously, so findFragmentByTag sees the new fragment immediately, and
        // allows state loss so a switch after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    /**
     * 启动时加载首页头部的签到状态与新消息红点 (首页下拉刷新时再次加载)
     */
    @Override
    protected void loadData() {
        loadSignStatus();
        loadMessageState();
    }

    /**
     * Goes through the home fragment's static presenter and does nothing while getPresenter
     * returns null.
     */
    public void loadSignStatus() {
        if (IndexHomeNewFragment.getPresenter() != null) {
            IndexHomeNewFragment.getPresenter().loadSignStatus();
        }
    }

    public void loadMessageState() {
        if (IndexHomeNewFragment.getPresenter() != null) {
            IndexHomeNewFragment.getPresenter().loadMessageState();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Any unmatched index, including TAB_HOME, yields the home fragment; every tab except category
     * gets its tag passed to newInstance.
     */
    private BaseFragment createTab(int index) {
        switch (index) {
            case TAB_CATEGORY:
                return new IndexCategoryPro1Fg();
            case TAB_NINE:
                return IndexNineNewFragment.newInstance(TAGS[index]);
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance(TAGS[index]);
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance(TAGS[index]);
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance(TAGS[index]);
            default:
                return IndexHomeNewFragment.newInstance(TAGS[index]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the home, nine, ddq and personal tabs are asked; the category and collect tabs
        // never consume keys. When the tab's check returns false, the key falls through to
        // super.onKeyDown.
        boolean consumed;
        switch (currentTab) {
            case TAB_HOME:
                consumed = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case TAB_NINE:
                consumed = IndexNineNewFragment.shouldConsumeKey(keyCode, event);
                break;
            case TAB_DDQ:
                consumed = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                consumed = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = false;
        }
        return consumed || super.onKeyDown(keyCode, event);
    }

    /**
     * push 等新的 Intent 交给当前标签页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);
        // The intent goes only to the fragment of the visible tab.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAGS[currentTab]);
        if (fragment != null) {
            fragment.onNewIntent(intent);
        }
    }
}
