/*
 * Tests the home tab header and the home pager of IndexActivity. It covers tabs from the server,
 * the search keyword, the floating ad, the category pop-up grid, sign and message buttons both
 * signed out and signed in, push intents, and the reload bar for a failed tab list. openHome
 * starts the activity and waits until the custom tab strip shows the four served tabs, so every
 * test begins with the pager filled. startedClass pops the next intent Robolectric recorded, so
 * each call must follow the click it checks.
 */
package com.raldanex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.page.personal.msg.MessageActivity;
import com.raldanex.shoppingguide.page.point.SignInActivity;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class HomeTabTest extends AppTest {

    private IndexActivity openHome() throws Exception {
        IndexActivity activity = startIndex();
        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        waitFor(() -> shownTexts(tabs).equals(Arrays.asList("精选", "女装", "美食", "专题")));
        return activity;
    }

    private static int currentPage(IndexActivity activity) {
        // The pager with id viewpager is the home pager. Its current item tells which tab page is
        // shown.
        return ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    private static String startedClass(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsServerTabsKeywordAndAdAndPagesThroughThem() throws Exception {
        IndexActivity activity = openHome();
        assertEquals("零食大礼包", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The ad appears once loaded, and its close button hides it.
        waitFor(ad::isShown);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(ad.isShown());

        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        findText(tabs, "美食").performClick();
        // Idling runs the posted page change so the current page reads 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, currentPage(activity));

        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        // The search bar click starts a search screen that carries the shown keyword in
        // EXTRA_SEARCH_KEYWORD.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("零食大礼包", search.getStringExtra(IntentNavigator.EXTRA_SEARCH_KEYWORD));
    }

    @Test
    public void categoryPopOpensGridSwitchesPageAndBackClosesIt() throws Exception {
        IndexActivity activity = openHome();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        shadowOf(Looper.getMainLooper()).idle();
        // The grid lists the same four tabs, with "专题" last at position 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("专题", grid.getAdapter().getItem(3));

        grid.performItemClick(null, 3, 3);
        // Looper time is moved on one second so the pop-up can finish closing before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, currentPage(activity));
        assertFalse(pop.isShown());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        // Back while the pop-up is open closes only the pop-up, and the activity must not finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());

        // The fixed pick entry goes back to page 0.
        activity.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, currentPage(activity));
    }

    @Test
    public void signAndMessageOpenLoginWhenSignedOut() throws Exception {
        IndexActivity activity = openHome();
        // Signed out, the header shows its not-signed view, and both the sign and the message
        // buttons start UserLoginActivity.
        assertTrue(activity.findViewById(R.id.linear_index_home_not_sign_base).isShown());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void signedInHeaderShowsServerStateAndOpensSignAndMessages() throws Exception {
        // The login is stored before the activity starts, so the header loads this user's state on
        // start.
        LoginStateUtil.saveLogin(RuntimeEnvironment.getApplication(), "tk-bob", "bob");
        IndexActivity activity = openHome();
        // The sign picture shows once the sign state has loaded. No unread point is shown for this
        // user.
        waitFor(() -> activity.findViewById(R.id.gf_index_home_sign_pic).isShown());
        assertFalse(activity.findViewById(R.id.v_index_home_msg_point).isShown());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), startedClass(activity));

        // alice has not signed today and has an unread message
        LoginStateUtil.saveLogin(activity, "tk-alice", "alice");
        // Both loaders are called directly to fetch the state of the newly stored login. The test
        // then waits for the unread point and the not-signed view.
        activity.loadSignStatus();
        activity.loadMessageState();
        waitFor(() -> activity.findViewById(R.id.v_index_home_msg_point).isShown()
                && activity.findViewById(R.id.linear_index_home_not_sign_base).isShown());
    }

    @Test
    public void typeSixPushOpensItsUrl() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        IntentDataBean bean = new IntentDataBean();
        // A push of type 6 with a URL opens that URL in an ACTION_VIEW intent.
        bean.setType(6);
        bean.setUrl("http://m.example/push");
        Intent push = new Intent(activity, IndexActivity.class);
        push.putExtra("INTENT_FROM_TYPE", "push");
        push.putExtra("intentBean", bean);
        // newIntent delivers the push to the running activity, as a second launch would.
        controller.newIntent(push);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/push", opened.getDataString());
    }

    @Test
    public void failedTabListShowsReloadBarWhoseButtonLoadsAgain() throws Exception {
        // Failing starts before the activity does, so the tab list request fails and the
        // activity's error bar shows.
        server.setFailing(true);
        IndexActivity activity = startIndex();
        View errorBar = activity.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);
        server.setFailing(false);
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        // Waiting for the last tab "专题" checks that the whole list has loaded, not only that the
        // bar has hidden.
        waitFor(() -> !errorBar.isShown() && shownTexts(tabs).contains("专题"));
    }
}
