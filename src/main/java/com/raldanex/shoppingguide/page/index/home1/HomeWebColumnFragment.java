/*
 * Shows one column page in a pull-to-refresh web view, with loading and net-error layouts.
 * newInstance stores the url in the arguments, and initViews reads it into pageParam, hooks the
 * refresh listener, calls presenter.init, marks the fragment prepared and tries the first load.
 * The presenter is built in initPresenter with this fragment as its view and reaches widgets and
 * url through the getters here. loadData starts the first load once the page is visible and
 * prepared, and onRefresh reloads on every pull.
 */
package com.raldanex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.home1.presenter.IHomeWebColumnPresenter;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeWebColumnPresenter;
import com.raldanex.shoppingguide.page.index.home1.view.ExtendedWebView;
import com.raldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeWebColumnView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Page url read from the arguments in initViews; null before that or if reading fails.
     */
    String pageParam;

    /**
     * Created in initPresenter and used by initViews, loadData and onRefresh, so initPresenter
     * must have run before any of them.
     */
    private IHomeWebColumnPresenter presenter;

    /**
     * Guards loadData so the first load runs once per fragment instance. Pull-to-refresh
     * goes through onRefresh and does not check it.
     */
    private boolean dataLoaded = false;

    /**
     * Prefixing with "" turns a null pageName or url into the text "null", so the stored strings
     * are never null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String url, int index) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + url);
        args.putInt("page_index", index);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view; until then they are null and the view getters
        // below return null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int index) {
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstLoad) {
        }
    }

    @Override
    protected void loadData() {
        // isVisibleToUser comes from the base class and isPrepared is set in initViews. The flag
        // is set only after the presenter call, so if presenter.loadData throws, a later call
        // tries again.
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            presenter.loadData();
            dataLoaded = true;
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setNetSettingClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system network settings when the net-error link is tapped.
                IntentUtil.openNetSettings(getActivity());
            }
        });
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initViews() {

        try {
            // Any exception reading the argument is swallowed. pageParam then stays null and
            // getPageUrl returns null.
            this.pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Runs before the first load below, so whatever it prepares is in place when
        // presenter.loadData is first called.
        presenter.init();

        // Must be set before loadData, whose check needs it; if the page is not visible yet, that
        // call does nothing and the load waits for a later loadData call.
        isPrepared = true;
        loadData();

        setNetSettingClickListener();
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder, after which the view getters
        // return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
