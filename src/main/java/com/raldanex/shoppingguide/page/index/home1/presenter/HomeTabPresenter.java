/*
 * Drives the home screen's top section for a HomeTabView. It requests the tab list and builds a
 * fragment pager from it, fills the search box with the assigned hot keyword, and sets the sign-in
 * mark, unread-message dot, floating ad and header background, each from its own request. Every
 * request subscribes on the IO scheduler and delivers on the main thread, and each view callback
 * first checks that the view still exists. The tabs field is shared by the pager adapter, the
 * category grid and getTabPresenter, so it is replaced only together with a new adapter. Sequence
 * counters drop sign and message replies that a later call has overtaken, and a repeating timer
 * polls messages until it is stopped or the view is gone.
 */
package com.raldanex.shoppingguide.page.index.home1.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.personal.bean.PointInfoBean;
import com.raldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.home1.HomeCategoryNewFragment;
import com.raldanex.shoppingguide.page.index.home1.HomePickNewFragment;
import com.raldanex.shoppingguide.page.index.home1.HomeTabView;
import com.raldanex.shoppingguide.page.index.home1.HomeWebColumnFragment;
import com.raldanex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页: Tab 列表与热搜词, 分类选择 pop, 签到状态, 新消息, 浮动广告, 头部背景, push
 */
public class HomeTabPresenter {

    /**
     * Every ApiClient in this class is created against this base; each request names its route
     * through params instead of the path.
     */
    private static final String BASE_URL = "http://mapi.example/";
    /**
     * 首页可见时检查新消息的间隔 (秒)
     */
    private static final int MSG_CHECK_SECONDS = 60;

    /**
     * 热搜词, 分类页的搜索框也读它
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final HomeTabView view;
    /**
     * The tab list the current pager adapter was built from. It starts empty, so the category grid
     * and sameTabs have a list to read before the first reply.
     */
    private List<ResponseHome.TabBean> tabs = new ArrayList<>();
    /**
     * Stays null until the first tab reply with data; until then getTabPresenter yields a
     * presenter with no page.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * The running message timer, or null when none runs; startMessageCheck always cancels the
     * previous one, so at most one polls.
     */
    private Subscription msgCheck;
    /**
     * Bumped on each loadSignStatus call. A reply is applied only if the counter still equals the
     * value captured when its request started.
     */
    private int signSeq;
    /**
     * Same scheme as signSeq, for loadMessageState.
     */
    private int msgSeq;

    public HomeTabPresenter(HomeTabView view) {
        this.view = view;
    }

