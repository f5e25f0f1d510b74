/*
 * Home screen fragment that inflates the home layout, keeps most of its views in static fields,
 * and hands them to a HomeTabPresenter through the HomeTabView getters so the presenter can fill
 * in tabs, banner, float ad, sign status and message state. initViews uses both the presenter and
 * the @Bind fields, so it depends on initPresenter and ButterKnife.bind having run first;
 * onDestroyView unbinds and nulls the statics again. A category pop over the view pager is opened
 * and closed only through setCategoryPopOpen, whose state (isCategoryPopOpen, categoryPopState) is
 * shared by the toggle, the back-key handler, the header clicks and push intents. Static getters
 * let other code reach these views and the presenter without an instance, but only while a view
 * exists.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeTabPresenter;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.page.personal.msg.MessageActivity;
import com.raldanex.shoppingguide.page.point.SignInActivity;
import com.raldanex.shoppingguide.record.home.HomeRecordUtil;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.ui.widget.MyGridView;
import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportEvent;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportKeyBuilder;
import com.raldanex.shoppingguide.util.analytics.report.event.ReportSender;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

import java.util.Properties;

/**
 * 首页Fragment
 */
public class IndexHomeNewFragment extends BaseChildFragment implements HomeTabView, View.OnClickListener {

    /**
     * Static so refreshHomeData and getPresenter work without an instance; it is set in
     * initPresenter and nulled in onDestroyView, so those calls throw NullPointerException outside
     * that window.
     */
    private static HomeTabPresenter presenter;
    /**
     * Public and static, and nulled in onDestroyView; it is found in createRootView and used by
     * selectPage, the page-change listener and onNewIntent.
     */
    public static HackyViewPager viewPager;
    private static View popClose;
    private static LinearLayout categoryPopBase;
    private static MyGridView gridPopCategory;
    private static LinearLayout pickFixationBase1;
    private static LinearLayout pickFixationBase2;
    private static LinearLayout pickFixationBase3;
    private static LinearLayout pickFixationBase4;
    public static boolean isActive = false;
    private static View bacNorView1, bacNorView2;
    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout strategyBase;
    private static Animation animation;

    public static boolean isCategoryPopOpen = false;
    /**
     * 0 means closed and 1 open; the category toggle reads it to choose which way to go. Closing
     * resets it to 0 only when the pop was actually shown, while isCategoryPopOpen is overwritten
     * on every call.
     */
    private static int categoryPopState;
    private static LinearLayout floatBtnNum, floatBtnToTop;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static RelativeLayout floatBtn;

    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    private LinearLayout indexTopBase;
    /**
     * Instance field filled in initViews after the tab layout is inflated, so getTabLayout returns
     * null before that.
     */
    private CustomTabLayout tabLayout;
    private static View bacBannerView;
    private static View bacNorView;

    /**
     * Package-visible static; setCategoryPopOpen hides it while the pop is open and shows it again
     * on close.
     */
    static LinearLayout dragFloatViewAd;

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;                         //首页标题中间部分
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;                            //首页标题中间部分推荐词
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;                       //首页标题签到部分
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;                       //首页未签到底部
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;                              //首页未签到图
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;                             //首页未签到提示
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;                           //首页签到底部
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;                                     //首页签到Gif图
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;                            //首页消息部分
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;                                        //是否有新消息
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;                              //首页Tab所处Base
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;                              //悬停栏title
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;                              //悬停栏title
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;                               //悬停栏title
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;                  //悬停栏最上层 用来给点击事件的
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;                  //悬停栏分类选择控制的
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;                                      //Fragment级别的浮层相关view
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;                                     //底部错误条相关控件
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;                                              //底部错误条相关控件

