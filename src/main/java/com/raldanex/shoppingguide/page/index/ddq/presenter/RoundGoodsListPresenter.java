/*
 * Shared presenter for one round's goods list. initList must run first: it creates the adapter and
 * attaches a scroll listener that switches the floating button's blocks and reports the last
 * visible position to the subclass's updatePosition. loadData then requests the round's goods on
 * an IO thread and, on the main thread, fills the adapter and shows the empty hint or a no-more
 * footer. On failure it shows a reload bar whose button restarts a first load. Subclasses supply
 * the layouts and the position handling.
 */
package com.raldanex.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldanex.shoppingguide.adapter.NormGoodsListAdapter;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.rushbuy.RoundGoodsListView;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 一个场次的商品列表 P (抢购与半价共用): 列表, 加载与出错状态, 浮动按钮
 */
public abstract class RoundGoodsListPresenter {

    private final RoundGoodsListView view;
    private final String route;
    /**
     * Null until initList runs; subclasses read it for the goods count.
     */
    protected NormGoodsListAdapter adapter;

    protected RoundGoodsListPresenter(RoundGoodsListView view, String route) {
        this.view = view;
        this.route = route;
    }

    // 浮动按钮的 当前/总数 与 顶部 两块, 空列表提示
    protected abstract LinearLayout getNumLayout();

    protected abstract LinearLayout getToTopLayout();

    protected abstract RelativeLayout getEmptyLayout();

    // 列表最后可见的位置, 更新浮动按钮
    public abstract void updatePosition(int position);

    public void initList() {
        adapter = new NormGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        // Scroll state changes switch the floating button between counter and back-to-top. Every
        // scroll reports the last visible item.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnHelper.showScrolling(getNumLayout(), getToTopLayout(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    public void loadData(int type) {
        // Only a first load (70004) shows the full loading layout; a pull-to-refresh relies on the
        // swipe layout's own indicator.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error bar is hidden before the new request goes out.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode(route));
        // The round comes from the view's round bean, so the view must hold one before loading.
        params.put("round", ApiParams.encode(view.getRoundBean().getRound()));
        // The request runs on an IO thread, and both callbacks run on the main thread, where the
        // views are touched.
        ApiClient.create("http://mapi.example/")
                .getRushBuyGoods(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                // A null recycler view means the view is gone, so a late result is dropped.
                if (view.getRecyclerView() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // The whole list is replaced on each load; this list has no paging.
                    adapter.setGoodsList(response.getData());
                    boolean empty = adapter.getGoodsCount() == 0;
                    getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    // An empty list hides the footer behind the empty hint. Otherwise the footer
                    // shows no-more, since the round arrives in one request.
                    adapter.setFooterStatus(empty ? FooterViewHolder.STATUS_HIDDEN : FooterViewHolder.STATUS_NO_MORE, "");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error(RoundGoodsListPresenter.this.getClass().getSimpleName() + "-loadData-->" + throwable);
                if (view.getRecyclerView() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // The reload button always restarts as a first load, so the loading layout
                    // shows again.
                    view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(70004);
                        }
                    });
                }
            }
        });
    }
}
