/*
 * Presenter for a home category tab. loadLocalData must run first: it builds the header's category
 * from the view and reads the saved sort order from the local database. refreshAdapter then
 * creates the adapter over the goods list and wires item, footer, scroll and reload actions.
 * requestData and loadData start again at page 1 through GoodsPagePresenter. Page 1 fills the
 * header picture and replaces the goods; later pages are appended. The floating-button counter
 * skips the two header rows.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldanex.shoppingguide.db.SqliteDataStore;
import com.raldanex.shoppingguide.db.base.DataStore;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.model.db.Goods_List_Order_By;
import com.raldanex.shoppingguide.model.db.Today_Classify;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.home1.HomeListView;
import com.raldanex.shoppingguide.page.index.home1.adapter.RecHomeCategoryListAdapter;
import com.raldanex.shoppingguide.page.index.home1.bean.GoodsPage;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 首页分类商品列表: 按分类 id 与保存的排序分页加载商品
 */
public class HomeCategoryPresenter extends GoodsPagePresenter<NormGoodsBean> implements IHomeCategoryPresenter {

    /**
     * Type passed to requestData when the full loading layout should show.
     */
    private static final int TYPE_FIRST_LOAD = 70002;
    /**
     * 分类头部与排序栏两行
     */
    private static final int HEADER_COUNT = 2;

    private final HomeListView view;
    private final DataStore dataStore;
    /**
     * Holds the goods given to the adapter. Page 1 replaces its contents, and its size is returned
     * as the shown count.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private RecHomeCategoryListAdapter adapter;
    private Today_Classify todayClassify;
    /**
     * Sort order sent with every request; "default" when nothing is saved.
     */
    private String orderBy = "default";

    public HomeCategoryPresenter(HomeListView view) {
        this.view = view;
        dataStore = new SqliteDataStore(view.getHostActivity());
    }

    /**
     * 再次可见时 fragment 报告最后可见的位置: 各页共用的浮动按钮改回跟随本列表
     */
    @Override
    public void updateFloatBtn(int position) {
        if (floatBtnListener != null && view.getRecyclerView() != null) {
            // A zero-distance scroll callback makes the listener re-read positions from this list
            // and re-point the shared button's tap at it.
            floatBtnListener.onScrolled(view.getRecyclerView(), 0, 0);
        }
    }

    /**
     * 分类头部, 本地保存的排序
     */
    @Override
    public void loadLocalData() {
        todayClassify = new Today_Classify();
        // Only the id and name come from the view; the picture is filled from page 1's response.
        todayClassify.setId(view.getCategoryId());
        todayClassify.setName(view.getCategoryName());
        orderBy = savedOrderBy();
    }

    private String savedOrderBy() {
        // Rows are keyed by "cid_" plus the category id, such as "cid_12".
        String key = "cid_" + view.getCategoryId();
        // 表很小: 取全部行在这里比对, SQL 里不拼值
        for (Goods_List_Order_By row : dataStore.query(null, "id")) {
            // The first matching row with a non-null order is used.
            if (key.equals(row.getGoodsList()) && row.getListOrderBy() != null) {
                return row.getListOrderBy();
            }
        }
        return "default";
    }

    @Override
    public void refreshAdapter() {
        // A new adapter is built on every call, wrapping the current category and goods.
        adapter = new RecHomeCategoryListAdapter(view.getHostActivity(), this, view.getCategoryId(), todayClassify, goods);
        adapter.setItemClickListener(new RecHomeCategoryListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NormGoodsBean bean = adapter.getItem(position);
                IntentNavigator.jump(view.getHostActivity(), IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
            }
        });
        adapter.setFooterClickListener(new RecHomeCategoryListAdapter.FooterClickListener() {
            @Override
            public void onFooterClick(View v, int position) {
                // A footer tap continues with the next page, which also retries a failed one.
                loadPage(currentPage + 1);
            }
        });
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setAdapter(adapter);
        floatBtnListener = new FloatBtnScrollListener(view.getFloatBtn(), view.getFloatBtnNum(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), HEADER_COUNT);
        recyclerView.addOnScrollListener(floatBtnListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // 滑到 footer 时加载下一页
                if (hasMore && !loading && view.getGridLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(currentPage + 1);
                }
            }
        });
        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error bar's button reloads from page 1 and shows the loading layout.
                requestData(TYPE_FIRST_LOAD);
            }
        });
    }

    @Override
    public void requestData(int type) {
        if (type == TYPE_FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Cleared so a refresh or a sort change always sends a new request. The newer request
        // number then discards any older response.
        loading = false;
        loadPage(1);
    }

    /**
     * 排序改变: 按新保存的排序从第一页重新加载
     */
    @Override
    public void loadData(int type) {
        // The order is read again before page 1 is requested, so the new request carries it.
        orderBy = savedOrderBy();
        requestData(type);
    }

    @Override
    Observable<ApiResponse<GoodsPage<NormGoodsBean>>> request(Map<String, Object> params) {
        params.put("", ApiParams.encode("home/category-goods"));
        params.put("cid", ApiParams.encode(view.getCategoryId()));
        params.put("sort", ApiParams.encode(orderBy));
        return ApiClient.create("http://mapi.example/")
                .getHomeCategoryGoods(ApiParams.build(params, view.getHostActivity()));
    }

    @Override
    boolean isViewDestroyed() {
        // The view reports a null recycler view once it is gone.
        return view.getRecyclerView() == null;
    }

    @Override
    void setFooterStatus(int status) {
        adapter.setFooterStatus(status);
    }

    @Override
    void showError() {
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
    }

    @Override
    int showPage(int page, GoodsPage<NormGoodsBean> data) {
        // Only page 1 carries the category picture for the header.
        if (page == 1) {
            todayClassify.setPic(data.getPic());
            goods.clear();
            goods.addAll(data.getList());
            adapter.updateData(todayClassify, goods);
        } else {
            adapter.appendGoods(data.getList());
        }
        return goods.size();
    }

    @Override
    void showLoaded() {
        // Stops the refresh, and hides the loading layout and any earlier error bar, before the
        // result or a new error is shown.
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getNetErrorLayout().setVisibility(View.GONE);
    }
}