    /**
     * The HomeTabView getters give the presenter its views. Each returns whatever its backing
     * field currently holds, so before binding or after onDestroyView they return null.
     */
    @Override
    public View getHeaderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        // Returns the static strategyBase, which createRootView finds by the same id as the bound
        // index_home_strategy_base field.
        return strategyBase;
    }

    @Override
    public MyGridView getCategoryPopGrid() {
        return gridPopCategory;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getNotSignedLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public LinearLayout getFloatAdLayout() {
        // Unlike the close and image getters below, which return @Bind fields, this returns the
        // static dragFloatViewAd found in createRootView.
        return dragFloatViewAd;
    }

    @Override
    public LinearLayout getFloatAdCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatAdImageView() {
        return imageFloatContent;
    }

    @Override
    public RelativeLayout getSignLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public Activity getHostActivity() {
        // activity comes from the base class.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * 处理点击分类跳转到某界面
     *
     * @param pos
     */
    private void selectPage(int pos) {
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(pos, true);
    }

    /**
     * 处理返回按钮点击
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        //判断是返回按钮
        boolean handleState = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                handleState = false;
            }
        }
        return handleState;
    }

    /**
     * 初始化分类选择Pop
     */
    private void initCategoryGrid() {
        presenter.loadCategoryGrid();
        gridPopCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击搜索按钮
     */
    private void onSearchClicked() {
        setCategoryPopOpen(false);
        presenter.openSearch();
    }

    /**
     * 点击消息中心
     */
    private void onMsgClicked() {
        setCategoryPopOpen(false);
        if (LoginStateUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 点击签到
     */
    private void onSignClicked() {
        setCategoryPopOpen(false);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setAction("click");
        reportEvent.setLabel("CmsAppSign");
        Properties properties = new Properties();
        properties.put("desc", "");
        reportEvent.setProperties(properties);
        ReportSender.send(getActivity().getApplicationContext(), reportEvent.getAction(), ReportKeyBuilder.build(reportEvent.getLabel()), reportEvent.getProperties());
        if (LoginStateUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The static getters below return views found in createRootView; they are null before that and
     * after onDestroyView.
     */
    public static View getBacBannerView() {
        return bacBannerView;
    }

    public static View getBacNorView() {
        return bacNorView;
    }

    public static View getPickFixationView1() {
        return pickFixationBase1;
    }

    public static View getPickFixationView2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatViewAd;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Delegates to the static presenter, so it throws if no view currently exists.
     */
    public static void refreshHomeData() {
        presenter.refresh();
    }

    public static HomeTabPresenter getPresenter() {
        return presenter;
    }

    /**
     * Stores tag in the arguments Bundle under "tag"; arguments set this way are restored with the
     * fragment when the system recreates it.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //如果是全透明和全白部分的逻辑
    private static void setPickFixationAlpha(float alpha) {
        try {
            if (alpha == 1) {
                //全白显示
                bacNorView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                //全白不显示
                bacNorView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);

            }
            bacNorView1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern for the second background and the fourth pick-fixation base. setCategoryPopOpen
     * uses it as the backdrop that is shown on open and hidden on close.
     */
    private static void setBacAlpha(float alpha) {
        try {
            if (alpha == 1) {
                //全白显示
                bacNorView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                //全白不显示
                bacNorView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }

            bacNorView2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);

        } catch (Exception e) {

        }
    }

    //设置打开分类选择pop的效果
    private static void setCategoryPopOpen(boolean open) {
        isCategoryPopOpen = open;
        if (open) {
            //如果展开的时候，
            setBacAlpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(gridPopCategory.getContext(), R.anim.anim_pop_rdgp_show);
            gridPopCategory.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatViewAd.setVisibility(View.GONE);

        } else {
            //如果关闭的时候，判断下以往的状态
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // If the pop is not shown, nothing else happens, so callers can close unconditionally;
            // for example, the search, message and sign clicks do this on every tap.
            if (categoryPopBase.isShown()) {
                setBacAlpha(0.0f);
                dragFloatViewAd.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(gridPopCategory.getContext(), R.anim.anim_pop_rdgp_dismiss);
                gridPopCategory.startAnimation(animation);
                // The listener is attached right after startAnimation. It hides the remind bar as
                // the dismiss starts, but hides categoryPopBase only when the animation ends, so
                // the grid stays visible while it animates out.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set at once, not at animation end, so a toggle tap during the dismiss animation
                // opens the pop again.
                categoryPopState = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view returned by super.onCreateView, so it must come after
        // it; the @Bind fields stay null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment's view is attached by the fragment
        // manager, not here.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        indexTopBase = rootView.findViewById(R.id.index_home_new_top_base);
        // Padding the top area by the status bar height keeps the header content below the status
        // bar.
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        indexTopBase.setPadding(0, statusBarHeight, 0, 0);

        bacBannerView = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNorView = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNorView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNorView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Starts both overlays fully hidden (alpha 0, GONE); this must follow the findViewById
        // calls for those views above, or the swallowed exception leaves them unset.
        setPickFixationAlpha(0.0f);
        setBacAlpha(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        gridPopCategory = rootView.findViewById(R.id.index_home_grid_pop_category);
        popClose = rootView.findViewById(R.id.index_home_v_pop_close);

        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatViewAd = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        // Each call creates a new presenter and overwrites the static one.
        presenter = new HomeTabPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated into the frame without auto-attach and then added, so
        // findViewById on the frame can find the custom tab inside it.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The dp value is converted to pixels before being negated and passed as the scroll
        // offset.
        tabLayout.setScrollOffset(-DimenUtil.dpToPx(28.0));

        // These loads read views through the HomeTabView getters, so they come after the tab
        // layout is set above.
        presenter.refresh();
        presenter.loadBanner();
        presenter.loadFloatAd();
        presenter.loadSignStatus();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Starts in the closed state: closed icon and categoryPopState 0, matching what the toggle
        // below expects.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        // Both the close view and the pop base itself close the pop when tapped.
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });

        // Toggles on categoryPopState, not on isCategoryPopOpen; opening reloads the grid first.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopState == 0) {
                    initCategoryGrid();
                    setCategoryPopOpen(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);

                }
            }
        });

        // Page 0 shows white pick-fixation text with the overlay hidden (alpha 0); every other
        // page uses color_white_70 text with the overlay fully shown (alpha 1).
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //如果是第一页则全透明
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setPickFixationAlpha(0.0f);

                } else {
                    //除了第一页则全白
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setPickFixationAlpha(1.0f);

                }
            }
        });
        // Scrolls the tab strip back to its start and selects page 0; onPageSelected then hides
        // the overlay if the page changed.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        // The GIF is set here because gf_index_home_sign_pic exists only after binding.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        initNetErrorClick();
    }


    /**
     * Opens the system network settings from the host activity when the hint text is tapped.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(IndexHomeNewFragment.this.getActivity());
            }
        });
    }

    /**
     * Left empty; the initial loads are started in initViews.
     */
    @Override
    protected void loadData() {
    }

    /**
     * The presenter calls are wrapped in a try block, so a failure there, including a null
     * presenter, still lets the visibility listener be notified. The message check started here is
     * stopped in onInvisible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPage(getContext(), "");
        try {
            presenter.onVisible();
            presenter.startMessageCheck();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // Notifies the listener before stopping the message check, the reverse of the order in
        // onVisible.
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.stopMessageCheck();
        } catch (Exception e) {
        }
        if (isVisibleToUser) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * 接收推送消息
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int type = intentBean.getType();
            if (type == IntentNavigator.JUMP_WEB) {
                //进入一个H5页面
                String absoluteUrl = intentBean.getUrl();
                setCategoryPopOpen(false);
                presenter.openUrl(absoluteUrl);
            } else if (type == 13) {
                //切换到首页第一页并交给其处理
                viewPager.setCurrentItem(0, false);
                presenter.getTabPresenter(0).dispatchIntent(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        // After this, every static view, the presenter and the pager are null, so the static
        // getters return null and static methods such as handleBackKey and refreshHomeData need a
        // new view first. Each chained assignment groups fields of one declared type.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the recorded selected tab to "-1" when the home view is destroyed.
        HomeRecordUtil.setSelectedTab("-1");
        isActive = false;
        presenter = null;
        viewPager = null;
        gridPopCategory = null;
        popClose = bacNorView1 = bacNorView2 = lineSnapTop = lineSnapBottom = bacBannerView = bacNorView = null;
        categoryPopBase = pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        strategyBase = floatBtnNum = floatBtnToTop = categoryPickRemind = dragFloatViewAd = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtn = null;
        categoryPickPic = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Checked for null before each use in onVisible and onInvisible.
     */
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Dispatches by view id for the three header views registered in initViews; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClicked();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClicked();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClicked();
                break;
            default:
                break;
        }
    }

}
