/*
 * Order center screen: loadData asks order/tabs for the tab list, then showTabs builds one list
 * fragment per tab and binds them to the ViewPager and the tab strip. A tab whose kind is
 * KIND_LOCAL gets the local-life fragment, and every other tab gets the normal one. While the
 * request runs, the loading panel covers the page. A null response, null data or an error replaces
 * it with the reload panel, whose button calls loadData again. The top search entry opens
 * MyOrderSearchActivity.
 */
package com.raldanex.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.point.bean.OrderTabBean;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的订单: 每个订单 tab (order/tabs) 一页, 本地生活 tab 用 MyOrderListLocalFragment; 顶部入口打开订单查询
 */
public class MyOrderActivity extends BaseActivity {

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private View linearLoading;
    private View linearErrorReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.order_title);
        findViewById(R.id.linear_my_order_to_search).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager_my_order);
        tabLayout = findViewById(R.id.tab_my_order);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
    }

    /**
     * The error panel is hidden before the loader is shown, so a retry from the reload button
     * starts from a clean state. The request runs on the IO scheduler and both callbacks run on
     * the main thread, which is why they can touch views directly.
     */
    @Override
    protected void loadData() {
        linearErrorReload.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("order/tabs"));
        ApiClient.create("http://mapi.example/")
                .getOrderTabs(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<OrderTabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<OrderTabBean>> response) {
                        linearLoading.setVisibility(View.GONE);
                        // A successful call with no data is handled like a network failure. An
                        // empty list is not: it reaches showTabs and produces a pager with no
                        // pages and no error panel.
                        if (response == null || response.getData() == null) {
                            linearErrorReload.setVisibility(View.VISIBLE);
                        } else {
                            showTabs(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("MyOrderActivity-HTTP_ERROR->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * All fragments are created up front, in tab order, and each receives its tab, its index and
     * the page-from tag "my_order". The adapter only hands back these instances, so getItem never
     * builds a new one. Example: tabs [normal, local] give MyOrderListFragment at 0 and
     * MyOrderListLocalFragment at 1.
     */
    private void showTabs(final List<OrderTabBean> tabs) {
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            OrderTabBean tab = tabs.get(i);
            // Calling equals on the constant means a tab with a null kind gets the normal list
            // fragment instead of throwing.
            fragments.add(OrderTabBean.KIND_LOCAL.equals(tab.getKind())
                    ? MyOrderListLocalFragment.newInstance(tab, i, "my_order")
                    : MyOrderListFragment.newInstance(tab, i, "my_order"));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTabName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view falls through to BaseActivity's handler.
        switch (v.getId()) {
            case R.id.linear_my_order_to_search:
                startActivity(new Intent(this, MyOrderSearchActivity.class));
                break;
            case R.id.btn_net_error_reload:
                loadData();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
