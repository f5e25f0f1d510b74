/*
 * Tests the collect tab of IndexActivity. Signed out, it starts the sign-in screen. Signing in
 * loads the user's collected goods with their totals, and manage mode deletes a selected item.
 * Empty or wrong credentials are refused, and a failed load shows an error bar that reloads. The
 * index field keeps the activity controller of whichever test built it, so view and text can find
 * views inside the fragment tagged "collect". Those helpers need index to be set first.
 */
package com.raldanex.shoppingguide.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raldanex.shoppingguide.util.common.LoginStateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CollectTabTest extends AppTest {

    private ActivityController<IndexActivity> index;

    /** Opens the collect tab signed out: it must start the sign-in screen, which is then set up. */
    private UserLoginActivity openCollectSignedOut() {
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        index.get().selectTab(IndexActivity.TAB_COLLECT);
        // Selecting the tab while signed out must have started UserLoginActivity. Its recorded
        // intent is then used to build that activity, because Robolectric does not launch it.
        Intent started = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // Behind the sign-in screen the tab shows its not-signed-in view.
        assertTrue(view(R.id.linear_not_login).isShown());
        return Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
    }

    private static void signIn(UserLoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edt_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A view of the collect tab (other tabs hold views of the same ids). */
    private View view(int id) {
        // Going through the collect fragment avoids finding a view with the same id in another
        // tab. A missing fragment or view ends in a NullPointerException.
        return index.get().getSupportFragmentManager().findFragmentByTag("collect").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void signingInShowsTheUsersGoodsAndManageModeDeletesOne() throws Exception {
        final UserLoginActivity login = openCollectSignedOut();
        signIn(login, "alice", "123456");
        // The sign-in screen finishes once the server accepts the credentials.
        waitFor(() -> login.isFinishing());
        // Pausing and resuming the index activity, as returning from the sign-in screen would, is
        // what lets the tab load for the signed-in user.
        index.pause().resume();
        final View list = view(R.id.swipe_target);
        waitFor(() -> shownTexts(list).contains("收藏的台灯"));
        assertFalse(view(R.id.linear_not_login).isShown());
        assertTrue(shownTexts(list).contains("收藏的保温杯"));
        // The user's totals are 3 goods, 1 of them invalid.
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));

        // Manage mode changes the button text, and the delete action then works on the selected
        // rows.
        view(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        final RecyclerView recycler = (RecyclerView) list;
        waitFor(() -> recycler.findViewHolderForAdapterPosition(2) != null);
        // Clicking row 2 in manage mode selects it. After the delete, the total drops from 3 to 2,
        // the lamp entry is gone and the invalid count becomes 0, so the selected row was the
        // invalid one.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        view(R.id.linear_collect_delete).performClick();
        waitFor(() -> "2".equals(text(R.id.tv_collect_all_num)));
        assertFalse(shownTexts(list).contains("收藏的台灯"));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
    }

    @Test
    public void emptyOrWrongSignInIsRefused() throws Exception {
        UserLoginActivity login = openCollectSignedOut();
        // An empty password is refused with a toast that is checked right away, without waiting.
        signIn(login, "alice", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        signIn(login, "alice", "wrong");
        // A wrong password needs an answer from the server, so the failure toast is waited for.
        // Afterwards the screen stays open and no login is stored.
        waitFor(() -> "登录失败, 请检查用户名和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginStateUtil.isLogin(login));
    }

    @Test
    public void failedLoadShowsTheErrorBarWhoseButtonReloads() throws Exception {
        // Storing a login first makes the tab load goods instead of starting the sign-in screen.
        LoginStateUtil.saveLogin(RuntimeEnvironment.getApplication(), "tk-bob", "bob");
        server.setFailing(true);
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        index.get().selectTab(IndexActivity.TAB_COLLECT);
        final View error = view(R.id.linear_net_error_reload);
        waitFor(error::isShown);
        view(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(index.get()).getNextStartedActivity().getAction());
        server.setFailing(false);
        view(R.id.btn_net_error_reload).performClick();
        waitFor(() -> shownTexts(view(R.id.swipe_target)).contains("收藏的雨伞"));
        assertFalse(error.isShown());
        // After the reload this user has a single good.
        assertEquals("1", text(R.id.tv_collect_all_num));
    }
}
