/*
 * Runs the favourites page: reset builds the adapter and wires the clicks, then loadData shows a
 * not-logged-in panel or fetches the favourites. The list call and the delete call both go through
 * request. Its success handler shows the counts, unticks both select boxes and replaces the rows,
 * while an error shows the reload panel. Manage mode is kept both here and in the adapter, and
 * setManageMode changes both together. reset must run before loadData or any click, since it sets
 * activity and adapter.
 */
package com.raldanex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.favorite.bean.CollectListBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.net.ApiService;
import com.raldanex.shoppingguide.page.favorite.CollectView;
import com.raldanex.shoppingguide.page.favorite.adapter.CollectGoodsListAdapter;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏页: 未登录显示登录提示; 登录后从接口加载收藏的商品, 管理模式下勾选并删除
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    /** 刷新 (可见时、下拉时) */
    public static final int LOAD_REFRESH = 70001;
    /** 首次加载, 显示加载中 */
    public static final int LOAD_FIRST = 70002;

    private final CollectView view;
    private Activity activity;
    private CollectGoodsListAdapter adapter;
    private boolean manageMode;
    /**
     * Set while a request is running; it only holds off LOAD_REFRESH, so a first load, a reload or
     * a delete still starts another request.
     */
    private boolean loading;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        activity = view.getHostActivity();
        adapter = new CollectGoodsListAdapter(activity);
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getCheckboxCollectInvalid().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(this);
        // Needs the adapter made above; it also sets the manage text and hides the checkbox rows
        // and the delete button.
        setManageMode(false);
    }

    @Override
    public void loadData(int type) {
        if (!LoginStateUtil.isLogin(activity)) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            // A logged-out user gets the login panel, a stopped refresh spinner, zero counts and
            // an empty list; setGoodsList(null) clears the rows because a null list adds nothing.
            view.getSwipeToLoadLayout().setRefreshing(false);
            showCounts(0, 0);
            adapter.setGoodsList(null);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // A pull or visibility refresh during a running request is dropped; the running request
        // stops the spinner when it ends.
        if (loading && type == LOAD_REFRESH) {
            return;
        }
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("user/collect-goods"));
        request(ApiClient.create("http://mapi.example/").getCollectGoods(ApiParams.build(params, activity)));
    }

    @Override
    public void onClick(View v) {
        if (v == view.getCollectManageLayout()) {
            setManageMode(!manageMode);
        } else if (v == view.getCheckboxCollectAll()) {
            // The click has already toggled the checkbox, so isChecked gives its new state.
            adapter.select(view.getCheckboxCollectAll().isChecked(), false);
        } else if (v == view.getCheckboxCollectInvalid()) {
            adapter.select(view.getCheckboxCollectInvalid().isChecked(), true);
        } else if (v == view.getCollectDeleteLayout()) {
            deleteSelected();
        } else if (v == view.getErrorReloadButton()) {
            loadData(LOAD_FIRST);
        }
    }

    private void setManageMode(boolean on) {
        manageMode = on;
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
        view.getAllCbxLayout().setVisibility(visibility);
        view.getInvalidCbxLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setManageMode(on);
    }

    private void deleteSelected() {
        // Nothing ticked: only a toast, no request.
        if (adapter.getSelectedIds().isEmpty()) {
            Toast.makeText(activity, R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("user/collect-delete"));
        // Ids are joined by commas in the set's iteration order, e.g. ids 3 and 7 give "3,7" or
        // "7,3", then the whole text is encoded.
        params.put("ids", ApiParams.encode(TextUtils.join(",", adapter.getSelectedIds())));
        request(ApiClient.create("http://mapi.example/").deleteCollectGoods(ApiParams.build(params, activity)));
    }

    /**
     * 列表与删除接口都返回当前的收藏
     */
    private void request(Observable<ApiResponse<CollectListBean>> call) {
        // Set before subscribing; each handler clears it through loadFinished.
        loading = true;
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<CollectListBean>>() {
            @Override
            public void call(ApiResponse<CollectListBean> response) {
                // loadFinished clears loading first; if the page is gone, nothing is drawn.
                if (!loadFinished()) {
                    return;
                }
                CollectListBean data = response.getData();
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // The counts come from the server's numbers, not from the rows received.
                showCounts(data.getAll_num(), data.getInvalid_num());
                view.getCheckboxCollectAll().setChecked(false);
                view.getCheckboxCollectInvalid().setChecked(false);
                // setGoodsList clears the adapter's selection, so after a delete nothing stays
                // ticked, which matches the unticked boxes; manage mode stays on.
                adapter.setGoodsList(data.getList());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("CollectPresenterImpl-request-->" + throwable);
                // The error path clears loading too, so a later refresh is allowed.
                if (loadFinished()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 结束加载状态; 视图已销毁 (页面已关闭) 时返回 false
     */
    private boolean loadFinished() {
        // loading is cleared even when the view is gone, so the flag does not stay set after a
        // closed page's request ends.
        loading = false;
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }

    private void showCounts(int allNum, int invalidNum) {
        // Fills the two count labels; loadData passes zeros for a logged-out user.
        view.getCollectAllNum().setText(String.valueOf(allNum));
        view.getCollectInvalidNum().setText(String.valueOf(invalidNum));
    }
}
