/*
 * Shows the user's collected goods list on an index tab and hands the list logic to a
 * CollectPresenterImpl, which drives the screen through the CollectView getters that return the
 * bound views. createRootView inflates the layout and pads its top bar by the status bar height.
 * onCreateView binds the annotated fields, and initViews wires listeners, resets the presenter and
 * requests a first load. Later refreshes come from pull-to-refresh, from the tab becoming visible,
 * and from onResume while visible. When the tab becomes visible, a user who is not logged in is
 * sent to the login screen, and loginChecked keeps that from happening more than once.
 */
package com.raldanex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.favorite.CollectView;
import com.raldanex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.raldanex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;
import com.raldanex.shoppingguide.util.analytics.AnalyticsUtil;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * The fragment acts as its own click listener, refresh listener and view interface, so the
 * presenter receives this fragment and reaches the views only through the getters below.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Bound like the fields further down, although it is declared apart from them; initViews
     * registers this fragment as its click listener.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Created anew in createRootView each time the root view is inflated.
     */
    protected CompositeSubscription subscriptions;
    /**
     * Set in initPresenter. initViews and onVisible dereference it, so initPresenter has to run
     * before either of them.
     */
    private CollectPresenter presenter;
    /**
     * Found with plain findViewById in createRootView rather than by binding, so it does not
     * depend on ButterKnife.bind having run.
     */
    private LinearLayout topBaseLayout;
    /*避免到登录页面登录后重复检查登录*/
    private boolean loginChecked = false;

    /**
     * 检查登录
     */
    private void checkLogin() {
        // Both branches set loginChecked, so the check runs at most once per fragment instance. If
        // the user is not logged in, the login activity is started once, and coming back from it,
        // logged in or not, never triggers another redirect.
        if (!loginChecked) {
            if (!LoginStateUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    /**
     * Overwritten with an empty string in initViews before it is shown, so the header starts with
     * empty text.
     */
    private String title = "Title";

    /**
     * The tag goes into the arguments Bundle under the key "tag", which the framework keeps when
     * it recreates the fragment, unlike constructor arguments.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters hand the presenter the bound views. They return null before onCreateView binds
     * and after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public TextView getCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getCollectAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Binding runs only after super returns, against the view the base class produced, so the
        // @Bind fields are set from this point on.
        View rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Logs only if isVisibleToUser is still true after the base class has run; the log label
        // uses the IndexPersonalFragment name.
        if (isVisibleToUser) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    protected void initViews() {
        // Marks the fragment as prepared, which loadData requires together with isVisibleToUser.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only the login button and the network-settings text are registered, matching the two
        // cases handled in onClick.
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // reset is called before the LOAD_FIRST request, so the presenter's state is reset before
        // the first load starts.
        presenter.reset();
        presenter.loadData(CollectPresenterImpl.LOAD_FIRST);
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, viewGroup, false);
        subscriptions = new CompositeSubscription();
        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header below the status bar: a bar
        // of 24 px gives 24 px of top padding. Left, right and bottom padding are set to 0.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // Refreshes each time the tab becomes visible, then runs the one-time login check and
            // records a page view with an empty page name.
            presenter.loadData(CollectPresenterImpl.LOAD_REFRESH);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            AnalyticsUtil.trackPage(getContext(), "");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same LOAD_REFRESH mode as the refreshes on visibility and on
        // resume.
        presenter.loadData(CollectPresenterImpl.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so no views of the destroyed layout stay
        // referenced.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.tv_net_error_go_net_setting:
                IntentUtil.openNetSettings(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the tab is shown, so resuming with this tab hidden does not trigger
        // a load.
        if (isVisibleToUser) {
            //从登录页返回时刷新
            presenter.loadData(CollectPresenterImpl.LOAD_REFRESH);
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getCollectInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getCollectInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }


}
