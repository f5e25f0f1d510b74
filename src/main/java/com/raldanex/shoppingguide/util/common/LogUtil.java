/*
 * Forwards each message to android.util.Log at a fixed level, always under the shared TAG.
 */
package com.raldanex.shoppingguide.util.common;

import android.util.Log;

/**
 * Writes the app's log lines to {@link Log} under one tag: log = verbose, debug, info and error.
 */
public class LogUtil {

    public static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", so Log never gets a null message.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
