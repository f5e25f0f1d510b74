/*
 * Tests the personal tab of IndexActivity when signed in and when signed out. Sign-in state is
 * stored through LoginStateUtil before the activity starts, so the tab reads it when it is
 * created. nextStarted turns each recorded intent into a comparable string: the class name for
 * explicit intents, otherwise the data URL. Tests wait for the server's point figures and module
 * grids before clicking entries.
 */
package com.raldanex.shoppingguide.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.raldanex.shoppingguide.page.point.MyOrderActivity;
import com.raldanex.shoppingguide.page.point.SignInActivity;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class PersonalCenterTest extends AppTest {

    private IndexActivity openPersonal() {
        // No waiting is done here; tests that need server data wait on root(activity) themselves.
        IndexActivity activity = startIndex();
        activity.selectTab(IndexActivity.TAB_PERSONAL);
        return activity;
    }

    private static View root(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("personal").getView();
    }

    private static String nextStarted(IndexActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents compare by activity class name, while view intents carry no component
        // and compare by their URL.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void signedInShowsNamePointsAndTheThreeModuleGrids() throws Exception {
        // The login must be saved before the activity starts, since the personal tab reads the
        // state when it is created.
        LoginStateUtil.saveLogin(RuntimeEnvironment.getApplication(), "tk-bob", "bob");
        final IndexActivity activity = openPersonal();
        waitFor(() -> shownTexts(root(activity)).containsAll(Arrays.asList(
                "bob", "300", "8.00", "已签到", "推广海报", "搜索好券", "9.9包邮", "帮助中心")));
        List<String> texts = shownTexts(root(activity));
        // Signed in, the login/register text must be absent.
        assertFalse(texts.contains("登录/注册"));

        GridView tools = (GridView) root(activity).findViewById(R.id.grid_personal_center_tools);
        // The first tool grid item opens the help page as a URL rather than an activity.
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        assertEquals("http://m.example/help", nextStarted(activity));

        root(activity).findViewById(R.id.linear_to_my_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), nextStarted(activity));
        root(activity).findViewById(R.id.linear_to_collect).performClick();
        // The collect entry switches IndexActivity's own tab instead of starting an activity.
        assertEquals(IndexActivity.TAB_COLLECT, activity.getCurrentTab());
    }

    @Test
    public void signBlockSitsBelowTheSettingsButtonAndOpensSignIn() throws Exception {
        LoginStateUtil.saveLogin(RuntimeEnvironment.getApplication(), "tk-bob", "bob");
        final IndexActivity activity = openPersonal();
        View signIn = root(activity).findViewById(R.id.linear_personal_sign_in);
        waitFor(signIn::isShown);
        View toSetting = root(activity).findViewById(R.id.linear_personal_to_setting);
        int[] signAt = new int[2];
        int[] settingAt = new int[2];
        signIn.getLocationInWindow(signAt);
        toSetting.getLocationInWindow(settingAt);
        // The sign block's top must be at or below the settings button's bottom; for example, a
        // button at y=40 that is 60 pixels high requires the block to start at y=100 or lower.
        assertTrue(signAt[1] >= settingAt[1] + toSetting.getHeight());
        signIn.performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void signedOutShowsTheLoginTextWhichOpensSignIn() throws Exception {
        // No login is saved, so the tab shows its signed-out state; the help text is used only to
        // know the server data has arrived.
        final IndexActivity activity = openPersonal();
        waitFor(() -> shownTexts(root(activity)).contains("帮助中心"));
        List<String> texts = shownTexts(root(activity));
        assertTrue(texts.contains("登录/注册"));
        // Signed out, the point info block stays hidden.
        assertFalse(root(activity).findViewById(R.id.linear_personal_point_info).isShown());
        root(activity).findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void settingsEntryOpensItsPage() {
        IndexActivity activity = openPersonal();
        // Clicked without waiting, so the settings entry must work before any server data arrives.
        root(activity).findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), nextStarted(activity));
    }
}
