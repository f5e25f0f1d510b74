package com.raldanex.shoppingguide.rushbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.rushbuy.HalfFareNewActivity;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HalfFareTest extends AppTest {

    private HalfFareNewActivity openHalfFare() {
        IndexActivity index = startIndex();
        IntentNavigator.jump(index, IntentNavigator.JUMP_HALF_FARE, "half_fare", "今日半价");
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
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
        server.setFailing(true);
        HalfFareNewActivity activity = openHalfFare();
        View retry = activity.getRetryButton();
        waitFor(retry::isShown);

        server.setFailing(false);
        retry.performClick();
        waitFor(() -> !retry.isShown() && shownTexts(activity.getTabLayout()).size() == 3);
    }
}
