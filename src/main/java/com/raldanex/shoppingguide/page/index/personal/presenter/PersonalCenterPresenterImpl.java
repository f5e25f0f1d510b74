/*
 * init stores the host activity and makes this object the click listener for the login, order,
 * collect and sign-in entries. Every later call uses that activity, so init must come first. When
 * logged out, refreshUserInfo and refreshPointInfo send no request and reset their views instead.
 * refreshToolModules sends three module requests, whose replies fill their grids in whatever order
 * they arrive. All requests build their parameters through params, and failures are only logged,
 * leaving the views as they were.
 */
package com.raldanex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.index.personal.bean.PointInfoBean;
import com.raldanex.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.personal.PersonalCenterView;
import com.raldanex.shoppingguide.page.index.personal.adapter.PersonalModuleGridAdapter;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponseToolModules;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.page.point.MyOrderActivity;
import com.raldanex.shoppingguide.page.point.SignInActivity;
import com.raldanex.shoppingguide.ui.widget.MyGridView;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心: 用户信息、积分 (登录后) 与三组模块, 均来自接口
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter, View.OnClickListener {

    private final PersonalCenterView view;
    /**
     * Null until init. The click handler, the login checks and params all read it.
     */
    private Activity activity;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getHostActivity();
        view.getLoginRegister().setOnClickListener(this);
        view.getMyOrderLayout().setOnClickListener(this);
        view.getCollectLayout().setOnClickListener(this);
        view.getSignInLayout().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing against the view's getters, so those getters must
        // return the same instances every time. The collect entry switches tabs only when the host
        // is IndexActivity; on any other host the click is ignored.
        if (v == view.getLoginRegister()) {
            // A logged-in user tapping the name gets no action.
            if (!LoginStateUtil.isLogin(activity)) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        } else if (v == view.getMyOrderLayout()) {
            activity.startActivity(new Intent(activity, MyOrderActivity.class));
        } else if (v == view.getCollectLayout() && activity instanceof IndexActivity) {
            ((IndexActivity) activity).selectTab(IndexActivity.TAB_COLLECT);
        } else if (v == view.getSignInLayout()) {
            // Sign-in opens the sign-in screen when logged in, and the login screen otherwise.
            activity.startActivity(new Intent(activity, LoginStateUtil.isLogin(activity) ? SignInActivity.class : UserLoginActivity.class));
        }
    }

    @Override
    public void refreshUserInfo() {
        // When logged out, the default login text and an empty logo are restored, so a logout
        // shows up on the next refresh.
        if (!LoginStateUtil.isLogin(activity)) {
            view.getLoginRegister().setText(R.string.personal_login_register);
            view.getUserLogo().setImageDrawable(null);
            return;
        }
        ApiClient.create("http://mapi.example/")
                .getUserInfo(params("user/info", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<UserInfoBean>>() {
            @Override
            public void call(ApiResponse<UserInfoBean> response) {
                view.getLoginRegister().setText(response.getData().getName());
                ImageLoader.display(activity, response.getData().getAvatar(), view.getUserLogo());
            }
        }, logError("refreshUserInfo"));
    }

    @Override
    public void refreshPointInfo() {
        // When logged out, both the point panel and the sign-in base are hidden. They reappear
        // only after a successful reply.
        if (!LoginStateUtil.isLogin(activity)) {
            view.getPointInfoLayout().setVisibility(View.GONE);
            view.getSignBase().setVisibility(View.GONE);
            return;
        }
        ApiClient.create("http://mapi.example/")
                .getPointInfo(params("user/point", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<PointInfoBean>>() {
            @Override
            public void call(ApiResponse<PointInfoBean> response) {
                PointInfoBean data = response.getData();
                view.getPointNum().setText(data.getPoint());
                view.getPointEstimateThisMonth().setText(data.getEstimate_this_month());
                view.getPointEstimateToday().setText(data.getEstimate_today());
                // The point panel becomes visible only after its texts are filled, and the sign-in
                // base last of all.
                view.getPointInfoLayout().setVisibility(View.VISIBLE);
                view.getSignRemind().setText(data.getSign_remind());
                view.getNotSignRemind().setText(data.getNot_sign_remind());
                // The signed reminder text is always set. The not-signed reminder layout is hidden
                // for is_sign 1 and shown for anything else, such as 0.
                view.getNotSignRemindLayout().setVisibility(data.getIs_sign() == 1 ? View.GONE : View.VISIBLE);
                view.getSignBase().setVisibility(View.VISIBLE);
            }
        }, logError("refreshPointInfo"));
    }

    @Override
    public void refreshToolModules() {
        // Each type gets its own request and layouts. An empty group hides only its own base, and
        // a failing one leaves its base as it was.
        refreshModule("tk", view.getToolsTkBaseLayout(), view.getToolsTkGrid());
        refreshModule("activity", view.getPersonalCenterActivityBase(), view.getPersonalCenterActivityGrid());
        refreshModule("tools", view.getPersonalCenterToolsBase(), view.getPersonalCenterToolsGrid());
    }

    /**
     * 一组模块: 有内容才显示, 点击按跳转类型打开
     */
    private void refreshModule(String type, final LinearLayout base, final MyGridView grid) {
        ApiClient.create("http://mapi.example/")
                .getToolModules(params("personal/modules", type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<List<ResponseToolModules.ModuleBean>>>() {
            @Override
            public void call(ApiResponse<List<ResponseToolModules.ModuleBean>> response) {
                final List<ResponseToolModules.ModuleBean> modules = response.getData();
                // A missing or empty list hides the whole group rather than showing an empty grid.
                if (modules == null || modules.isEmpty()) {
                    base.setVisibility(View.GONE);
                    return;
                }
                // A new adapter is built per reply from this reply's list, and the click listener
                // below reads the same list by position.
                grid.setAdapter(new PersonalModuleGridAdapter(activity, modules));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The module itself is passed as the jump data, since ModuleBean extends
                        // JumpBean.
                        IntentNavigator.jump(activity, modules.get(position), modules.get(position).getTitle());
                    }
                });
                base.setVisibility(View.VISIBLE);
            }
        }, logError("refreshModule"));
    }

    private Map<String, String> params(String route, String type) {
        // The route is always encoded into the map, then ApiParams.build finishes it using the
        // host activity.
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode(route));
        // A null type leaves the parameter out entirely, as for user info and points.
        if (type != null) {
            params.put("type", ApiParams.encode(type));
        }
        return ApiParams.build(params, activity);
    }

    private Action1<Throwable> logError(final String from) {
        // Shared failure handler: it logs with the calling method's name and changes nothing on
        // screen.
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("PersonalCenterPresenterImpl-" + from + "-->" + throwable);
            }
        };
    }
}
