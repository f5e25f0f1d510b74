/*
 * A lazily loaded child fragment that shows a vertical tab list of top-level categories beside a
 * vertical pager of per-category content. createRootView inflates the layout and keeps the tab
 * layout, pager, refresh layout and activity. initViews adds the click and refresh listeners and
 * links tabs and pager in both directions. Once the fragment is visible and prepared, loadData
 * shows the hot search keyword and, if the pager still has no adapter, calls loadCategories. That
 * method shows a loading state, fetches categories off the main thread, builds tab items and
 * content rows, and hands them to the static showCategoryTabs and updateCategoryContent; on
 * failure it shows a reload panel. The tab layout, pager, activity and adapter are static, shared
 * with those static methods, and onDestroyView cancels the request and clears them.
 */
package com.raldanex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.raldanex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.raldanex.shoppingguide.page.index.category.bean.ResponseCategoryPro.DataBean;
import com.raldanex.shoppingguide.page.index.category1.adapter.CategoryContentPagerAdapter;
import com.raldanex.shoppingguide.page.index.category1.adapter.CategoryLevel2ListAdapter;
import com.raldanex.shoppingguide.page.index.category1.adapter.CategoryTabAdapter;
import com.raldanex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.raldanex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.raldanex.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.raldanex.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.raldanex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTab;
import com.raldanex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeTabPresenter;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.intent.IntentUtil;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-头部分类
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {
    /**
     * Bound by the generated ViewBinder and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;//搜索词
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Keyword passed to the search screen on tap; it stays null until showHotSearchKeyword first
     * runs.
     */
    Goods_Search_Hot_New hotSearchKeyword;
    /**
     * Static so the static showCategoryTabs can reach it; set in createRootView and cleared in
     * onDestroyView.
     */
    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;

    /**
     * Used by click handlers, adapter creation and tab building; null after onDestroyView.
     */
    static FragmentActivity activity;
    /**
     * Created empty by each loadCategories call and filled by updateCategoryContent, which does
     * nothing while this is null.
     */
    static CategoryContentPagerAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the most recent category request so onDestroyView can unsubscribe it if it is still
     * running.
     */
    private Subscription categoriesRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstLoad) {

        }
    }

    @Override
    protected void initViews() {
        // The search bar opens search with whatever hotSearchKeyword holds at tap time.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索
                IntentNavigator.toSearch(activity, "intent_search_from_normal_start",
                        hotSearchKeyword);
            }
        });
        tvNetErrorGoNetSetting.setOnClickListener(this);
        // The refresh layout is found by hand in createRootView rather than bound, and a pull runs
        // onRefresh.
        swipeToLoadLayout.setOnRefreshListener(this);
        setupListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void loadData() {
        // Both base-class flags must hold, so work waits until the view is ready and the user can
        // see it.
        if (isVisibleToUser && isPrepared) {
            showHotSearchKeyword();
            // Any exception, such as from a pager that is no longer set, is logged and not
            // rethrown.
            try {
                // A non-null adapter means categories were already requested for this view, so
                // becoming visible again does not refetch; only refresh or the reload button do.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Chooses from the shared hot search list the last entry whose assign value is 1 and shows its
     * name. If no entry matches, a new empty object is kept instead, and an empty or null name
     * clears the text.
     */
    private void showHotSearchKeyword() {
        // Does nothing once views are unbound.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeTabPresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            // There is no break, so a later match replaces an earlier one: for assign values 0, 1,
            // 1 the third entry is chosen.
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                //获取指定的关键词
                if (hotSearch.getAssign() == 1) {
                    hotSearchKeyword = hotSearch;
                }
            }
            String name = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        // These three views are looked up directly because, as noted below, binding has not
        // happened yet at this point.
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // isPrepared 与 loadData 由基类在绑定视图、initViews 之后处理, 这里视图还未绑定
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsUtil.onPageEnd(getContext(), "");
    }

    @Override
    public void onClick(View v) {
        // Only the network-settings link is handled here; any other view sent to this listener
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_net_error_go_net_setting:
                IntentUtil.openNetSettings(activity);
                break;
        }
    }


    private void setupListeners() {
        // Tab taps move the pager and pager changes select the tab, which keeps both showing the
        // same category index.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTab tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTab tab, int position) {

            }
        });

        //设置页面切换监听
        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 加载垂直viewpager
     */
    private void loadCategories() {
        // Content is hidden with INVISIBLE, so it keeps its layout space, until the response
        // arrives.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // A new empty adapter replaces any earlier one, so a refresh starts from a blank pager.
        // Its non-null adapter also stops loadData from requesting again.
        adapter = new CategoryContentPagerAdapter(activity.getSupportFragmentManager(), new ArrayList<CategoryLevel2Base>());
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DimenUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);

        //请求接口
        Map<String, Object> classParams = new HashMap<>();
        classParams.put("", ApiParams.encode("home/agg-class"));
        classParams.put("type", ApiParams.encode("0"));
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can update views.
        categoriesRequest = ApiClient.create("http://mapi.example/")
                .getCategoryPro(ApiParams.build(classParams, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseCategoryPro>() {
            @Override
            public void call(ResponseCategoryPro responseCategoryPro) {

                // A null response is handled like a failure and shows the reload panel.
                if (responseCategoryPro != null) {
                    LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                    List<DataBean> data = responseCategoryPro.getData();
                    List<CategoryLevel1> level1DataList = new ArrayList<>();
                    List<CategoryLevel2Base> level2BaseDataList = new ArrayList<>();
                    //遍历数据,实例化实体
                    for (int i = 0; i < data.size(); i++) {
                        DataBean dataBean = data.get(i);
                        CategoryLevel1 level1 = new CategoryLevel1();
                        level1.setC_id(dataBean.getCid());
                        level1.setTitle(dataBean.getName());
                        level1DataList.add(level1);

                        String name = dataBean.getName();
                        CategoryLevel2Base level2Base = new CategoryLevel2Base();
                        List<CategoryLevel2> level2DataList = new ArrayList();

                        // A category without a name gets no title row and leaves the page's id and
                        // name unset, though its tab is still added.
                        if (!TextUtils.isEmpty(name)) {
                            //标题
                            level2Base.setC_id(dataBean.getCid());
                            level2Base.setC_name(name);

                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(dataBean.getCid());
                            level2.setItem_type(CategoryLevel2ListAdapter.TYPE_TITLE);
                            level2.setTitle(dataBean.getName());
                            level2.setJump_type(dataBean.getJump_type());
                            level2.setJump_value(dataBean.getJump_value());
                            level2DataList.add(level2);
                        }

                        //banner
                        String bannerPic = dataBean.getBanner();
                        if (!TextUtils.isEmpty(bannerPic)) {
                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(dataBean.getCid());
                            level2.setItem_type(CategoryLevel2ListAdapter.TYPE_BANNER);
                            level2.setTitle(dataBean.getName());
                            level2.setPic(bannerPic);
                            level2.setJump_type(dataBean.getJump_type());
                            level2.setJump_value(dataBean.getJump_value());
                            level2DataList.add(level2);
                        }

                        List<DataBean.SubClassBean> subClassBeanList = dataBean.getSub_class();
                        DataBean.SubClassBean subClassBean;
                        // Subclass rows take title, icon and jump target from the subclass, but
                        // the id from the parent category.
                        for (int j = 0; j < subClassBeanList.size(); j++) {
                            subClassBean = subClassBeanList.get(j);
                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(dataBean.getCid());
                            level2.setItem_type(CategoryLevel2ListAdapter.TYPE_SUB_CLASS);
                            level2.setTitle(subClassBean.getName());
                            level2.setPic(subClassBean.getIcon());
                            level2.setJump_type(subClassBean.getJump_type());
                            level2.setJump_value(subClassBean.getJump_value());
                            level2DataList.add(level2);
                        }
                        level2Base.setCategoryLevel2(level2DataList);
                        level2BaseDataList.add(level2Base);
                    }

                    //请求结束
                    linearLoading.setVisibility(View.GONE);
                    linearCategoryBase.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setRefreshing(false);
                    //加载一级列表
                    showCategoryTabs(level1DataList);
                    //加载二级分类内容
                    updateCategoryContent(level2BaseDataList);
                } else {
                    showErrorReload();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors end in the same reload panel as a null response, then are logged.
                showErrorReload();
                LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->"
                        + throwable.toString());
                throwable.printStackTrace();
            }

        });
    }


    /**
     * 请求失败时，展示刷新按钮
     */

    private void showErrorReload() {
        // Skipped once views are unbound, as after onDestroyView.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(false);
            // The listener is set again on each failure. A tap calls loadCategories, which hides
            // this panel again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 设置分类标题
     */

    public static void showCategoryTabs(List<CategoryLevel1> dataList) {
        // Relies on the static tabLayout and activity, so it only works between createRootView and
        // onDestroyView.
        tabLayout.setTabHeight(DimenUtil.dpToPx(45f));
        tabLayout.setTabAdapter(new CategoryTabAdapter(activity, dataList));
    }


    /**
     * 设置一级分类下的二级详情分类以及banner海报信息
     */
    public static void updateCategoryContent(List<CategoryLevel2Base> dataList) {
        // Ignored when no adapter exists, for example after onDestroyView.
        if (adapter != null) {
            adapter.setDataList(dataList);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always refetches, unlike loadData, which skips the request once an
        // adapter exists.
        loadCategories();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. Then the pending request is unsubscribed so its callbacks no
        // longer run, and the statics are cleared so the class keeps no destroyed view or
        // activity.
        ButterKnife.unbind(this);
        if (categoriesRequest != null) {
            categoriesRequest.unsubscribe();
        }
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }
}
