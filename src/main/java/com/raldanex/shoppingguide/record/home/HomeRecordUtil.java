package com.raldanex.shoppingguide.record.home;

/**
 * Remembers, for the running app, which home tab is selected ("-1" when the home screen is gone).
 */
public class HomeRecordUtil {

    private static String selectedTab = "-1";

    private HomeRecordUtil() {
    }

    public static void setSelectedTab(String tab) {
        selectedTab = tab;
    }

    public static String getSelectedTab() {
        return selectedTab;
    }
}
