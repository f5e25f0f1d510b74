/*
 * init must run first, because it creates the adapter, layout manager and float button listener
 * that requestData uses. requestData then loads either page 1 or page + 1. Two triggers fetch the
 * next page: the scroll listener reaching the position after the last goods item, and a footer
 * click. Both share the loading flag and the page and total fields, which only a successful reply
 * updates. A reply for page 1 replaces the list and any later page appends. The footer then shows
 * hidden or no-more, depending on whether fewer goods than total are held.
 */
package com.raldanex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.adapter.NormGoodsListAdapter;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.home1.presenter.FloatBtnScrollListener;
import com.raldanex.shoppingguide.page.index.nine.GatherGoodsListView;
import com.raldanex.shoppingguide.page.index.nine.bean.NineGatherGoods;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 聚合商品列表: 按 intent_tag 分页请求, 滑到底加载下一页, 悬浮按钮显示 当前/总数 与回到顶部
 */
public class GatherGoodsListPresenter implements GatherGoodsPresenter {

    /**
     * Request type for the next page, used by the footer click and the scroll trigger. Every other
     * type reloads from page 1.
     */
    private static final int TYPE_MORE = 70003;

    private final GatherGoodsListView view;
    private NormGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FloatBtnScrollListener floatBtnListener;
    /**
     * Last page that arrived successfully. Only the success callback advances it, so a failed
     * next-page request retries the same page.
     */
    private int page = 1;
    /**
     * Total reported by the last reply. It stays 0 until then, which keeps the scroll trigger off
     * before the first load, since no goods count is below 0.
     */
    private int total;
    /**
     * Set while a request is in flight. The scroll trigger checks it so that repeated onScrolled
     * calls don't queue duplicate page loads.
     */
    private boolean loading;

    public GatherGoodsListPresenter(GatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The adapter is created here, so requestData before init has no adapter to fill.
        adapter = new NormGoodsListAdapter(view.getActivityContext());
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(TYPE_MORE);
            }
        });
        layoutManager = new LinearLayoutManager(view.getActivityContext());
        RecyclerView recycler = view.getRecyclerView();
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        floatBtnListener = new FloatBtnScrollListener(view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout(), 0);
        recycler.addOnScrollListener(floatBtnListener);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到末尾的 footer 时加载下一页
                if (!loading && adapter.getGoodsCount() < total && layoutManager.findLastVisibleItemPosition() >= adapter.getGoodsCount()) {
                    // 布局过程中不改列表, 放到下一轮加载
                    loading = true;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            requestData(TYPE_MORE);
                        }
                    });
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error reload starts over from page 1 and shows the full loading layout.
                requestData(70002);
            }
        });
    }

    @Override
    public void requestData(final int type) {
        loading = true;
        // After pages 1 and 2, TYPE_MORE asks for page 3. Any other type asks for page 1, but page
        // itself is only reset when the reply arrives.
        final int requestPage = type == TYPE_MORE ? page + 1 : 1;
        view.getErrorLayout().setVisibility(View.GONE);
        // Only the first load shows the loading layout. A refresh relies on the swipe indicator
        // and a next-page load on the footer.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        } else if (type == TYPE_MORE) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING, "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("nine/gather-goods"));
        // The tag is read from the hosting activity's intent on every request, so all pages use
        // the same tag while that intent is unchanged.
        params.put("tag", ApiParams.encode(view.getActivityContext().getIntent().getStringExtra("intent_tag")));
        params.put("page", ApiParams.encode(String.valueOf(requestPage)));
        ApiClient.create("http://mapi.example/")
                .getNineGatherGoods(ApiParams.build(params, view.getActivityContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineGatherGoods>>() {
                    @Override
                    public void call(ApiResponse<NineGatherGoods> response) {
                        // The flag is cleared before the closed-page check, so even a discarded
                        // reply unblocks later loads.
                        loading = false;
                        // 页面已关闭
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        NineGatherGoods data = response.getData();
                        // page, total and the float button's total change together, and only here.
                        page = requestPage;
                        total = data.getTotal();
                        floatBtnListener.setTotal(total);
                        // requestPage, not type, decides between replace and append, so a refresh
                        // and an error reload both replace the list.
                        if (requestPage == 1) {
                            adapter.setGoodsList(data.getList());
                        } else {
                            adapter.appendGoodsList(data.getList());
                        }
                        // With total 45, holding 40 hides the footer so scrolling can fetch more,
                        // and holding 45 shows no-more.
                        adapter.setFooterStatus(adapter.getGoodsCount() < total
                                ? FooterViewHolder.STATUS_HIDDEN : FooterViewHolder.STATUS_NO_MORE, "");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("GatherGoodsListPresenter-requestData-->" + throwable);
                        loading = false;
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // A failed next-page load keeps the list and puts the footer in its error
                        // state, and a footer click retries TYPE_MORE. A failed first load or
                        // refresh shows the error layout instead.
                        if (type == TYPE_MORE) {
                            adapter.setFooterStatus(FooterViewHolder.STATUS_LOAD_ERROR, "");
                        } else {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
