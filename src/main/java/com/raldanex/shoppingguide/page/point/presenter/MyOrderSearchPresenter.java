/*
 * Order-number lookup. requestData() must run first: it finds the result list and the none-hint
 * view, creates the adapter and binds the search button, and searchOrder uses all of them. A click
 * trims the input and rejects an empty number with a toast; otherwise it calls order/search, and
 * the result rows replace whatever was shown before.
 */
package com.raldanex.shoppingguide.page.point.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.point.OrderSearchView;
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
 * 按订单号查询订单 (order/search), 结果列在查询框下方
 */
public class MyOrderSearchPresenter implements OrderSearchPresenter {

    private final OrderSearchView view;
    private OrderListAdapter adapter;
    private View tvNone;

    public MyOrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        // These views are looked up through the activity rather than the view interface, so the
        // page's layout must contain these ids.
        RecyclerView recycler = view.getBaseActivity().findViewById(R.id.recycler_order_search_result);
        recycler.setLayoutManager(new LinearLayoutManager(view.getBaseActivity()));
        adapter = new OrderListAdapter(view.getBaseActivity());
        recycler.setAdapter(adapter);
        tvNone = view.getBaseActivity().findViewById(R.id.tv_order_search_none);
        view.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderNo = view.getOrderNoEdit().getText().toString().trim();
                if (orderNo.isEmpty()) {
                    Toast.makeText(view.getBaseActivity(), "请输入订单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                searchOrder(orderNo);
            }
        });
    }

    private void searchOrder(String orderNo) {
        // The old hint and rows are cleared before the request, so a previous result never shows
        // beside the spinner for a new search.
        tvNone.setVisibility(View.GONE);
        adapter.setOrderList(null);
        view.getProgressMessage().setText("查询中…");
        view.getLoadingView().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("order/search"));
        params.put("order_no", ApiParams.encode(orderNo));
        // Uses getOrderList, the same call the tab lists use; only the route and the order_no
        // parameter differ.
        ApiClient.create("http://mapi.example/")
                .getOrderList(ApiParams.build(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<OrderBean>>>() {
                    @Override
                    public void call(ApiResponse<List<OrderBean>> response) {
                        if (view.getLoadingView() == null) {
                            return; // 页面已关闭
                        }
                        // The failure callback below makes the same null check before touching any
                        // view.
                        view.getLoadingView().setVisibility(View.GONE);
                        List<OrderBean> list = response == null ? null : response.getData();
                        // Null data and an empty list both show the none hint. The rows were
                        // already cleared when the search started, so nothing else changes.
                        if (list == null || list.isEmpty()) {
                            tvNone.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setOrderList(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("MyOrderSearchPresenter-HTTP_ERROR->" + throwable);
                        if (view.getLoadingView() == null) {
                            return;
                        }
                        view.getLoadingView().setVisibility(View.GONE);
                        // On failure the list stays empty and the none hint stays hidden; only the
                        // toast tells the user what happened.
                        Toast.makeText(view.getBaseActivity(), "查询失败, 请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
