/*
 * Tests the pick page, page 0 of the home pager. It covers the first and next pages of goods, the
 * end footer, the to-top button, pull refresh, opening a goods link, push intents, error bars for
 * a failed first page and a failed next page, refresh on a second pick tab, and the height of an
 * activity tag. openPick builds the activity through a controller, kept in a field so tests can
 * send new intents to it. It then polls the home fragment's children until the visible
 * HomePickNewFragment shows its first goods. Tests that edit the shared catalogue undo the change
 * in finally.
 */
package com.raldanex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.aapush.bean.IntentDataBean;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.home1.HomePickNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomePickTest extends AppTest {

    private ActivityController<IndexActivity> controller;

    /** The home tab's shown pick page (page 0) once its first page of goods shows. */
    private View openPick() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Fragment home = controller.get().getSupportFragmentManager().findFragmentByTag("home");
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof HomePickNewFragment && page.getUserVisibleHint() && page.getView() != null) {
                    root[0] = page.getView();
                }
            }
            return root[0] != null && shownTexts(root[0]).contains("上新好物1");
        });
        return root[0];
    }

    @Test
    public void showsGoodsLoadsNextPageRefreshesAndOpensPushAndCard() throws Exception {
        View pick = openPick();
        RecyclerView list = pick.findViewById(R.id.swipe_target);
        // The first page gives 7 items. Scrolling to position 6 loads the next page for 9, and
        // position 8 then shows the end footer.
        assertEquals(7, list.getAdapter().getItemCount());

        list.scrollToPosition(6);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        list.scrollToPosition(8);
        waitFor(() -> shownTexts(list).contains("没有更多了"));
        View toTop = controller.get().findViewById(R.id.linear_float_btn_to_top);
        // Once the list is scrolled down, the to-top button shows, and clicking it brings the
        // first goods back into view.
        assertTrue(toTop.isShown());
        toTop.performClick();
        waitFor(() -> shownTexts(list).contains("上新好物1"));

        ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://m.example/goods/p2", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        IntentDataBean bean = new IntentDataBean();
        // A push of type 13 with a URL, delivered through newIntent with INTENT_FROM_TYPE "push",
        // opens that URL in an ACTION_VIEW intent.
        bean.setType(13);
        bean.setUrl("http://m.example/push");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/push", opened.getDataString());
    }

    @Test
    public void failedRequestShowsErrorBarWhoseButtonLoadsAgain() throws Exception {
        View pick = openPick();
        // Failing starts only after the first page shows, so only the refresh fails.
        server.setFailing(true);
        ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        View errorBar = pick.findViewById(R.id.linear_net_error_reload);
        waitFor(errorBar::isShown);

        server.setFailing(false);
        pick.findViewById(R.id.btn_net_error_reload).performClick();
        // Both conditions are needed, because the bar can hide before the goods are drawn again.
        waitFor(() -> !errorBar.isShown() && shownTexts(pick).contains("上新好物1"));

        // 下一页失败: 点 footer 重新加载那一页
        server.setFailing(true);
        RecyclerView list = pick.findViewById(R.id.swipe_target);
        // Position 6 is where the next page is requested, as in the first test. With the server
        // failing, the footer shows its retry text instead.
        list.scrollToPosition(6);
        waitFor(() -> shownTexts(list).contains("加载失败，点击重试"));
        server.setFailing(false);
        // Clicking the footer row asks for the same page again, and success brings the count to 9.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void eachPickTabRefreshesItsOwnList() throws Exception {
        JsonArray tabs = server.catalogue().getAsJsonArray("home_tabs");
        // Replacing home_tabs entry 1 with a second pick tab gives two pick fragments. set returns
        // the old entry, which finally puts back.
        JsonElement saved = tabs.set(1, new JsonParser().parse("{\"type\": \"pick\", \"id\": \"2\", \"name\": \"精选2\"}"));
        try {
            View pick = openPick();
            server.setFailing(true);
            ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            // The error bar is read from this page's view, so the failed refresh must show on this
            // fragment's own list.
            waitFor(pick.findViewById(R.id.linear_net_error_reload)::isShown);
        } finally {
            tabs.set(1, saved);
        }
    }

    @Test
    public void activityTagSpansTheLabelBetweenItsTopAndBottomMargins() throws Exception {
        JsonObject goods = server.catalogue().getAsJsonArray("home_pick_goods").get(0).getAsJsonObject();
        // The label image is 200 by 100 with the margin array [10, 0, 20, 0]. The first and third
        // values are the top and bottom margins.
        goods.add("normal_label", new JsonParser().parse(
                "{\"img\": \"http://img.example/tag.png\", \"width\": 200, \"height\": 100, \"margin\": [10, 0, 20, 0]}"));
        goods.addProperty("normal_label_text", "爆款");
        try {
            RecyclerView list = openPick().findViewById(R.id.swipe_target);
            View tag = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_item_norm_goods_act_tag_content_base);
            int imageWidth = controller.get().getResources().getDisplayMetrics().widthPixels / 2;
            // The tag height is the label height minus the top and bottom margins, scaled by image
            // width over label width. On a 1080 px wide screen the image is 540 px, giving (100 -
            // 10 - 20) * 540 / 200 = 70 * 2.7 = 189.
            assertEquals((int) ((100 - 10 - 20) * (imageWidth / 200f)), tag.getLayoutParams().height);
        } finally {
            // Removes both added fields, even when an assertion fails.
            goods.remove("normal_label");
            goods.remove("normal_label_text");
        }
    }
}
