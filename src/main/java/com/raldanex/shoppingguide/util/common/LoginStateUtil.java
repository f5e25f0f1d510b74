/*
 * Reads and writes two keys in one private preferences file. isLogin depends only on the token, so
 * a stored user name with no token does not count as signed in.
 */
package com.raldanex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user, kept in SharedPreferences: a sign-in screen stores it with
 * {@link #saveLogin}, and a user counts as signed in while a token is stored.
 */
public class LoginStateUtil {

    private static final String PREFS = "login_state";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_NAME = "user_name";

    private LoginStateUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so any Context, such as an activity or a service,
        // reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // TextUtils.isEmpty is true for both null and "", so an empty stored token also counts as
        // signed out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void saveLogin(Context context, String token, String userName) {
        // apply updates the in-memory values at once and writes to disk later, so isLogin called
        // right after sees the new token. A null token removes the key, which signs the user out.
        prefs(context).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER_NAME, userName)
                .apply();
    }

    /**
     * The stored token, or "" when nobody is signed in.
     */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }
}
