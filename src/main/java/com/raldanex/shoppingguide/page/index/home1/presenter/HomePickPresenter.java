/*
 * Presenter for the new-today two-column grid, built on GoodsPagePresenter. loadFirstPage sets up
 * the adapter, the floating-button listener, a near-end paging listener and the error reload
 * button once per recycler view, then loads page 1. Later pages follow the scroll, footer taps and
 * the reload button. The static jumpValue holds an address from a push, which handleJump opens and
 * then clears.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.home1.HomeStaggeredView;
import com.raldanex.shoppingguide.page.index.home1.adapter.HomePickGoodsAdapter;
import com.raldanex.shoppingguide.page.index.home1.bean.GoodsPage;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.Map;

import rx.Observable;

/**
 * 今日上新: 分页加载两列商品, 下拉刷新, 浮动按钮, push 跳转
 */
public class HomePickPresenter extends GoodsPagePresenter<NineNewListDataBean> {

    /**
     * push 带来的跳转地址
     */
    public static String jumpValue = "";

    private final HomeStaggeredView view;
    private HomePickGoodsAdapter adapter;
    /**
     * Looked up in loadFirstPage; showError and showPage both need it.
     */
    private View netErrorLayout;

    public HomePickPresenter(HomeStaggeredView view) {
        this.view = view;
    }

    /**
     * 设置列表适配器并加载第一页
     */
    public void loadFirstPage() {
        final RecyclerView recyclerView = view.getRecyclerView();
        // Rebuilt only when the list has no adapter or a different one. Calling again just reloads
        // page 1, without stacking more scroll listeners.
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new HomePickGoodsAdapter(view.getHostActivity());
            adapter.setFooterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(currentPage + 1);
                }
            });
            recyclerView.setAdapter(adapter);
            floatBtnListener = new FloatBtnScrollListener(view.getFloatBtn(), view.getFloatBtnNum(),
                    view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), 0);
            recyclerView.addOnScrollListener(floatBtnListener);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    int last = 0;
                    // The staggered grid gives one last position per column; the largest one is
                    // used.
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
        // Cleared so a pull-to-refresh is not blocked by an earlier request still in flight.
        loading = false;
        loadPage(1);
    }

    /**
     * 加载第 page 页 (从 1 开始), 第一页替换列表, 之后的追加
     */
    @Override
    public void loadPage(int page) {
        // Calls before loadFirstPage builds the adapter are ignored, since the hooks use the
        // adapter.
        if (adapter != null) {
            super.loadPage(page);
        }
    }

    @Override
    Observable<ApiResponse<GoodsPage<NineNewListDataBean>>> request(Map<String, Object> params) {
        params.put("", ApiParams.encode("home/pick-goods"));
        return ApiClient.create("http://mapi.example/")
                .getHomePickGoods(ApiParams.build(params, view.getHostActivity()));
    }

    @Override
    boolean isViewDestroyed() {
        return view.getRecyclerView() == null;
    }

    @Override
    void setFooterStatus(int status) {
        adapter.setFooterStatus(status);
    }

    @Override
    void showError() {
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    int showPage(int page, GoodsPage<NineNewListDataBean> data) {
        netErrorLayout.setVisibility(View.GONE);
        if (page == 1) {
            adapter.setGoodsList(data.getList());
        } else {
            adapter.appendGoodsList(data.getList());
        }
        // One row is subtracted for the footer, so 13 rows report 12 goods.
        return adapter.getItemCount() - 1;
    }

    @Override
    void showLoaded() {
        // The swipe layout is checked first, since it may already be gone.
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    /**
     * 打开 push 带来的地址
     */
    public void handleJump(String url) {
        // An empty or null url does nothing and leaves jumpValue as it is.
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.jump(view.getHostActivity(), IntentNavigator.JUMP_WEB, url, "");
            // Cleared after opening so the stored address is used only once.
            jumpValue = "";
        }
    }
}
