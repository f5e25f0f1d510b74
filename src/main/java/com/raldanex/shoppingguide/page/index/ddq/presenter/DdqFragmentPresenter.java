package com.raldanex.shoppingguide.page.index.ddq.presenter;

/**
 * 首页 - 限时抢购 P: 场次
 */
public interface DdqFragmentPresenter {

    // 请求场次, 填充场次指示器与 ViewPager
    void loadData();
}
