/*
 * Shows the personal-center tab: it inflates the layout, binds its views and hands them to a
 * PersonalCenterPresenter through the PersonalCenterView getters. The presenter refreshes user
 * info, points and tool modules. initPresenter, createRootView, initViews, loadData and onVisible
 * override hooks from BaseChildFragment. initViews calls presenter.init, so it must follow both
 * initPresenter and view binding in onCreateView. Refreshes in onResume and onVisible happen only
 * while isVisibleToUser is set. Vertical scrolling is forwarded to ScrollFadeHelper for the top
 * background and the title bar, and the settings row opens UserSettingNewActivity.
 */
package com.raldanex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.raldanex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.raldanex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.ui.widget.MyGridView;
import com.raldanex.shoppingguide.ui.widget.NotifyingScrollView;
import com.raldanex.shoppingguide.util.ScrollFadeHelper;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;

/**
 * 首页-个人中心
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener
        , PersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    View topBaseView;
    View topBaseAltView;

    /**
     * Created in initPresenter with this fragment as its view. onResume and initViews call it
     * without a null check, so initPresenter must have run before either of them.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Builds one params object and sets it on both top views, so they share the same instance and
     * size. For example, a screen height of 1920 gives each view a height of 1920 and the full
     * parent width.
     */
    private void setTopBaseHeight(int screenHeight) {
        RelativeLayout.LayoutParams topBaseViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        topBaseViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        topBaseViewParams.height = screenHeight;
        topBaseView.setLayoutParams(topBaseViewParams);
        topBaseAltView.setLayoutParams(topBaseViewParams);
    }

    /**
     * 非返回键时返回 true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // event is not read; only keyCode decides, so every key code except KEYCODE_BACK yields
        // true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    private void bindScrollListener() {
        // Only the vertical offsets are used: t is the new scroll y and oldt the previous one.
        // Both are passed unchanged for the background view and the title bar, so the two react to
        // the same scroll step.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollFadeHelper.handleScroll(getContext(), t, oldt, topBaseView);
                ScrollFadeHelper.handleScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 跳转到设置中心
     */
    private void openUserSetting() {
        // getActivity() returns null once the fragment is detached, so this must run only while
        // attached, as it does when called from onClick.
        Intent iOpenUserSetting = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(iOpenUserSetting);
    }

    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under the key "tag". Arguments must be set before
        // the fragment is attached, which holds here because the instance was just created.
        IndexPersonalCenterFragment personalCenterFragment = new IndexPersonalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        personalCenterFragment.setArguments(bundle);
        return personalCenterFragment;
    }

    /**
     * The get methods implement PersonalCenterView by returning bound fields directly, so they
     * give null before ButterKnife.bind and after onDestroyView.
     */
    @Override
    public LinearLayout getPersonalCenterActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getPersonalCenterActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public Activity getHostActivity() {
        // activity is a field this class does not declare, read instead of calling getActivity().
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view to bind, so the @Bind fields are filled only after
        // this line; binding to v maps each layout id onto its field.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            //从登录页返回时刷新
            presenter.refreshUserInfo();
            presenter.refreshPointInfo();
        }
    }

    /**
     * 初始化view
     */

    @Override
    protected void initViews() {
        // Only the settings row gets this fragment as its click listener, which is why onClick
        // handles just that id.
        linear_personal_to_setting.setOnClickListener(this);
        // Needs the presenter from initPresenter. The bound views it can reach through the getters
        // are set only after onCreateView has bound them.
        presenter.init();
        bindScrollListener();
        // isPrepared must be set before loadData, whose guard returns early while it is false.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getPointNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getPointEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getPersonalCenterToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void loadData() {
        // Proceeds only when the fragment is both visible and prepared; for example, a call before
        // initViews has run sees isPrepared false and does nothing.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the inflated tree is
        // kept in rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center,
                container, false);
        // The screen height is read once here, so the top views keep this value until the view is
        // created again.
        int screenHeight = DimenUtil.getScreenHeight();

        // Both top ids must exist in the layout, because setTopBaseHeight calls setLayoutParams on
        // each view and a missing one would throw NullPointerException.
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseAltView = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(screenHeight);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check skips the refresh if initPresenter has not run yet. Unlike onResume, this
        // path also refreshes the tool modules.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.refreshUserInfo();
                presenter.refreshPointInfo();
                presenter.refreshToolModules();
            }
            AnalyticsUtil.trackPage(getContext(), "");
        }
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the 27 bound fields; topBaseView and topBaseAltView are not
        // touched.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the settings row falls to default and is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getPointEstimateToday() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isVisibleToUser) {
        }
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getToolsTkBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getToolsTkGrid() {
        return grid_personal_center_tk_tools;
    }

}
