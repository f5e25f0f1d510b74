/*
 * Robolectric tests of the goods search page, reached from the category tab's search box.
 * openFromCategoryTab captures the Intent that the box starts and builds SearchActivity from it.
 * One test covers the prefilled keyword, result rows, paging and opening a goods link. The other
 * covers a blank keyword, a search with no match and a failed request.
 */
package com.raldanex.shoppingguide.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeTabPresenter;
import com.raldanex.shoppingguide.page.search1.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTest {

    /** Opens the search from the category tab's search box, which shows the hot keyword. */
    private SearchActivity openFromCategoryTab() throws Exception {
        IndexActivity index = startIndex();
        // The search box is expected to carry the hot keyword, so the index must have filled the
        // static hotSearchList before the category tab's box is clicked.
        waitFor(() -> !HomeTabPresenter.hotSearchList.isEmpty());
        index.selectTab(IndexActivity.TAB_CATEGORY);
        index.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchShowsMatchingGoodsWithTagsAndPricesPagedAndOpensGoods() throws Exception {
        SearchActivity search = openFromCategoryTab();
        EditText keyword = (EditText) search.findViewById(R.id.edt_search_keyword);
        assertEquals("零食大礼包", keyword.getText().toString());

        // 连点两次: 只显示一份结果
        search.findViewById(R.id.tv_search_do_search).performClick();
        search.findViewById(R.id.tv_search_do_search).performClick();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_search_result);
        waitFor(() -> shownTexts(list).contains("零食大礼包 坚果组合"));
        // 红包标签在前, 随后是商品标签; 券后价与券
        List<String> first = shownTexts(list.getChildAt(0));
        // Index 0 of the row's texts is skipped; the next three must be exactly these and in this
        // order, while the price texts below may appear in any order.
        assertEquals(Arrays.asList("付定再返5元红包", "爆款", "包邮"), first.subList(1, 4));
        assertTrue(first.containsAll(Arrays.asList("天猫价", "59.9", "2.3万", "券后", "39.9", "20")));
        assertFalse(shownTexts(list).contains("碎花连衣裙"));

        // 滑到底加载第二页 (共 5 件), 再到底没有更多
        list.scrollToPosition(4);
        // With five matching goods and four a page, as ApiStubServer's search route pages them,
        // the first page fills positions 0 to 3 and position 4 is the row after them. Scrolling
        // there loads page two with the one remaining good, so the adapter should hold five goods
        // plus that end row: six items.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        waitFor(() -> shownTexts(list).containsAll(Arrays.asList("零食大礼包 办公室", "没有更多了")));

        list.scrollToPosition(0);
        // Idling the main looper lets the scroll back to the top lay out, so child 0 is the first
        // goods row when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/goods/s1", opened.getDataString());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoResultsSaysSo() throws Exception {
        SearchActivity search = openFromCategoryTab();
        EditText keyword = (EditText) search.findViewById(R.id.edt_search_keyword);
        View button = search.findViewById(R.id.tv_search_do_search);

        // A single space counts as no keyword: the page only toasts and does not show its loading
        // view.
        keyword.setText(" ");
        button.performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(search.findViewById(R.id.linear_loading).isShown());

        keyword.setText("不存在的商品");
        button.performClick();
        waitFor(() -> search.findViewById(R.id.tv_search_none).isShown());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recycler_search_result)).getAdapter().getItemCount());

        // Failing is switched on only now, so the repeated search fails and the net-error view
        // with its settings link appears.
        server.setFailing(true);
        button.performClick();
        waitFor(() -> search.findViewById(R.id.linear_net_error_reload).isShown());
        search.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());
    }
}
