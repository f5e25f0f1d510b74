/*
 * Exposes a single static setSelectedTab whose body is empty; the private constructor blocks
 * instances.
 */
package com.raldanex.shoppingguide.record.home;

/**
 * The home screen reports its selected tab here ("-1" when it is gone); nothing in this app reads
 * it back, so nothing is kept.
 */
public class HomeRecordUtil {

    private HomeRecordUtil() {
    }

    public static void setSelectedTab(String tab) {
    }
}
