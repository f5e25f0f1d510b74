/*
 * Shows the goods modules of one 9.9 category; the cid comes from the arguments newInstance sets.
 * The RecyclerView is the whole root view, and initViews must have run before loadData, which uses
 * the adapter and scroll listener created there. loadData requests only once the page is both
 * visible and prepared, and attaching the adapter marks the page as loaded. A failed request
 * detaches the adapter again, so the next loadData call retries.
 */
package com.raldanex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.home1.presenter.FloatBtnScrollListener;
import com.raldanex.shoppingguide.page.index.nine.adapter.RecNineNewModuleAdapter;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9.9 的一个分类标签页: 该分类的商品模块, 可见时才请求
 */
public class NineNewListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecNineNewModuleAdapter adapter;
    private FloatBtnScrollListener floatBtnListener;
    private final List<NineNewListDataBean> modules = new ArrayList<>();
    private String cid;

    public static NineNewListFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        NineNewListFragment f = new NineNewListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initArguments() {
        // The arguments exist only when the fragment was created through newInstance.
        cid = getArguments().getString("cid");
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        rootView = recyclerView;
    }

    @Override
    protected void initViews() {
        // The adapter shares the modules list, so a reply only has to refill that list and notify.
        adapter = new RecNineNewModuleAdapter(getActivity(), modules);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // 商品两列, 标题与空白模块占满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, [title, goods, goods, goods] lays out as a full title row, a row of
                // two goods, then a row with one goods item.
                return adapter.getItemViewType(position) == RecNineNewModuleAdapter.TYPE_GOODS ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        // Takes the parent 9.9 page's floating-button views from static getters on
        // IndexNineNewFragment, so every tab drives the same views.
        floatBtnListener = new FloatBtnScrollListener(IndexNineNewFragment.getRelativeFloatBtn(),
                IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getTvFloatBtnNumCurrent(),
                IndexNineNewFragment.getTvFloatBtnNumTotal(), IndexNineNewFragment.getLinearFloatBtnToTop(), 0);
        recyclerView.addOnScrollListener(floatBtnListener);
    }

    @Override
    protected void loadData() {
        // For example, the first visible call after preparation loads. Later calls return at once
        // while the adapter stays attached.
        if (!isVisibleToUser || !isPrepared || recyclerView.getAdapter() != null) {
            return;
        }
        // Attached before the request, so repeat calls return early while the request is in
        // flight.
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("nine/modules"));
        params.put("cid", ApiParams.encode(cid));
        ApiClient.create("http://mapi.example/")
                .getNineNewModules(ApiParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NineNewListDataBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NineNewListDataBean>> response) {
                        // Clearing first makes a reply replace the list rather than append;
                        // missing data leaves it empty.
                        modules.clear();
                        if (response.getData() != null) {
                            modules.addAll(response.getData());
                        }
                        // The counter's total is the module count, titles and empty modules
                        // included.
                        floatBtnListener.setTotal(modules.size());
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineNewListFragment-modules-->" + throwable);
                        // 失败时放开 loadData 的重试, 显示外层的网络错误 (其按钮重新加载整个 9.9 页)
                        if (isPrepared && getParentFragment() instanceof IndexNineView) {
                            // Done only when isPrepared is true and the parent implements
                            // IndexNineView; otherwise the failure is only logged.
                            recyclerView.setAdapter(null);
                            ((IndexNineView) getParentFragment()).getErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
