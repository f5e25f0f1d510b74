/*
 * Loads one web-column tab. The page HTML is fetched through ApiClient on the IO scheduler and
 * handed to the WebView on the main thread, with the tab url as base, so relative links resolve as
 * on the live page. init must run before loadData: it installs the client that hides the loading
 * layout when the page finishes, and wires the reload button back to loadData. Network failures
 * and failures reading the body share one path, which stops the refresh indicator and swaps the
 * loading layout for the error layout.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.page.index.home1.HomeWebColumnView;
import com.raldanex.shoppingguide.util.common.LogUtil;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网页专栏: 从服务器取页面交给 WebView, 加载中与出错的视图, 下拉刷新
 */
public class HomeWebColumnPresenter implements IHomeWebColumnPresenter {

    private static final String BASE_URL = "http://mapi.example/";

    private final HomeWebColumnView view;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Null once the fragment's views are gone, so a late page finish changes nothing.
                if (view.getLoadingLayout() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        final String url = view.getPageUrl();
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // 服务器地址下的页面按相对路径请求, 由 ApiClient 指向实际的服务器
        String path = url.startsWith(BASE_URL) ? url.substring(BASE_URL.length()) : url;
        ApiClient.create(BASE_URL).getWebColumnPage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        String html;
                        try {
                            // string() reads the whole body, and an IO failure there takes the
                            // same error path as a failed request.
                            html = body.string();
                        } catch (Exception e) {
                            onLoadFailed(e);
                            return;
                        }
                        // A null WebView means the view was torn down, so the reply is dropped.
                        if (view.getWebView() == null) {
                            return;
                        }
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The loading layout stays visible until the onPageFinished set in init
                        // hides it.
                        view.getWebView().loadDataWithBaseURL(url, html, "text/html", "utf-8", url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadFailed(throwable);
                    }
                });
    }

    private void onLoadFailed(Throwable throwable) {
        LogUtil.error("HomeWebColumnPresenter-loadData-->" + throwable);
        if (view.getWebView() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
