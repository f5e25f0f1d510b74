/*
 * Shows an order search screen with a title bar, an order number input and search button, plus
 * loading and network-error views, and leaves the search itself to a MyOrderSearchPresenter.
 * initView sets the title, hides the title divider, and wires the back button and the settings
 * link. It then calls presenter.requestData, so initPresenter must already have run. The presenter
 * reaches the input, button, loading view and progress text through the OrderSearchView getters.
 */
package com.raldanex.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.point.presenter.MyOrderSearchPresenter;
import com.raldanex.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.ui.widget.CleanableEditText;
import com.raldanex.shoppingguide.util.intent.IntentUtil;

/**
 * 订单搜索页面
 */
public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;

    /**
     * Placeholder value, replaced in initView before the title view is set.
     */
    private String title = "Title";

    //-----------------------start---------------
    //订单查询
     @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;

    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;

    //-------------------end-----------------------


    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    private OrderSearchPresenter presenter;


    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // The activity itself is the click listener; onClick below routes clicks by view id.
        linear_left_back.setOnClickListener(this);

        bindNetErrorClick();//点击去设置网络

        presenter.requestData();
    }

    @Override
    public CleanableEditText getOrderNoEdit() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchButton() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return custom_dialog_progress_message;
    }

    /*  点击去设置网络  */
    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system network settings screen from this activity.
                IntentUtil.openNetSettings(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every @Bind target, because binding requires each one.
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new MyOrderSearchPresenter(this);
    }

    public void goBack() {
        // Finishing returns the user to whatever screen lies below this one on the back stack.
        finish();
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view fall to default and do
        // nothing.
        switch (v.getId()) {

            case R.id.linear_left_back:
                goBack();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
