/*
 * Drives the home tab's fourth pager page, a web column fragment, through a successful load and
 * through a failed load followed by a reload. openWebColumn waits for the server-driven tab
 * titles, jumps the pager to index 3 and finds the HomeWebColumnFragment among the home fragment's
 * children. waitForPage then waits until the shadow web view has been handed HTML through
 * loadDataWithBaseURL, and checks its URL and title. The shared server's failing switch decides
 * which request fails, so the order in which it is flipped and the page is opened matters.
 */
package com.raldanex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.home1.HomeWebColumnFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

public class HomeWebColumnTest extends AppTest {

    private static final String PAGE = "http://mapi.example/column/topic";

    /** Opens the home tab's web column page (the fourth tab) and answers its root view. */
    private View openWebColumn(IndexActivity activity) throws Exception {
        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        // Waiting for all four titles ensures the pager has a page at index 3 before
        // setCurrentItem(3) is called; the titles are compared in order, so a reordered tab list
        // also fails here.
        waitFor(() -> shownTexts(tabs).equals(Arrays.asList("精选", "女装", "美食", "专题")));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeWebColumnFragment) {
                return page.getView();
            }
        }
        // Reached when no child fragment of the home tab is a HomeWebColumnFragment, which fails
        // with a clear message instead of a null view later.
        throw new AssertionError("no web column page");
    }

    private static void waitForPage(WebView webView) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // The URL and title checks below only mean anything once HTML has been loaded, so this
        // polls for that first.
        waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);
        assertEquals(PAGE, webView.getUrl());
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<title>每日专题</title>"));
    }

    @Test
    public void webColumnTabLoadsItsPageFromTheServer() throws Exception {
        View page = openWebColumn(startIndex());
        WebView webView = page.findViewById(R.id.swipe_target);
        View loading = page.findViewById(R.id.linear_loading);
        // Checked before any page-finished callback runs, so the loading overlay must still be
        // visible at this point.
        assertTrue(loading.isShown());
        // the shadow web view then calls onPageFinished for each page it is given
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        waitForPage(webView);
        waitFor(() -> !loading.isShown());
    }

    @Test
    public void unreachablePageShowsReloadBarAndReloadLoadsIt() throws Exception {
        IndexActivity activity = startIndex();
        waitFor(() -> shownTexts(activity.findViewById(R.id.index_home_custom_tab)).contains("专题"));
        // Failing is switched on only after the tab titles have arrived, so the tab request
        // succeeds and only the column page's own request fails.
        server.setFailing(true);
        View page = openWebColumn(activity);
        View errorBar = page.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);

        server.setFailing(false);
        page.findViewById(R.id.btn_net_error_reload).performClick();
        // The bar must hide as soon as the button is clicked, before the reload has finished,
        // which is why no waitFor is used here.
        assertFalse(errorBar.isShown());
        waitForPage(page.findViewById(R.id.swipe_target));
    }
}
