/*
 * Exercises the nine tab of IndexActivity: its server-driven navigation and pager tabs, each
 * page's module list, pull-to-refresh, the scroll float button, the network error bar, navigation
 * entry jumps and tab selection from a push intent. openNineTab, shownPage and currentPage are
 * package-level helpers that NineGatherListTest also uses. shownPage only accepts a page that the
 * pager marks visible and whose root already has children, so currentPage returns only after that
 * page's modules have been listed.
 */
package com.raldanex.shoppingguide.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.raldanex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NineTabTest extends AppTest {

    /** The nine tab of a started IndexActivity, once the server's navigation shows. */
    static Fragment openNineTab(IndexActivity activity) throws Exception {
        // Selects the tab and waits for a navigation title, so callers can rely on the server data
        // having been applied.
        activity.selectTab(IndexActivity.TAB_NINE);
        final Fragment nine = activity.getSupportFragmentManager().findFragmentByTag("nine");
        waitFor(() -> shownTexts(nine.getView()).contains("9块9包邮"));
        return nine;
    }

    /** The page fragment the pager shows, if its modules are listed. */
    static Fragment shownPage(Fragment nine) {
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            // The root view is cast to ViewGroup, so pages must have a container root; an empty
            // root counts as not yet loaded, and the method returns null.
            if (f.getUserVisibleHint() && f.getView() != null && ((ViewGroup) f.getView()).getChildCount() > 0) {
                return f;
            }
        }
        return null;
    }

    static Fragment currentPage(Fragment nine) throws Exception {
        // shownPage is called once more after the wait to return the fragment that satisfied it.
        waitFor(() -> shownPage(nine) != null);
        return shownPage(nine);
    }

    @Test
    public void showsNavigationTabsAndTheSecondTabsModulesAndRefreshes() throws Exception {
        Fragment nine = openNineTab(startIndex());
        List<String> texts = shownTexts(nine.getView());
        assertTrue(texts.containsAll(Arrays.asList("天天上新", "女装特卖", "品牌活动", "精选", "女装", "美食")));

        findText(nine.getView().findViewById(R.id.tab), "女装").performClick();
        Fragment page = currentPage(nine);
        List<String> pageTexts = shownTexts(page.getView());
        assertTrue(pageTexts.toString(), pageTexts.containsAll(Arrays.asList(
                "女装9.9专区", "夏季纯棉短袖T恤", "高腰显瘦半身裙")));
        // The first tab's module title must not leak onto the second tab's page.
        assertFalse(pageTexts.contains("今日9.9精选"));

        // swipeToLoadLayout is a static field on IndexNineNewFragment, so it refers to the layout
        // most recently stored there, not to one belonging to this particular page.
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        // The refresh rebuilds the pages, so the test waits for a different fragment instance than
        // the one captured before refreshing.
        waitFor(() -> shownPage(nine) != null && shownPage(nine) != page);
        Fragment reloaded = shownPage(nine);
        // After the rebuild the pager must stay on index 1, the tab that was selected.
        assertEquals(1, ((ViewPager) nine.getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(shownTexts(reloaded.getView()).contains("女装9.9专区"));
    }

    @Test
    public void scrollingAPageShowsTheFloatButtonWhoseClickReturnsToTop() throws Exception {
        Fragment nine = openNineTab(startIndex());
        // The page fragment's root view is itself the RecyclerView.
        RecyclerView list = (RecyclerView) currentPage(nine).getView();
        View floatBtn = nine.getView().findViewById(R.id.relative_float_btn);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(floatBtn::isShown);
        assertEquals(Arrays.asList("顶部"), shownTexts(floatBtn));
        // 拖动中显示 当前/总数, 停下后显示顶部
        long now = SystemClock.uptimeMillis();
        // A downward finger move of 30 pixels (y 200 to 170) while the list is dragged makes the
        // float button switch from its top label to current/total; with five items, scrolled to
        // the end, it reads 5 and /5.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 170, 0));
        assertEquals(Arrays.asList("5", "/5"), shownTexts(floatBtn));
        // The release comes 500 ms after the press; once scrolling stops the button goes back to
        // showing its top label.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 170, 0));
        waitFor(() -> shownTexts(floatBtn).equals(Arrays.asList("顶部")));
        floatBtn.findViewById(R.id.linear_float_btn_to_top).performClick();
        // The top button must scroll the first child back to adapter position 0 and hide the float
        // button.
        waitFor(() -> !floatBtn.isShown() && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
    }

    @Test
    public void failedRequestShowsNetErrorAndItsButtonLoadsAgain() throws Exception {
        // The server fails before the activity starts, so the tab's first request already fails
        // and the error bar appears instead of the navigation.
        server.setFailing(true);
        IndexActivity activity = startIndex();
        activity.selectTab(IndexActivity.TAB_NINE);
        final View root = activity.getSupportFragmentManager().findFragmentByTag("nine").getView();
        View error = root.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        server.setFailing(false);
        root.findViewById(R.id.btn_net_error_reload).performClick();
        // The reload button must fetch the navigation again, and the bar must end up GONE.
        waitFor(() -> shownTexts(root).contains("9块9包邮"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void navigationEntriesFollowTheirJump() throws Exception {
        IndexActivity activity = startIndex();
        Fragment nine = openNineTab(activity);
        // 第一个用 jump 对象 (聚合列表), 第三个用 jump_type/jump_value (网页)
        ((View) findText(nine.getView(), "9块9包邮").getParent()).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("g1", list.getStringExtra("intent_tag"));

        ((View) findText(nine.getView(), "品牌活动").getParent()).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://web.example/brand", web.getDataString());
    }

    @Test
    public void pushSelectsTheTabItsUrlNames() throws Exception {
        Fragment nine = openNineTab(startIndex());
        IntentDataBean bean = new IntentDataBean();
        // In this fixture the push URL's cid=3 names the third navigation tab, which is pager
        // index 2, whose page shows the food module.
        bean.setUrl("http://nine.example/tab?cid=3");
        ((IndexNineNewFragment) nine).onNewIntent(new Intent()
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(2, ((ViewPager) nine.getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(shownTexts(currentPage(nine).getView()).contains("美食9.9专区"));
    }
}
