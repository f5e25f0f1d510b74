package com.raldanex.shoppingguide.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomePresenter2;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class CategoryTabTest extends AppTest {

    @Test
    public void thirdTabShowsItsEntriesAndAnEntryOpensItsTarget() throws Exception {
        IndexActivity activity = startIndex();
        waitFor(() -> !HomePresenter2.hotSearchList.isEmpty());
        View page = openCategory(activity);
        ViewGroup tabs = page.findViewById(R.id.tab_layout_category_level1);
        waitFor(() -> shownTexts(tabs).equals(Arrays.asList("女装", "男装", "美食")));
        assertEquals("零食大礼包", ((TextView) page.findViewById(R.id.tv_search_keyword)).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        ViewPager pager = page.findViewById(R.id.vertical_viewpager_category_level1);
        finishScroll(pager);
        waitFor(() -> shownTexts(pager).equals(Arrays.asList("美食", "零食", "茶叶", "水果")));

        ((View) findText(pager, "茶叶").getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/tea", opened.getDataString());
    }

    @Test
    public void failedRequestShowsReloadBarWhoseButtonLoadsAgain() throws Exception {
        server.setFailing(true);
        IndexActivity activity = startIndex();
        View page = openCategory(activity);
        View errorBar = page.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);

        page.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.setFailing(false);
        page.findViewById(R.id.btn_net_error_reload).performClick();
        View tabs = page.findViewById(R.id.tab_layout_category_level1);
        waitFor(() -> !errorBar.isShown() && shownTexts(tabs).contains("女装"));
    }

    /** Shows the category tab; returns its view (other tabs use the same ids). */
    private static View openCategory(IndexActivity activity) {
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro1Fg) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Robolectric draws no frames: runs the pager's scroll animation to its end. */
    private static void finishScroll(ViewPager pager) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }
}
