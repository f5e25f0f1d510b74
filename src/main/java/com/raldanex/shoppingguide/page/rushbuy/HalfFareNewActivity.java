/*
 * Half-fare page. loadData fetches half-fare/rounds, and for a non-empty list showRounds gives
 * each round a HalfFareNewGoodsListFragment in the ViewPager, titled by the round's display text,
 * then reveals the tab bar. The floating-button views are kept in static fields set in initView,
 * so list fragments can reach them through the static getters without holding this activity. The
 * HalfFareHostView getters expose the pager, tabs and state panels. A failed request shows the
 * reload panel, whose buttons retry or open network settings.
 */
package com.raldanex.shoppingguide.page.rushbuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 半价页: 每个场次一个 Tab, 下面是该场次的商品列表
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareHostView {

    /**
     * 浮动按钮控件, 列表页通过静态方法获取
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * Every instance that runs initView replaces these static references, so they always point at
     * the views of the most recently initialised half-fare page.
     */
    private static LinearLayout floatNumLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatToTopLayout;

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private LinearLayout tabBarLayout;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;
    private Button btnErrorReload;
    private RelativeLayout relativeEmptyBase;
    /**
     * One report event shared by every goods-list fragment; its action "jump" and its label,
     * intentTag, are fixed in initView.
     */
    private ReportEvent pageFromStat;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatCurrentNumView() {
        return currentNumView;
    }

    public static TextView getFloatTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    protected void initIntentTag() {
        // initView reads intentTag for the report label, so the value set here is the one
        // reported.
        intentTag = intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 列表 Fragment 还没加入, 各 id 只找到本页的控件
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_half_fare);
        tabBarLayout = findViewById(R.id.linear_half_fare_tab);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
        btnErrorReload = findViewById(R.id.btn_net_error_reload);
        relativeEmptyBase = findViewById(R.id.relative_empty_base);
        // A missing or empty intent_title falls back to the default half-fare title.
        String title = intent.getStringExtra("intent_title");
        ((TextView) findViewById(R.id.tv_top_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.half_fare_title) : title);
        btnErrorReload.setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        pageFromStat = new ReportEvent();
        pageFromStat.setAction("jump");
        // intentTag must already hold its value here, so this step relies on initIntentTag having
        // run before initView.
        pageFromStat.setLabel(intentTag);
    }

    @Override
    protected void loadData() {
        // The loader is shown and the error panel hidden, so a retry from the reload button
        // restarts cleanly. Both callbacks run on the main thread.
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("half-fare/rounds"));
        ApiClient.create("http://mapi.example/")
                .getRushBuyRounds(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
            @Override
            public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                linearLoading.setVisibility(View.GONE);
                List<RushBuyRoundBean> rounds = response.getData();
                // Null and empty round lists both show the empty layout rather than the error
                // panel. The tab bar stays hidden because showRounds is never reached.
                if (rounds == null || rounds.isEmpty()) {
                    relativeEmptyBase.setVisibility(View.VISIBLE);
                } else {
                    showRounds(rounds);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("HalfFareNewActivity-loadData-->" + throwable);
                linearLoading.setVisibility(View.GONE);
                linearErrorReload.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Unlike the order page, fragments are built lazily: FragmentPagerAdapter calls getItem only
     * when a page has no fragment in the manager yet, and each new fragment receives its round,
     * its position and the shared pageFromStat. Example: three rounds give three tabs titled by
     * getRound_show, and the fragment at position 2 is created only when that page is first
     * needed.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position), position, pageFromStat);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        // The tab bar becomes visible only once rounds exist; the empty and error paths never
        // reach this line.
        tabBarLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_net_error_reload) {
            loadData();
        } else if (v.getId() == R.id.tv_net_error_go_net_setting) {
            IntentUtil.openNetSettings(this);
        } else {
            // Other views are left to BaseFgActivity's handler.
            super.onClick(v);
        }
    }

    /**
     * These HalfFareHostView getters return the views found in initView, so they are null until
     * initView has run.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getTabBarLayout() {
        return tabBarLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
