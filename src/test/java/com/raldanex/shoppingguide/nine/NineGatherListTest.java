/*
 * Checks the gather goods list activity, reached either from a title module on the nine tab's
 * second page or built directly from an intent. openFromTitleModule reuses NineTabTest's helpers
 * to open the tab and the shown page, clicks the module and builds the activity from the intent
 * that was recorded. The tests follow the list through paging, a failed page that is retried from
 * the footer, the float button's total, pull-to-refresh, the back button and the network error
 * bar.
 */
package com.raldanex.shoppingguide.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.adapter.NormGoodsListAdapter;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NineGatherListTest extends AppTest {

    /** Opens the gather list of the nine tab's second page title module. */
    private NineGatherGoodsListActivity openFromTitleModule() throws Exception {
        IndexActivity index = startIndex();
        Fragment nine = NineTabTest.openNineTab(index);
        findText(nine.getView().findViewById(R.id.tab), "女装").performClick();
        View page = NineTabTest.currentPage(nine).getView();
        ((View) findText(page, "女装9.9专区").getParent()).performClick();
        // Robolectric only records the started intent; the activity is built here from that same
        // intent so that it receives the title and tag extras the module passed.
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheListPagesRefreshesAndBackCloses() throws Exception {
        NineGatherGoodsListActivity list = openFromTitleModule();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.swipe_target);
        NormGoodsListAdapter adapter = (NormGoodsListAdapter) recycler.getAdapter();
        waitFor(() -> shownTexts(recycler).contains("女装短袖T恤"));
        assertEquals("女装9.9专区", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // getGoodsCount counts goods only; getItemCount also includes the trailing footer row,
        // which is why getItemCount() - 1 is the footer position below.
        assertEquals(4, adapter.getGoodsCount());

        // 滑到底加载第二页 (共 6 件); 失败时点 footer 重试
        server.setFailing(true);
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        // With the server failing, scrolling to the footer requests page two and the footer
        // switches to its retry text.
        waitFor(() -> shownTexts(recycler).contains("加载失败，点击重试"));
        server.setFailing(false);
        // The last adapter position is the footer; clicking it retries the second page now that
        // the server answers again.
        recycler.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        // Four goods from page one plus two from page two give six.
        waitFor(() -> adapter.getGoodsCount() == 6);
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> shownTexts(recycler).contains("没有更多了"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_float_btn).getVisibility());
        // The float button's total follows the goods count after both pages, so it reads /6.
        assertEquals("/6", ((TextView) list.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        // 下拉刷新在列表顶部进行
        recycler.scrollToPosition(0);
        // Waits until the footer has scrolled out of view so that the refresh starts from the top
        // of the list.
        waitFor(() -> !shownTexts(recycler).contains("没有更多了"));
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A refresh replaces the list with page one again, so the count drops from 6 back to 4
        // instead of growing.
        waitFor(() -> adapter.getGoodsCount() == 4);

        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void failedRequestShowsNetErrorAndItsButtonLoadsAgain() throws Exception {
        // These are the title and tag extras a module click passes, so the activity can be tested
        // without going through the nine tab.
        Intent intent = new Intent().putExtra("intent_title", "今日9.9精选").putExtra("intent_tag", "g1");
        server.setFailing(true);
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent)
                .setup().get();
        View error = list.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        server.setFailing(false);
        list.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> shownTexts(list.findViewById(R.id.swipe_target)).contains("加厚纯棉毛巾"));
        // After a successful reload the error bar is GONE rather than only hidden behind the list.
        assertEquals(View.GONE, error.getVisibility());
    }
}
