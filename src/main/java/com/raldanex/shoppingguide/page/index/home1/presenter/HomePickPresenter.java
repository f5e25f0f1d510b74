package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.home1.HomeStaggeredView;
import com.raldanex.shoppingguide.page.index.home1.adapter.HomePickGoodsAdapter;
import com.raldanex.shoppingguide.page.index.home1.bean.ResponseGoodsPage;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新: 分页加载两列商品, 下拉刷新, 浮动按钮, push 跳转
 */
public class HomePickPresenter {

    private static final int PAGE_SIZE = 6;

    /**
     * push 带来的跳转地址
     */
    public static String jumpValue = "";

    private final HomeStaggeredView view;
    private HomePickGoodsAdapter adapter;
    private FloatBtnScrollListener floatBtnListener;
    private View netErrorLayout;
    private int currentPage;
    private boolean loading;
    private boolean hasMore;

    public HomePickPresenter(HomeStaggeredView view) {
        this.view = view;
    }

    /**
     * 设置列表适配器并加载第一页
     */
    public void loadFirstPage() {
        final RecyclerView recyclerView = view.getRecyclerView();
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new HomePickGoodsAdapter(view.getHostActivity());
            recyclerView.setAdapter(adapter);
            floatBtnListener = new FloatBtnScrollListener(view.getTabLayout(), view.getBottomLayout(),
                    view.getTitleView(), view.getSubtitleView(), view.getTopLayout(), 0);
            recyclerView.addOnScrollListener(floatBtnListener);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    int last = 0;
                    for (int position : view.getStaggeredLayoutManager().findLastVisibleItemPositions(null)) {
                        last = Math.max(last, position);
                    }
                    // 滑到倒数第三个时加载下一页
                    if (hasMore && !loading && last >= adapter.getItemCount() - 3) {
                        loadPage(currentPage + 1);
                    }
                }
            });
            // 错误条与列表同在 fragment 的根布局里
            netErrorLayout = ((View) view.getSwipeLayout().getParent()).findViewById(R.id.linear_net_error_reload);
            netErrorLayout.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(1);
                }
            });
        }
        loading = false;
        loadPage(1);
    }

    /**
     * 加载第 page 页 (从 1 开始), 第一页替换列表, 之后的追加
     */
    public void loadPage(final int page) {
        if (loading || adapter == null) {
            return;
        }
        loading = true;
        if (page > 1) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("home/pick-goods"));
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + PAGE_SIZE));
        ApiClient.create("http://mapi.example/")
                .getHomePickGoods(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseGoodsPage<NineNewListDataBean>>() {
            @Override
            public void call(ResponseGoodsPage<NineNewListDataBean> response) {
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    onLoadFailed(page, null);
                    return;
                }
                loading = false;
                stopRefreshing();
                netErrorLayout.setVisibility(View.GONE);
                List<NineNewListDataBean> list = response.getData().getList();
                if (page == 1) {
                    adapter.setGoodsList(list);
                } else {
                    adapter.appendGoodsList(list);
                }
                currentPage = page;
                hasMore = adapter.getItemCount() - 1 < response.getData().getTotal() && !list.isEmpty();
                adapter.setFooterStatus(hasMore ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_NO_MORE);
                floatBtnListener.setTotal(response.getData().getTotal());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLoadFailed(page, throwable);
            }
        });
    }

    private void onLoadFailed(int page, Throwable throwable) {
        LogUtil.error("HomePickPresenter-loadPage-" + page + "-->" + throwable);
        loading = false;
        if (view.getRecyclerView() == null) {
            return;
        }
        stopRefreshing();
        if (page == 1) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOAD_ERROR);
        }
    }

    private void stopRefreshing() {
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    /**
     * 打开 push 带来的地址
     */
    public void handleJump(String url) {
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.jump(view.getHostActivity(), IntentNavigator.JUMP_WEB, url, "");
            jumpValue = "";
        }
    }
}
