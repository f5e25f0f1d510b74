/*
 * Goods search page. doSearch checks the box text, resets the list and starts a fresh search at
 * page 1. requestGoods fetches search/goods for the current keyword and page, and reaching the end
 * of the list or clicking a failed footer asks for the next page. keyword, page, loading and
 * hasMore are shared by all these paths, and searchCount tags each request so that a reply
 * belonging to an older search is dropped. An incoming keyword pre-fills the box, but only
 * arrivals marked as jumps search right away.
 */
package com.raldanex.shoppingguide.page.search1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.search1.adapter.SearchGoodsListAdapter;
import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.ui.widget.CleanableEditText;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品搜索: 搜索框带入打开时的热词 (跳转来的关键词直接搜索), 分页请求 search/goods, 滑到末尾加载下一页
 */
public class SearchActivity extends BaseActivity {

    private CleanableEditText edtKeyword;
    private LinearLayoutManager layoutManager;
    private SearchGoodsListAdapter adapter;
    private View tvNone;
    private View linearLoading;
    private View linearErrorReload;

    private String keyword;
    /**
     * page is the last page loaded for the current keyword, 0 before any success. hasMore starts
     * false, so the scroll listener cannot fetch anything before a first search has returned.
     */
    private int page;
    private boolean loading;
    private boolean hasMore;
    /**
     * 第几次搜索: 之前搜索的结果晚到时丢弃 (连点搜索或换了关键词)
     */
    private int searchCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtKeyword = findViewById(R.id.edt_search_keyword);
        tvNone = findViewById(R.id.tv_search_none);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.tv_search_do_search).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        RecyclerView recycler = findViewById(R.id.recycler_search_result);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new SearchGoodsListAdapter(this);
        // The activity itself is the footer listener; onClick sends any id it does not recognise
        // to the next-page branch.
        adapter.setFooterClickListener(this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The same end-of-list test as the order lists. loading is set before posting so
                // that further scroll events cannot queue a second request.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // 布局过程中不改列表, 放到下一轮加载
                    loading = true;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            requestGoods(page + 1);
                        }
                    });
                }
            }
        });

        String hotKeyword = intent.getStringExtra(IntentNavigator.EXTRA_SEARCH_KEYWORD);
        if (hotKeyword != null) {
            edtKeyword.setText(hotKeyword);
            // The cursor is placed after the pre-filled keyword so typing continues it.
            edtKeyword.setSelection(hotKeyword.length());
        }
    }

    @Override
    protected void loadData() {
        // Any other arrival just leaves the keyword in the box until the user searches.
        if ("intent_search_from_jump".equals(intent.getStringExtra(IntentNavigator.EXTRA_SEARCH_FROM))) {
            doSearch();
        }
    }

    private void doSearch() {
        String text = edtKeyword.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        keyword = text;
        // Incrementing the counter makes every request still in flight stale. Example: search A is
        // sent as count 1 and the user then searches B (count 2); when A's reply arrives carrying
        // 1, it is ignored.
        searchCount++;
        tvNone.setVisibility(View.GONE);
        // Page-1 results are later appended, not set, so the previous keyword's rows must be
        // cleared here first.
        adapter.setGoodsList(null);
        adapter.setFooterStatus(FooterViewHolder.STATUS_HIDDEN, "");
        linearLoading.setVisibility(View.VISIBLE);
        requestGoods(1);
    }

    private void requestGoods(final int requestPage) {
        // Captured when the request is sent, and compared with searchCount when the reply comes
        // back.
        final int search = searchCount;
        loading = true;
        linearErrorReload.setVisibility(View.GONE);
        // Only next pages show the footer spinner; page 1 relies on the full-screen loader shown
        // by doSearch.
        if (requestPage > 1) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING, "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("search/goods"));
        params.put("keyword", ApiParams.encode(keyword));
        params.put("page", ApiParams.encode(requestPage + ""));
        ApiClient.create("http://mapi.example/")
                .getSearchGoods(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<SearchResultGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<SearchResultGoodsBean>> response) {
                        // A stale reply returns without clearing loading; the newer request has
                        // already set it and will clear it itself.
                        if (search != searchCount) {
                            return;
                        }
                        List<SearchResultGoodsBean> list = response == null ? null : response.getData();
                        if (list == null) {
                            onFailed(requestPage);
                            return;
                        }
                        loading = false;
                        linearLoading.setVisibility(View.GONE);
                        page = requestPage;
                        // An empty page ends paging, while any non-empty page allows another
                        // request.
                        hasMore = !list.isEmpty();
                        adapter.appendGoodsList(list);
                        // An empty first page shows the none hint instead of a footer.
                        if (requestPage == 1 && list.isEmpty()) {
                            tvNone.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setFooterStatus(hasMore ? FooterViewHolder.STATUS_HIDDEN
                                    : FooterViewHolder.STATUS_NO_MORE, "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SearchActivity-HTTP_ERROR->" + throwable);
                        if (search == searchCount) {
                            onFailed(requestPage);
                        }
                    }
                });
    }

    /**
     * A failed next page leaves page unchanged and shows the footer error, so clicking the footer
     * retries the same number. A failed first page shows the reload panel, whose button reruns
     * doSearch with whatever text is now in the box.
     */
    private void onFailed(int requestPage) {
        loading = false;
        linearLoading.setVisibility(View.GONE);
        if (requestPage > 1) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOAD_ERROR, "");
        } else {
            linearErrorReload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // linear_left_back is passed to the base handler explicitly, because the default
            // branch here means a footer click.
            case R.id.linear_left_back:
                super.onClick(v);
                break;
            case R.id.tv_search_do_search:
            case R.id.btn_net_error_reload:
                doSearch();
                break;
            case R.id.tv_net_error_go_net_setting:
                IntentUtil.openNetSettings(this);
                break;
            default:
                // footer: 重新加载下一页
                requestGoods(page + 1);
                break;
        }
    }
}
