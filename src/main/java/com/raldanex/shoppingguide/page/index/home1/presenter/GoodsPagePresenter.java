/*
 * Base for the home screen's paged goods lists. loadPage blocks overlapping requests with the
 * loading flag and numbers each request so only the newest response is applied. It builds page and
 * size params and asks the subclass for the request. On the main thread it either shows the page
 * and works out whether more pages remain, or reports the failure. Subclasses provide the request,
 * view checks and rendering hooks, and must set floatBtnListener before the first successful load.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.home1.bean.GoodsPage;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页分页商品列表 (精选与分类共用): 按页请求, 失败时第一页显示出错, 之后的页 footer 显示加载失败
 */
abstract class GoodsPagePresenter<T> {

    /**
     * Items requested per page.
     */
    private static final int PAGE_SIZE = 6;

    /**
     * Created by subclasses; its total is refreshed after every shown page.
     */
    FloatBtnScrollListener floatBtnListener;
    /**
     * Last page shown; the next request is currentPage + 1.
     */
    int currentPage;
    /**
     * True while a request is in flight. Subclasses clear it before a reload, so an older request
     * cannot block a refresh.
     */
    boolean loading;
    /**
     * Whether another page may exist; the subclasses' scroll listeners check it before paging.
     */
    boolean hasMore;
    // 最近一次请求的序号: 之后又发了请求 (刷新或换了排序) 时, 先前请求的结果作废
    private int lastRequest;

    // 加上路由等参数请求一页 (params 已有 page 与 size)
    abstract Observable<ApiResponse<GoodsPage<T>>> request(Map<String, Object> params);

    abstract boolean isViewDestroyed();

    abstract void setFooterStatus(int status);

    // 停止刷新等加载状态
    abstract void showLoaded();

    abstract void showError();

    // 显示一页 (第一页替换列表), 返回已有的商品数
    abstract int showPage(int page, GoodsPage<T> data);

    void loadPage(final int page) {
        // A call while loading is ignored, so repeated scroll callbacks issue only one request.
        if (loading) {
            return;
        }
        loading = true;
        // The request is numbered before sending, and each callback compares its number with
        // lastRequest on arrival.
        final int request = ++lastRequest;
        // Page one relies on the view's loading or refresh indicators instead of the footer.
        if (page > 1) {
            setFooterStatus(FooterViewHolder.STATUS_LOADING);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + PAGE_SIZE));
        request(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<GoodsPage<T>>>() {
            @Override
            public void call(ApiResponse<GoodsPage<T>> response) {
                // A stale response is dropped without touching loading, because the newer request
                // owns that flag.
                if (request != lastRequest) {
                    return;
                }
                GoodsPage<T> data = response == null ? null : response.getData();
                // A response without data or without a list is handled as a failure.
                if (data == null || data.getList() == null) {
                    onLoadFailed(page, null);
                    return;
                }
                loading = false;
                // loading is cleared before this check, so a destroyed view cannot leave the
                // presenter stuck.
                if (isViewDestroyed()) {
                    return;
                }
                showLoaded();
                int count = showPage(page, data);
                currentPage = page;
                // Example: total 20 with 18 goods shown means more pages remain. An empty page
                // stops paging even when the total is larger.
                hasMore = count < data.getTotal() && !data.getList().isEmpty();
                // The footer stays in loading state while more pages exist, which is what the
                // scroll listeners react to.
                setFooterStatus(hasMore ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_NO_MORE);
                floatBtnListener.setTotal(data.getTotal());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors from superseded requests are ignored.
                if (request == lastRequest) {
                    onLoadFailed(page, throwable);
                }
            }
        });
    }

    private void onLoadFailed(int page, Throwable throwable) {
        LogUtil.error(getClass().getSimpleName() + "-loadPage-" + page + "-->" + throwable);
        loading = false;
        if (isViewDestroyed()) {
            return;
        }
        showLoaded();
        // A failed first page means no list, so the error view shows. Later pages keep the goods
        // already shown and mark the footer as failed.
        if (page == 1) {
            showError();
        } else {
            setFooterStatus(FooterViewHolder.STATUS_LOAD_ERROR);
        }
    }
}
