/*
 * Shows a titled goods list with pull-to-refresh, a floating counter, back-to-top controls and
 * loading and error panels, and exposes them to GatherGoodsListPresenter through the
 * GatherGoodsListView getters. The views arrive through @Bind fields. initView reads the title
 * from the intent and wires the refresh, back and settings clicks. loadData makes the first
 * request only while the list has no adapter, and each pull-to-refresh asks the presenter again.
 */
package com.raldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.raldanex.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

/**
 * 商品列表页
 */

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener
        , GatherGoodsListView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;                             // 标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;                                     // 返回按钮
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;                                      // 列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                       // 下拉刷新加载控件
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
    LinearLayout
            linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView
            tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout
            linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /**
     * Declared as GatherGoodsPresenter but assigned a GatherGoodsListPresenter in initPresenter.
     * onRefresh and loadData call it without a check, so initPresenter must run first.
     */
    private GatherGoodsPresenter presenter;
    private String title = "Title";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Overwrites the default title with the intent_title extra, which then becomes the header
        // text.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The back layout reports to this activity's onClick, which finishes the screen.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorListener();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Refresh requests with code 70001, whereas the first load in loadData uses 70002; both codes
     * are passed through unchanged.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumView() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumView() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new GatherGoodsListPresenter(this);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void loadData() {
        // A null adapter means no list has been shown yet. presenter.init runs before the first
        // request, and later calls do nothing once an adapter is set.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.requestData(70002);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back layout's id is handled; clicks from any other view fall through to default
        // and are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                NineGatherGoodsListActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentTag() {
        // Prefixes the intent_tag extra with an underscore. A tag of abc gives _abc, and a missing
        // extra gives _null through string concatenation.
        intentTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    public void initNetErrorListener() {
        // The settings link opens the system network settings with this activity as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSettings(NineGatherGoodsListActivity.this);
            }
        });
    }
}
