/*
 * Turns page-show and page-end events into single debug lines through LogUtil, with one prefix for
 * each kind of event. The Context parameters are accepted but never read.
 */
package com.raldanex.shoppingguide.util.analytics;

import android.content.Context;

import com.raldanex.shoppingguide.util.common.LogUtil;

/**
 * A plain stand-in for the analytics service, which is not part of this build: each page event
 * is only written to the local log.
 */
public class AnalyticsUtil {

    private AnalyticsUtil() {
    }

    /**
     * A page (or tab, or rush-buy round) became visible; page may be "".
     */
    public static void trackPage(Context context, String page) {
        // The page is concatenated, so a null page logs as "null".
        LogUtil.debug("Analytics-page-show-->" + page);
    }

    /**
     * A page of a tabbed list became visible, with its position (1-based, as text), where it was
     * opened from (may be ""), and its name and id.
     */
    public static void trackPage(Context context, String pageIndex, String pageFrom,
                                 String pageName, String pageId) {
        // Fields are joined with "|" in argument order, for example "1|home|Shoes|42"; null fields
        // log as "null".
        LogUtil.debug("Analytics-page-show-->" + pageIndex + "|" + pageFrom + "|" + pageName
                + "|" + pageId);
    }

    /**
     * A page stopped being visible; page may be "".
     */
    public static void onPageEnd(Context context, String page) {
        LogUtil.debug("Analytics-page-end-->" + page);
    }
}
