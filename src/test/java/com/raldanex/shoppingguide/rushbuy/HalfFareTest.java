/*
 * Robolectric tests of the half-fare page: reaching it from the personal centre's activity grid,
 * showing its rounds as tabs with each round's goods, and recovering from a failed request.
 * halfFareJump drives the index activity only as far as capturing the Intent that the grid starts.
 * Each test then builds HalfFareNewActivity from that Intent, so the page gets whatever extras the
 * grid put in. The shared server's setFailing switches its answers between errors and data.
 */
package com.raldanex.shoppingguide.rushbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.rushbuy.HalfFareNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HalfFareTest extends AppTest {

    /** The personal centre's activity module of the half-fare kind (its second item) opens the page. */
    private Intent halfFareJump() throws Exception {
        IndexActivity index = startIndex();
        index.selectTab(IndexActivity.TAB_PERSONAL);
        GridView grid = (GridView) index.findViewById(R.id.grid_personal_center_activity);
        waitFor(() -> shownTexts(grid).contains("今日半价"));
        // Position 1 is the second cell, so this relies on the half-fare module being second in
        // the grid's data.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Robolectric records the started Intent instead of launching the activity, which is why
        // the tests build the page themselves from it.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private HalfFareNewActivity openHalfFare() throws Exception {
        return Robolectric.buildActivity(HalfFareNewActivity.class, halfFareJump()).setup().get();
    }

    @Test
    public void showsRoundsAsTabsAndEachRoundsGoods() throws Exception {
        HalfFareNewActivity activity = openHalfFare();
        assertEquals("今日半价", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        ViewGroup tabs = activity.getTabLayout();
        waitFor(() -> shownTexts(tabs).equals(Arrays.asList("09:00场", "14:00场", "20:00场")));
        FragmentManager pages = activity.getSupportFragmentManager();
        waitFor(() -> DdqTabTest.pageText(pages).contains("半价洗衣液") && DdqTabTest.pageText(pages).contains("半价抽纸"));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> DdqTabTest.pageText(pages).equals("[暂无数据]"));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> DdqTabTest.pageText(pages).contains("半价面膜"));
    }

    @Test
    public void failedRequestShowsRetryWhichLoadsAgain() throws Exception {
        Intent jump = halfFareJump();
        // Failing is switched on only after the jump, so the index page loads normally and only
        // the half-fare page's own requests fail.
        server.setFailing(true);
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, jump).setup().get();
        View retry = activity.getErrorReloadButton();
        waitFor(retry::isShown);
        activity.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.setFailing(false);
        retry.performClick();
        waitFor(() -> !retry.isShown() && shownTexts(activity.getTabLayout()).size() == 3);
    }
}
