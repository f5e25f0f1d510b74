/*
 * Both the success and failure callbacks end in showData, so the loading and refresh indicators
 * stop either way. showData lays out the navigation entries and rebuilds the ViewPager with one
 * NineNewListFragment per category, linked to the tab layout. A push URL that arrives before any
 * tabs exist is kept in pendingUrl and replayed at the end of showData. jumpPage then either
 * selects the matching category page or opens the URL as a web page.
 */
package com.raldanex.shoppingguide.page.index.nine.presenter;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.nine.IndexNineView;
import com.raldanex.shoppingguide.page.index.nine.NineNewListFragment;
import com.raldanex.shoppingguide.page.index.nine.adapter.RecNineNewNavigationAdapter;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNew;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9.9 标签页: 请求导航与分类标签, 导航填入顶部列表, 每个分类一页
 * requestData(70002) 首次加载 (显示加载中), 70001 刷新
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    private List<NineNewTabBean> tabs = new ArrayList<>();
    /**
     * 数据到达前收到的 push 地址
     */
    private String pendingUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
        // Registered in the constructor, so the view's error button must already exist when the
        // presenter is created.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
    }

    public void refresh() {
        requestData(70001);
    }

    public void requestData(int type) {
        view.getErrorLayout().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("nine/index"));
        ApiClient.create("http://mapi.example/")
                .getNineNew(ApiParams.build(params, view.getActivityContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineNew>>() {
                    @Override
                    public void call(ApiResponse<NineNew> response) {
                        showData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter-requestData-->" + throwable);
                        showData(null);
                    }
                });
    }

    /**
     * data 为 null (请求失败或服务器没给数据) 时显示网络错误条
     */
    private void showData(NineNew data) {
        // A null pager means the page is no longer there, so the reply is dropped before any
        // layout is touched.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (data == null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            return;
        }
        // Missing navigation or category lists become empty lists, so the grid and the pager still
        // get adapters and the tab strip simply empties.
        List<NineNewNavigationBean> navigation = data.getNavigation() != null
                ? data.getNavigation() : new ArrayList<NineNewNavigationBean>();
        RecyclerView recycler = view.getRecyclerNavigation();
        // The span count equals the entry count, so all navigation items share one row: 5 entries
        // give 5 columns. An empty list still gets 1, because GridLayoutManager rejects a span
        // count below 1.
        recycler.setLayoutManager(new GridLayoutManager(view.getActivityContext(), Math.max(1, navigation.size())));
        recycler.setAdapter(new RecNineNewNavigationAdapter(view.getActivityContext(), navigation));

        // tabs is replaced before the new adapter is set. The adapter reads this field on every
        // call, so page count, fragments and titles follow the latest list.
        tabs = data.getCategory() != null ? data.getCategory() : new ArrayList<NineNewTabBean>();
        ViewPager pager = view.getViewPager();
        // The current page is captured before the adapter swap and restored without animation,
        // clamped to the new range. Page 4 with only 3 tabs becomes 2, and no tabs gives 0.
        int current = pager.getCurrentItem();
        // 新的 adapter 让每页重新请求自己的模块
        pager.setAdapter(new FragmentStatePagerAdapter(view.getChildFragmentMgr()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewListFragment.newInstance(tabs.get(position).getId());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so it has to
        // follow setAdapter.
        view.getTabLayout().setupWithViewPager(pager);
        pager.setCurrentItem(Math.min(current, Math.max(0, tabs.size() - 1)), false);
        // A parked URL is replayed only once the tabs and pager are in place. jumpPage clears it,
        // or parks it again if the new category list is empty.
        if (pendingUrl != null) {
            jumpPage(pendingUrl);
        }
    }

    /**
     * push 跳转: 地址带 cid 且是某个分类时选中那一页, 否则按网页打开
     */
    public void jumpPage(String url) {
        // A null or empty URL is ignored and leaves any parked URL in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Before any tabs exist the URL is only stored, replacing an earlier parked one.
        if (tabs.isEmpty()) {
            pendingUrl = url;
            return;
        }
        pendingUrl = null;
        Uri uri = Uri.parse(url);
        // An opaque URI has no query to read, so cid stays null and the URL falls through to the
        // web jump.
        String cid = uri.isHierarchical() ? uri.getQueryParameter("cid") : null;
        // With cid 12 and tab ids 3, 12 and 40, page 1 is selected with animation and nothing
        // opens.
        for (int i = 0; i < tabs.size(); i++) {
            if (cid != null && cid.equals(tabs.get(i).getId())) {
                view.getViewPager().setCurrentItem(i);
                return;
            }
        }
        // Reached when no tab id matched or the URL carried no cid.
        IntentNavigator.jump(view.getActivityContext(), IntentNavigator.JUMP_WEB, url, "");
    }
}
