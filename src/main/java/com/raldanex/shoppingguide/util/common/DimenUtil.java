/*
 * Every method reads Resources.getSystem(), so it can be called without a Context.
 */
package com.raldanex.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion, read from the system display metrics (no Context needed).
 */
public class DimenUtil {

    private DimenUtil() {
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest pixel: at density 2.0, 14.5 dp is 29 px.
     */
    public static int dpToPx(double dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up.
        return (int) (dp * density + 0.5);
    }

    /**
     * Height of the system status bar in pixels (the platform's status_bar_height, else 25 dp).
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks the platform dimension up by name; the id is 0 when no such resource exists.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            try {
                return res.getDimensionPixelSize(id);
            } catch (Resources.NotFoundException e) {
                // fall through to the default
            }
        }
        // The fallback goes through dpToPx, which gives 50 px at density 2.0.
        return dpToPx(25);
    }

    /**
     * Height of the screen in pixels.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
