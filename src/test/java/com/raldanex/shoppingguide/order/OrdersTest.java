/*
 * Tests the order pages opened from the personal tab: server-driven order tabs, paged lists per
 * tab, a local-life tab with its own fragment type, a failed refresh with reload, and the
 * order-number search. openOrders starts IndexActivity, clicks "my order", builds MyOrderActivity
 * from the recorded intent and waits for the four tab titles. currentView and currentPage read the
 * pager's current page, so every text check applies to whichever tab the pager shows at the time.
 */
package com.raldanex.shoppingguide.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.point.MyOrderActivity;
import com.raldanex.shoppingguide.page.point.MyOrderListLocalFragment;
import com.raldanex.shoppingguide.page.point.MyOrderSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class OrdersTest extends AppTest {

    /** Opens the orders page from the personal tab's "my order". */
    private MyOrderActivity openOrders() throws Exception {
        IndexActivity index = startIndex();
        index.selectTab(IndexActivity.TAB_PERSONAL);
        index.findViewById(R.id.linear_to_my_order).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // The tab titles come from the server, so tests start only after all four are shown, in
        // this order.
        waitFor(() -> shownTexts(orders.findViewById(R.id.tab_my_order))
                .equals(Arrays.asList("全部", "已付款", "已结算", "本地生活")));
        return orders;
    }

    /** The view of the pager's current page. */
    private static View currentView(MyOrderActivity orders) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager_my_order);
        // The view is taken from the fragment getItem answers for the current position, so this
        // adapter's getItem must hand back the fragment the pager attached, not a new one without
        // a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> currentPage(MyOrderActivity orders) {
        return shownTexts(currentView(orders));
    }

    @Test
    public void ordersPageShowsTheServersTabsAndEachTabsOrdersPaged() throws Exception {
        MyOrderActivity orders = openOrders();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager_my_order);
        waitFor(() -> currentPage(orders).contains("纯棉连衣裙"));
        // 第一页 4 条, 滑到底加载第二页
        RecyclerView list = (RecyclerView) currentView(orders).findViewById(R.id.swipe_target);
        // The first page holds four rows (positions 0 to 3), so position 4 is the footer, and
        // reaching it loads page two.
        list.scrollToPosition(4);
        waitFor(() -> currentPage(orders).contains("洗发水"));
        list.scrollToPosition(5);
        // Scrolling to the end after page two shows the footer's no-more text instead of another
        // request.
        waitFor(() -> currentPage(orders).contains("没有更多了"));

        pager.setCurrentItem(2);
        waitFor(() -> currentPage(orders).contains("零食大礼包"));
        // Tab 2 lists only its own orders; an order from the first tab must not appear there.
        assertFalse(currentPage(orders).contains("纯棉连衣裙"));

        pager.setCurrentItem(3);
        // The fourth tab is built as a MyOrderListLocalFragment, a different type from the other
        // tabs.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof MyOrderListLocalFragment);
        waitFor(() -> currentPage(orders).contains("双人火锅套餐"));
        assertFalse(currentPage(orders).contains("运动鞋"));
    }

    @Test
    public void failedRefreshShowsNetErrorAndReloadLoadsAgain() throws Exception {
        MyOrderActivity orders = openOrders();
        waitFor(() -> currentPage(orders).contains("纯棉连衣裙"));
        View page = currentView(orders);
        server.setFailing(true);
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        View error = page.findViewById(R.id.linear_net_error_reload);
        waitFor(error::isShown);

        server.setFailing(false);
        page.findViewById(R.id.btn_net_error_reload).performClick();
        // Both conditions are polled together because the bar hides before the reloaded rows
        // arrive.
        waitFor(() -> !error.isShown() && currentPage(orders).contains("纯棉连衣裙"));
    }

    @Test
    public void orderSearchFindsByNumberSaysNoneAndRefusesEmpty() throws Exception {
        MyOrderActivity orders = openOrders();
        orders.findViewById(R.id.linear_my_order_to_search).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderSearchActivity.class.getName(), intent.getComponent().getClassName());
        MyOrderSearchActivity search = Robolectric.buildActivity(MyOrderSearchActivity.class, intent).setup().get();
        EditText orderNo = (EditText) search.findViewById(R.id.edt_order_search_order_no);
        View button = search.findViewById(R.id.linear_order_search_do_search);
        View loading = search.findViewById(R.id.linear_loading);
        View result = search.findViewById(R.id.recycler_order_search_result);

        button.performClick();
        // With an empty order number the search is refused with a toast and the loading view never
        // appears.
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShown());

        orderNo.setText("201903020002");
        button.performClick();
        // The loading view is shown synchronously on click and hidden once the result arrives.
        assertTrue(loading.isShown());
        waitFor(() -> shownTexts(result).contains("零食大礼包"));
        assertFalse(loading.isShown());
        // Each result row shows the order number it matched after an "订单号: " prefix.
        assertTrue(shownTexts(result).contains("订单号: 201903020002"));

        orderNo.setText("999");
        button.performClick();
        // An order number that matches nothing shows the none view and clears the earlier result
        // rows.
        waitFor(() -> search.findViewById(R.id.tv_order_search_none).isShown());
        assertFalse(shownTexts(result).contains("零食大礼包"));

        search.findViewById(R.id.linear_left_back).performClick();
        assertTrue(search.isFinishing());
    }
}
