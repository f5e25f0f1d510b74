/*
 * The login button reads the trimmed name and the password as typed, and an empty value in either
 * field stops with a toast before any request. A reply carrying a token is saved through
 * LoginStateUtil and the screen closes. A missing data object, an empty token or a request error
 * all end in the same failure toast, leaving the fields filled for another try.
 */
package com.raldanex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.page.personal.login.bean.LoginBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录: 用户名和密码交给登录接口, 保存返回的令牌后关闭
 */
public class UserLoginActivity extends BaseActivity {

    private EditText edtName;
    private EditText edtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.login_title);
        // The activity itself is the listener, so onClick must handle this id; every other id
        // falls back to BaseActivity.
        findViewById(R.id.btn_login).setOnClickListener(this);
        edtName = findViewById(R.id.edt_login_name);
        edtPassword = findViewById(R.id.edt_login_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void login() {
        // Only the name is trimmed. Leading or trailing spaces in the password are sent as part of
        // it.
        String name = edtName.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("user/login"));
        params.put("name", ApiParams.encode(name));
        params.put("password", ApiParams.encode(password));
        ApiClient.create("http://mapi.example/")
                .userLogin(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<LoginBean>>() {
            @Override
            public void call(ApiResponse<LoginBean> response) {
                LoginBean data = response.getData();
                // A reply without data or with an empty token counts as a failure even though the
                // request itself succeeded.
                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    loginFailed();
                    return;
                }
                LoginStateUtil.saveLogin(UserLoginActivity.this, data.getToken(), data.getName());
                // The token and name are saved before finishing, so the screen returned to already
                // sees the logged-in state.
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("UserLoginActivity-login-->" + throwable);
                loginFailed();
            }
        });
    }

    private void loginFailed() {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
    }
}
