/*
 * Starts the system's network settings screen with the same guards as IntentNavigator.start:
 * NEW_TASK when the Context is not an Activity, and a log line instead of a crash when no activity
 * handles the action.
 */
package com.raldanex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.raldanex.shoppingguide.util.common.LogUtil;

/**
 * Opens system screens.
 */
public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens the system's wireless and network settings (from the "check your network" link of a
     * load error).
     */
    public static void openNetSettings(Context context) {
        // A null Context is ignored, so callers need not check for it.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error("IntentUtil-openNetSettings-->" + e);
        }
    }
}
