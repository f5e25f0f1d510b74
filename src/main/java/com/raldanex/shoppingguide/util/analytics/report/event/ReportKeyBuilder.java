/*
 * Prefixes a label with a fixed string and treats null as empty, so every key begins with PREFIX.
 */
package com.raldanex.shoppingguide.util.analytics.report.event;

/**
 * Builds the key an analytics event is reported under from its label.
 */
public class ReportKeyBuilder {

    public static final String PREFIX = "event_";

    private ReportKeyBuilder() {
    }

    /**
     * "CmsAppSign" gives "event_CmsAppSign"; a null label gives "event_".
     */
    public static String build(String label) {
        return PREFIX + (label == null ? "" : label);
    }
}
