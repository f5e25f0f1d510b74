package com.raldanex.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldanex.shoppingguide.adapter.NormGoodsListAdapter;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.ddq.presenter.FloatBtnHelper;
import com.raldanex.shoppingguide.page.rushbuy.RushBuyGoodsListView;
import com.raldanex.shoppingguide.page.rushbuy.bean.ResponseRushBuyGoods;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final RushBuyGoodsListView view;
    private NormGoodsListAdapter adapter;

    public GoodsListPresenterImpl(RushBuyGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new NormGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnHelper.showScrolling(view.getHeaderLayout(), view.getFooterLayout(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setScrollPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData(int type) {
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("half-fare/goods"));
        params.put("round", ApiParams.encode(view.getRoundBean().getRound()));
        ApiClient.create("http://mapi.example/")
                .getRushBuyGoods(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseRushBuyGoods>() {
            @Override
            public void call(ResponseRushBuyGoods response) {
                if (view.getRecyclerView() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    adapter.setGoodsList(response.getData());
                    boolean empty = adapter.getGoodsCount() == 0;
                    view.getEmptyBaseLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    adapter.setFooterStatus(empty ? FooterViewHolder.STATUS_HIDDEN : FooterViewHolder.STATUS_NO_MORE, "");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("GoodsListPresenterImpl-loadData-->" + throwable);
                if (view.getRecyclerView() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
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

    @Override
    public void setScrollPosition(int position) {
        if (adapter != null && view.getTitleText() != null) {
            FloatBtnHelper.update(view.getTopRelativeLayout(), view.getTitleText(), view.getSubtitleText(),
                    position, adapter.getGoodsCount(), view.getRecyclerView(), null);
        }
    }
}
