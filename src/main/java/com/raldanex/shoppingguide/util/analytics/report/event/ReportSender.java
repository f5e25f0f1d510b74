/*
 * Writes one debug line for each send, with action, key and the properties' toString joined by
 * "|". The Context is not read, and a null argument logs as "null".
 */
package com.raldanex.shoppingguide.util.analytics.report.event;

import android.content.Context;

import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.Properties;

/**
 * A plain stand-in for sending an event to the analytics service, which is not part of this
 * build: the event is only written to the local log.
 */
public class ReportSender {

    private ReportSender() {
    }

    public static void send(Context context, String action, String key, Properties properties) {
        LogUtil.debug("Report-send-->" + action + "|" + key + "|" + properties);
    }
}