    /**
     * The encoded route is the only entry before ApiParams.build completes the map using the host
     * activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode(route));
        return ApiParams.build(params, view.getHostActivity());
    }

    /**
     * Both callbacks run on the main thread, so they may touch views. The Subscription is not
     * kept, so nothing here cancels these requests, and every callback must check the view itself.
     */
    private <T> void request(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /**
     * 视图已销毁 (Fragment 解绑后) 时不再更新
     */
    private boolean isViewGone() {
        return view.getSearchRecommendView() == null;
    }

    /**
     * 请求 Tab 列表: 填充 ViewPager 与 Tab 条, 以及热搜词
     */
    public void refresh() {
        // Rewired on each refresh so the reload button always repeats the whole tab request;
        // setting it again only replaces the listener.
        view.getNetErrorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        request(ApiClient.create(BASE_URL).getHomeTabs(params("home/tabs")),
                new Action1<ApiResponse<ResponseHome.TabList>>() {
                    @Override
                    public void call(ApiResponse<ResponseHome.TabList> response) {
                        if (isViewGone()) {
                            return;
                        }
                        // A reply without data or tabs is treated like a failure: the error layout
                        // shows and the existing pager and search text are left as they were.
                        if (response.getData() == null || response.getData().getTabs() == null) {
                            view.getNetErrorLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getNetErrorLayout().setVisibility(View.GONE);
                        // The pager is updated first, then the search box text from the same
                        // reply.
                        showTabs(response.getData().getTabs());
                        showHotSearch(response.getData().getHot_search());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The log is always written, but the error layout is shown only while the
                        // view still exists.
                        LogUtil.error("HomeTabPresenter-refresh-->" + throwable);
                        if (!isViewGone()) {
                            view.getNetErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The pager is rebuilt only when the tabs differ. The first call always builds, because
     * pagerAdapter is still null.
     */
    private void showTabs(List<ResponseHome.TabBean> newTabs) {
        if (pagerAdapter != null && sameTabs(newTabs)) {
            // Tab 没变: 保留现有页面 (下拉刷新由当前页自己完成)
            return;
        }
        // Must be assigned before the adapter is created, because getCount, getItem and
        // getPageTitle read this field on every call.
        tabs = newTabs;
        pagerAdapter = new TabPagerAdapter(view.getChildFragmentManager());
        view.getViewPager().setAdapter(pagerAdapter);
        // Reattaches the tab strip to the pager now holding the new adapter, so its titles follow
        // the new tabs.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    /**
     * Compares name and type position by position. For example, old [pick, category] against new
     * [category, pick] differs at index 0 and forces a rebuild. Ids, cids and urls are not
     * compared, so a tab that changed only its url keeps its old page.
     */
    private boolean sameTabs(List<ResponseHome.TabBean> newTabs) {
        if (newTabs.size() != tabs.size()) {
            return false;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (!String.valueOf(tabs.get(i).getName()).equals(newTabs.get(i).getName())
                    || !String.valueOf(tabs.get(i).getType()).equals(newTabs.get(i).getType())) {
                return false;
            }
        }
        return true;
    }

    private void showHotSearch(List<Goods_Search_Hot_New> list) {
        // A missing list becomes empty, so readers of the static hotSearchList never get null. The
        // search box is cleared when no keyword is assigned.
        hotSearchList = list != null ? list : new ArrayList<Goods_Search_Hot_New>();
        Goods_Search_Hot_New keyword = assignedKeyword();
        view.getSearchRecommendView().setText(keyword != null ? keyword.getName() : "");
    }

    /**
     * 指定显示在搜索框里的热搜词 (assign 为 1), 没有时为 null
     */
    private Goods_Search_Hot_New assignedKeyword() {
        // The first match wins. For example, in [a(assign 0), b(assign 1), c(assign 1)] it returns
        // b.
        for (Goods_Search_Hot_New keyword : hotSearchList) {
            if (keyword.getAssign() == 1) {
                return keyword;
            }
        }
        return null;
    }

    /**
     * 打开搜索, 带上搜索框里显示的热搜词
     */
    public void openSearch() {
        // Passes the same keyword the search box shows, or null when none is assigned, because
        // both come from assignedKeyword.
        IntentNavigator.toSearch(view.getHostActivity(), "intent_search_from_normal_start", assignedKeyword());
    }

    /**
     * 分类选择 pop 的网格: 每个 Tab 一格
     */
    public void loadCategoryGrid() {
        // Built from the same tabs as the pager, so grid cell i matches pager page i; before the
        // first tab reply the grid is empty.
        List<String> names = new ArrayList<>();
        for (ResponseHome.TabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /**
     * 头部签到部分: 未登录或今日未签到显示未签到部分, 已签到显示签到 Gif
     */
    public void loadSignStatus() {
        // 只显示最近一次请求的结果 (换了用户后, 之前的回复作废)
        final int seq = ++signSeq;
        final Activity activity = view.getHostActivity();
        // Without an activity or a login, the unsigned part shows at once, and the counter bumped
        // above also discards any reply still in flight.
        if (activity == null || !LoginStateUtil.isLogin(activity)) {
            showSigned(false);
            return;
        }
        request(ApiClient.create(BASE_URL).getPointInfo(params("user/point")),
                new Action1<ApiResponse<PointInfoBean>>() {
                    @Override
                    public void call(ApiResponse<PointInfoBean> response) {
                        if (seq == signSeq) {
                            // Only is_sign equal to 1 counts as signed; a reply without data shows
                            // the unsigned part.
                            showSigned(response.getData() != null && response.getData().getIs_sign() == 1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures only log; the header keeps whatever it showed before.
                        LogUtil.error("HomeTabPresenter-loadSignStatus-->" + throwable);
                    }
                });
    }

    private void showSigned(boolean signed) {
        if (isViewGone()) {
            return;
        }
        // The two parts are always set opposite to each other, so exactly one is visible.
        view.getNotSignedLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignedLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    /**
     * 消息入口的新消息红点
     */
    public void loadMessageState() {
        // Same sequence guard as loadSignStatus. For example, a logout between two polls makes the
        // older reply's seq 1 differ from msgSeq 2, so it is ignored.
        final int seq = ++msgSeq;
        final Activity activity = view.getHostActivity();
        if (activity == null || !LoginStateUtil.isLogin(activity)) {
            showMessagePoint(false);
            return;
        }
        request(ApiClient.create(BASE_URL).getMessageState(params("user/msg-state")),
                new Action1<ApiResponse<ResponseHome.MsgState>>() {
                    @Override
                    public void call(ApiResponse<ResponseHome.MsgState> response) {
                        if (seq == msgSeq) {
                            // Any unread count above zero shows the dot: 3 shows it, while 0 or
                            // missing data hides it.
                            showMessagePoint(response.getData() != null && response.getData().getUnread() > 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the dot keeps its current state.
                        LogUtil.error("HomeTabPresenter-loadMessageState-->" + throwable);
                    }
                });
    }

    private void showMessagePoint(boolean show) {
        if (!isViewGone()) {
            view.getMsgPointView().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 浮动广告: 服务器有时显示, 关闭按钮隐藏
     */
    public void loadFloatAd() {
        // The close button only hides the layout; a later loadFloatAd reply with ads shows it
        // again.
        view.getFloatAdCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatAdLayout().setVisibility(View.GONE);
            }
        });
        request(ApiClient.create(BASE_URL).getHomeAds(params("home/float-ad")),
                new Action1<ApiResponse<List<ResponseHome.AdBean>>>() {
                    @Override
                    public void call(ApiResponse<List<ResponseHome.AdBean>> response) {
                        if (isViewGone()) {
                            return;
                        }
                        List<ResponseHome.AdBean> ads = response.getData();
                        // No ads hides the layout; a failed request leaves its visibility
                        // unchanged.
                        if (ads == null || ads.isEmpty()) {
                            view.getFloatAdLayout().setVisibility(View.GONE);
                            return;
                        }
                        // Only the first ad is used; its image load is started before the layout
                        // is made visible.
                        ImageLoader.display(view.getHostActivity(), ads.get(0).getImage(), view.getFloatAdImageView());
                        view.getFloatAdLayout().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeTabPresenter-loadFloatAd-->" + throwable);
                    }
                });
    }

    /**
     * 头部背景: banner 给出的颜色
     */
    public void loadBanner() {
        // Uses the same ad endpoint as the floating ad, with the banner route.
        request(ApiClient.create(BASE_URL).getHomeAds(params("home/banner")),
                new Action1<ApiResponse<List<ResponseHome.AdBean>>>() {
                    @Override
                    public void call(ApiResponse<List<ResponseHome.AdBean>> response) {
                        // The background view comes from a static getter on IndexHomeNewFragment
                        // and may be null, in which case the reply is dropped.
                        View background = IndexHomeNewFragment.getBacBannerView();
                        List<ResponseHome.AdBean> banners = response.getData();
                        if (isViewGone() || background == null || banners == null || banners.isEmpty()) {
                            return;
                        }
                        try {
                            // Only the first banner's color is used. A value parseColor rejects is
                            // logged, and the background keeps its previous color.
                            background.setBackgroundColor(Color.parseColor(banners.get(0).getBg_color()));
                        } catch (RuntimeException e) {
                            LogUtil.error("HomeTabPresenter-loadBanner-->" + e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeTabPresenter-loadBanner-->" + throwable);
                    }
                });
    }

    /**
     * 首页重新可见: 签到状态可能已在签到或登录页改变
     */
    public void onVisible() {
        // Only the sign status is reloaded here; the unread dot is refreshed by the
        // startMessageCheck timer.
        loadSignStatus();
    }

    /**
     * 可见期间定时检查新消息
     */
    public void startMessageCheck() {
        // Cancelling first keeps a single timer even when start is called twice in a row.
        stopMessageCheck();
        // interval's first tick comes only after one full period, not at once. Ticks are produced
        // on RxJava's computation scheduler and handled on the main thread.
        msgCheck = Observable.interval(MSG_CHECK_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (isViewGone()) {
                            // The timer stops itself once the view is gone, so polling ends even
                            // if stopMessageCheck was never called.
                            stopMessageCheck();
                        } else {
                            loadMessageState();
                        }
                    }
                });
    }

    /**
     * Does nothing when no timer runs. Clearing the field lets both startMessageCheck and the tick
     * handler call this.
     */
    public void stopMessageCheck() {
        if (msgCheck != null) {
            msgCheck.unsubscribe();
            msgCheck = null;
        }
    }

    /**
     * 打开 push 给的网页
     */
    public void openUrl(String url) {
        // An empty string goes where other jump calls pass a title.
        IntentNavigator.jump(view.getHostActivity(), IntentNavigator.JUMP_WEB, url, "");
    }

    /**
     * 第 index 个 Tab 页
     */
    public TabPresenter getTabPresenter(int index) {
        // Looks up the fragment the adapter currently holds at that position. A page the pager has
        // destroyed, or any index before the first tab reply, gives a TabPresenter whose
        // dispatchIntent does nothing.
        return new TabPresenter(pagerAdapter != null ? pagerAdapter.pages.get(index) : null);
    }

    /**
     * 把 push 交给一个 Tab 页的 onNewIntent
     */
    public static class TabPresenter {
        private final BaseFragment page;

        TabPresenter(BaseFragment page) {
            this.page = page;
        }

        public void dispatchIntent(Intent intent) {
            if (page != null) {
                // Forwards only when a page was found; otherwise the intent is dropped.
                page.onNewIntent(intent);
            }
        }
    }

    /**
     * 按 Tab 的 type 建页面: pick 精选, category 分类商品, web 网页专栏
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Live pages by position: filled by instantiateItem and cleared by destroyItem, so it
         * holds only fragments the pager currently keeps.
         */
        final SparseArray<BaseFragment> pages = new SparseArray<>();

        TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Every fragment also gets its position. Any type other than pick or category,
            // including null, falls through to a web column with the tab url.
            ResponseHome.TabBean tab = tabs.get(position);
            if ("pick".equals(tab.getType())) {
                return HomePickNewFragment.newInstance(tab.getName(), tab.getId(), position);
            } else if ("category".equals(tab.getType())) {
                return HomeCategoryNewFragment.newInstance(tab.getName(), tab.getCid(), position);
            }
            return HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment the pager already holds or restored, or a new one
            // from getItem. Recording here rather than in getItem therefore also catches existing
            // and restored pages.
            Object page = super.instantiateItem(container, position);
            pages.put(position, (BaseFragment) page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before super releases the fragment, so the map never points at a page being
            // destroyed.
            pages.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Reads the field each time; showTabs replaces it only together with a new adapter, so
            // the count always matches the pages this adapter builds.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
