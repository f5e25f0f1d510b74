/*
 * Drives one order tab's list. requestData() creates the adapter and hooks up the footer, scroll
 * and reload listeners but loads nothing, so the page must call requestData(type) afterwards. load
 * must never run before requestData(), because load uses the adapter. load() requests order/list
 * with the kind, the tab's status and a page number. The shared page, loading and hasMore fields
 * decide whether another page may be fetched, and subclasses override only getKind.
 */
package com.raldanex.shoppingguide.page.point.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.point.OrderListView;
import com.raldanex.shoppingguide.page.point.adapter.OrderListAdapter;
import com.raldanex.shoppingguide.page.point.bean.OrderBean;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 一个订单 tab 的列表: 按 tab 的状态分页请求 order/list, 滑到末尾加载下一页
 */
public class MyOrderListPresenter implements OrderListPresenter {

    private final OrderListView view;
    private OrderListAdapter adapter;
    /**
     * The last page loaded successfully. It is 0 while a first load is pending or after one has
     * failed, and 0 blocks scroll paging.
     */
    private int page = 1;
    /**
     * True from the moment a request is started until its reply or failure has been handled; it
     * keeps next-page requests from being duplicated.
     */
    private boolean loading;
    private boolean hasMore = true;

    public MyOrderListPresenter(OrderListView view) {
        this.view = view;
    }

    /**
     * 订单种类, 本地生活订单的 presenter 换成 "local"
     */
    protected String getKind() {
        return "normal";
    }

    @Override
    public void requestData() {
        adapter = new OrderListAdapter(view.getCurrentActivity());
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(TYPE_MORE);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last adapter position, footer included, is visible. loading is
                // set before posting so that further scroll events cannot queue a second request.
                if (!loading && hasMore && page > 0
                        && view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // 布局过程中不改列表, 放到下一轮加载
                    loading = true;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Calls load directly, because requestData(TYPE_MORE) would reject the
                            // request now that loading is already true.
                            load(TYPE_MORE);
                        }
                    });
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(TYPE_FIRST);
            }
        });
    }

    @Override
    public void requestData(int type) {
        // Only next-page requests are dropped while a request is running. A first load or any
        // other type always goes through, for example the reload button pressed during a pending
        // page fetch.
        if (loading && type == TYPE_MORE) {
            return;
        }
        load(type);
    }

    private void load(final int type) {
        loading = true;
        // Example: with page 2 loaded, TYPE_MORE asks for page 3. TYPE_FIRST and any other type,
        // such as the pull-refresh code, ask for page 1; those other types leave the panels and
        // page untouched until the reply arrives.
        final int requestPage = type == TYPE_MORE ? page + 1 : 1;
        if (type == TYPE_FIRST) {
            // page 为 0 时首页未加载成功, 不触发加载更多
            page = 0;
            view.getErrorView().setVisibility(View.GONE);
            view.getLoadingView().setVisibility(View.VISIBLE);
        } else if (type == TYPE_MORE) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING, "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("order/list"));
        params.put("kind", ApiParams.encode(getKind()));
        params.put("status", ApiParams.encode(view.getTabBean().getStatus()));
        params.put("page", ApiParams.encode(requestPage + ""));
        ApiClient.create("http://mapi.example/")
                .getOrderList(ApiParams.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<OrderBean>>>() {
                    @Override
                    public void call(ApiResponse<List<OrderBean>> response) {
                        List<OrderBean> list = response == null ? null : response.getData();
                        if (list == null) {
                            onFailed(type);
                            return;
                        }
                        loading = false;
                        // page advances only on success, so a failed next-page request is retried
                        // with the same number.
                        page = requestPage;
                        // An empty page is the only end marker; a short but non-empty page still
                        // allows another request.
                        hasMore = !list.isEmpty();
                        finishRefresh();
                        // Page 1 replaces the rows, so a refresh drops the earlier pages; later
                        // pages are appended.
                        if (requestPage == 1) {
                            adapter.setOrderList(list);
                        } else {
                            adapter.appendOrderList(list);
                        }
                        if (hasMore) {
                            adapter.setFooterStatus(FooterViewHolder.STATUS_HIDDEN, "");
                        } else {
                            adapter.setFooterStatus(FooterViewHolder.STATUS_NO_MORE, requestPage == 1 ? "暂无订单" : "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("MyOrderListPresenter-HTTP_ERROR->" + throwable);
                        onFailed(type);
                    }
                });
    }

    /**
     * A failed next page marks the footer as a load error, and clicking the footer calls
     * requestData(TYPE_MORE) again. Any other failure shows the error panel, whose reload button
     * requests TYPE_FIRST. page is not changed, so it stays 0 after a failed first load.
     */
    private void onFailed(int type) {
        loading = false;
        finishRefresh();
        if (type == TYPE_MORE) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOAD_ERROR, "");
        } else if (view.getErrorView() != null) {
            view.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the loading view is null; otherwise it also stops the swipe layout's
     * refresh indicator.
     */
    private void finishRefresh() {
        if (view.getLoadingView() != null) {
            view.getLoadingView().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
