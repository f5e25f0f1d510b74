/*
 * Tests the ddq tab of IndexActivity: a round indicator from the server, one pager page per round
 * listing its goods, network error bars at both the tab and the page level, and how a round list's
 * touch handling interacts with the collapsed title bar. currentPage finds the page fragment the
 * pager marks visible, and pageText turns its shown texts into one string. Those helpers return
 * null and an empty string while no page is shown, so conditions passed to waitFor stay false
 * until a page exists.
 */
package com.raldanex.shoppingguide.rushbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.rushbuy.IndexDdqNewFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class DdqTabTest extends AppTest {

    /** The view of the pager's current page (the fragment the pager marks visible). */
    static View currentPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // The first fragment with a visible hint and a view counts as current; while none
            // exists null is returned.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    static String pageText(FragmentManager manager) {
        View page = currentPage(manager);
        // The list's toString form is used, e.g. "[暂无数据]" for a page that shows only its empty
        // text, so callers can compare the whole page exactly.
        return page == null ? "" : shownTexts(page).toString();
    }

    private Fragment openDdq(IndexActivity activity) {
        activity.selectTab(IndexActivity.TAB_DDQ);
        return activity.getSupportFragmentManager().findFragmentByTag("ddq");
    }

    @Test
    public void showsRoundsFromTheCurrentOneAndEachRoundsGoods() throws Exception {
        IndexActivity activity = startIndex();
        Fragment ddq = openDdq(activity);
        ViewGroup indicator = ddq.getView().findViewById(R.id.recycler_indicator);
        waitFor(() -> shownTexts(indicator).equals(Arrays.asList(
                "08:00\n已开抢", "10:00\n抢购中", "12:00\n即将开始", "15:00\n即将开始")));
        // The round that is running, at index 1, is selected initially, not the first round.
        assertTrue(indicator.getChildAt(1).isSelected());
        FragmentManager pages = ddq.getChildFragmentManager();
        waitFor(() -> pageText(pages).contains("抢购蓝牙耳机") && pageText(pages).contains("抢购电饭煲"));

        RecyclerView list = currentPage(pages).findViewById(R.id.swipe_target);
        // Clicking the first goods row opens that item's address as an ACTION_VIEW intent.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/goods/d3", opened.getDataString());

        indicator.getChildAt(3).performClick();
        // The fourth round has no goods, so its page shows only the empty text.
        waitFor(() -> indicator.getChildAt(3).isSelected() && pageText(pages).equals("[暂无数据]"));
        indicator.getChildAt(0).performClick();
        // Switching to round 0 must replace the list, so goods from round 1 disappear.
        waitFor(() -> pageText(pages).contains("早场保温杯") && !pageText(pages).contains("抢购蓝牙耳机"));
    }

    @Test
    public void failedRequestShowsNetErrorBarWhoseButtonLoadsAgain() throws Exception {
        server.setFailing(true);
        IndexActivity activity = startIndex();
        Fragment ddqTab = openDdq(activity);
        View ddq = ddqTab.getView();
        View errorBar = ddq.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);
        // The network-setting link opens the system wireless settings screen.
        ddq.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.setFailing(false);
        ddq.findViewById(R.id.btn_net_error_reload).performClick();
        ViewGroup indicator = ddq.findViewById(R.id.recycler_indicator);
        // After the reload the bar hides and the indicator shows all four rounds.
        waitFor(() -> !errorBar.isShown() && indicator.getChildCount() == 4);

        // 场次列表自己的错误条
        FragmentManager pages = ddqTab.getChildFragmentManager();
        waitFor(() -> pageText(pages).contains("抢购蓝牙耳机"));
        View page = currentPage(pages);
        server.setFailing(true);
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(page.findViewById(R.id.linear_net_error_reload)::isShown);
        page.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void upwardSwipeOnARoundListLeavesTheCollapsedTitleBarCollapsed() throws Exception {
        IndexActivity activity = startIndex();
        FragmentManager pages = openDdq(activity).getChildFragmentManager();
        waitFor(() -> pageText(pages).contains("抢购蓝牙耳机"));
        // Collapses the app bar at once, without animation; the static scrollOffset goes negative
        // once the collapse has been applied.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.scrollOffset < 0);

        View swipe = currentPage(pages).findViewById(R.id.swipeToLoadLayout);
        // The swipe layout's touch listener is fetched from the shadow and called directly,
        // bypassing normal touch dispatch.
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // The finger moves up by 100 pixels (y 600 to 500), a swipe toward the end of the list.
        touch.onTouch(swipe, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        // Lets any work the touch handler posted to the main looper run before the offset is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the upward swipe the title bar must still be collapsed.
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
    }
}
