package com.raldanex.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.NormGoodsListAdapter;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.rushbuy.DdqListView;
import com.raldanex.shoppingguide.page.rushbuy.bean.ResponseRushBuyGoods;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DdqListPresenterImpl implements DdqListPresenter {

    private final DdqListView view;
    private NormGoodsListAdapter adapter;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new NormGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnHelper.showScrolling(view.getFloatNumLayout(), view.getFloatToTopLayout(),
                        newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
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
        params.put("", ApiParams.encode("ddq/goods"));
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
                    view.getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                    adapter.setFooterStatus(empty ? FooterViewHolder.STATUS_HIDDEN : FooterViewHolder.STATUS_NO_MORE, "");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("DdqListPresenterImpl-loadData-->" + throwable);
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
    public void updatePosition(int position) {
        LinearLayout numLayout = view.getFloatNumLayout();
        if (adapter != null && numLayout != null) {
            FloatBtnHelper.update(view.getFloatBtnLayout(),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                    position, adapter.getGoodsCount(), view.getRecyclerView(), view.getAppBarLayout());
        }
    }
}
