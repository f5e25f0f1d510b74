/*
 * Drives the category tab of IndexActivity against the served catalogue: first-level tabs, the
 * vertical pager of second-level entries, opening an entry, the network error bar with its reload,
 * and pull-to-refresh. Each test opens the tab through openCategory, then polls the views with
 * waitFor until the expected texts appear. Touch gestures go through drag. The pager's scroll
 * animation never advances by itself here, so finishScroll steps the main looper and the pager by
 * hand. The third test edits the shared catalogue in place and puts the first category back in
 * finally.
 */
package com.raldanex.shoppingguide.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeTabPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class CategoryTabTest extends AppTest {

    @Test
    public void thirdTabShowsItsEntriesAndAnEntryOpensItsTarget() throws Exception {
        IndexActivity activity = startIndex();
        // The category tab is opened only after the home presenter's static hot-search list is
        // non-empty, so initial loading has answered before the keyword is asserted.
        waitFor(() -> !HomeTabPresenter.hotSearchList.isEmpty());
        View page = openCategory(activity);
        ViewGroup tabs = page.findViewById(R.id.tab_layout_category_level1);
        waitFor(() -> shownTexts(tabs).equals(Arrays.asList("女装", "男装", "美食")));
        assertEquals("零食大礼包", ((TextView) page.findViewById(R.id.tv_search_keyword)).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        ViewPager pager = page.findViewById(R.id.vertical_viewpager_category_level1);
        // Without finishScroll the pager would stay mid-scroll and still show the previous page's
        // texts.
        finishScroll(pager);
        waitFor(() -> shownTexts(pager).equals(Arrays.asList("美食", "零食", "茶叶", "水果")));

        ((View) findText(pager, "茶叶").getParent()).performClick();
        // Robolectric records the started intent instead of launching it, so its action and link
        // can be checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/tea", opened.getDataString());
    }

    @Test
    public void failedRequestShowsReloadBarWhoseButtonLoadsAgain() throws Exception {
        // With the server failing from the start, the tab's first load fails and the error bar
        // appears.
        server.setFailing(true);
        IndexActivity activity = startIndex();
        View page = openCategory(activity);
        View errorBar = page.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);

        page.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The go-to-settings link in the error bar starts the wireless settings screen.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.setFailing(false);
        page.findViewById(R.id.btn_net_error_reload).performClick();
        View tabs = page.findViewById(R.id.tab_layout_category_level1);
        // Both conditions are needed, because the bar can hide before the tabs are drawn with
        // data.
        waitFor(() -> !errorBar.isShown() && shownTexts(tabs).contains("女装"));
    }

    @Test
    public void pullReloadsChangedDataWhilePageSwipesStayAndRecreatedPagesShowTheirData() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View page = openCategory(controller.get());
        ViewGroup tabs = page.findViewById(R.id.tab_layout_category_level1);
        ViewPager pager = page.findViewById(R.id.vertical_viewpager_category_level1);
        waitFor(() -> shownTexts(pager).contains("连衣裙"));
        // catalogue() gives the live JSON, so edits here change what later requests return. The
        // deep copy of the first category is what finally puts back.
        JsonArray categories = server.catalogue().getAsJsonArray("categories");
        JsonObject saved = categories.get(0).getAsJsonObject().deepCopy();
        try {
            // Renaming the first category and removing its second sub-class gives the refresh a
            // visible change to load.
            categories.get(0).getAsJsonObject().addProperty("name", "女士");
            categories.get(0).getAsJsonObject().getAsJsonArray("sub_class").remove(1);
            // 上滑翻到下一页, 下滑翻回 (不是下拉刷新)
            drag(pager, 0.8f, 0.2f);
            finishScroll(pager);
            assertEquals(1, pager.getCurrentItem());
            drag(pager, 0.2f, 0.8f);
            finishScroll(pager);
            assertEquals(0, pager.getCurrentItem());
            // The tabs still read the old name after paging there and back, so a page swipe must
            // not reload the edited data.
            assertTrue(shownTexts(tabs).contains("女装"));

            // 第一页在顶部时下拉刷新: 标签与内容页都是新数据, 刷新结束后能再次刷新
            drag(pager, 0.1f, 0.9f);
            // Both the tab row and the first page must show the edited name, so the pull reloads
            // the whole level and not only the pager.
            waitFor(() -> shownTexts(tabs).equals(Arrays.asList("女士", "男装", "美食"))
                    && shownTexts(pager).equals(Arrays.asList("女士", "连衣裙")));
            ((SwipeToLoadLayout) pager.getParent()).setRefreshing(true);
            assertTrue(page.findViewById(R.id.linear_loading).isShown());
            waitFor(() -> shownTexts(pager).contains("连衣裙"));

            // recreate destroys and rebuilds the activity, so the rebuilt pages must load and show
            // their data themselves. The edited catalogue is still in place at this point.
            controller.recreate();
            View recreated = openCategory(controller.get());
            waitFor(() -> shownTexts(recreated.findViewById(R.id.vertical_viewpager_category_level1))
                    .equals(Arrays.asList("女士", "连衣裙")));
        } finally {
            // Puts the original first category back even when an assertion above fails.
            categories.set(0, saved);
        }
    }

    /** A finger drag on the pager's pull layout from one fraction of its height to another. */
    private static void drag(View pager, float from, float to) {
        // The gesture goes to the pager's parent, the pull layout, which decides between paging
        // and pulling to refresh.
        View layout = (View) pager.getParent();
        float x = layout.getWidth() / 2f;
        // For a layout 1000 px tall, a drag from 0.1 to 0.9 puts the down event at y=100, moves at
        // 260, 420, 580, 740 and 900, and the up event at 900.
        float fromY = layout.getHeight() * from;
        float toY = layout.getHeight() * to;
        // All events share this down time. Moves follow 10 ms apart, and the up event comes at +50
        // ms.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x, fromY + (toY - fromY) * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Shows the category tab; returns its view (other tabs use the same ids). */
    private static View openCategory(IndexActivity activity) {
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        // Returns null when no category fragment exists yet, and callers would then fail on the
        // null view.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro1Fg) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Robolectric draws no frames: runs the pager's scroll animation to its end. */
    private static void finishScroll(ViewPager pager) {
        // 60 steps of 16 ms advance about 960 ms of looper time. Each step calls computeScroll so
        // the scroller's new position is applied to the pager.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }
}
