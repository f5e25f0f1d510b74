/*
 * Maps a scroll offset in pixels to a view alpha by dividing it by the fade height, which is
 * converted from dp with the screen density, and then clamping the result to 0–1.
 */
package com.raldanex.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * Fades a view in as a page scrolls down: transparent at the top, fully shown once the page has
 * scrolled {@link #FADE_HEIGHT_DP} dp, and in between in proportion (halfway at 50 dp).
 */
public class ScrollFadeHelper {

    public static final int FADE_HEIGHT_DP = 100;

    private ScrollFadeHelper() {
    }

    /**
     * @param t    the new scroll offset, in px
     * @param oldt the previous scroll offset, in px; the alpha depends on t only
     */
    public static void handleScroll(Context context, int t, int oldt, View view) {
        if (view == null || context == null) {
            return;
        }
        // At density 2.0 this is 200 px, so t = 100 gives 0.5 and t = 300 is clamped to 1; a
        // negative t gives 0.
        float fadeHeight = FADE_HEIGHT_DP * context.getResources().getDisplayMetrics().density;
        // A non-positive height, as with a density of 0, shows the view fully instead of dividing
        // by zero.
        float alpha = fadeHeight <= 0 ? 1f : t / fadeHeight;
        if (alpha < 0f) {
            alpha = 0f;
        } else if (alpha > 1f) {
            alpha = 1f;
        }
        view.setAlpha(alpha);
    }
}
