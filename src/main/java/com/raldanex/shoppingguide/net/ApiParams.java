/*
 * Builds the query map for ApiService. The caller's values are turned to text unchanged, so they
 * must already be URL-encoded with encode. Then the common platform, version and token parameters
 * are added.
 */
package com.raldanex.shoppingguide.net;

import android.content.Context;

import com.raldanex.shoppingguide.util.common.LoginStateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求参数: 每个值按 URL 编码, build 补上每个请求都带的公共参数
 */
public class ApiParams {

    public static final String APP_VERSION = "1.0";

    public static String encode(String value) {
        try {
            // null becomes an empty value; every Java platform supports UTF-8, so the catch is not
            // reached.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, ?> params, Context context) {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", not an empty value.
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Put after the caller's entries, so these keys override any the caller passed under the
        // same name.
        all.put("platform", encode("android"));
        all.put("version", encode(APP_VERSION));
        if (context != null && LoginStateUtil.isLogin(context)) {
            all.put("token", encode(LoginStateUtil.getToken(context)));
        }
        return all;
    }
}
