/*
 * Tests the home tab's category page, page 1 of the home pager. It covers the header with the
 * category's name and picture, the sort bar, goods rows, paging to the end, the sort order kept in
 * a new activity, opening a goods link, the error bar and rebinding a row. openCategory starts a
 * fresh IndexActivity, moves the static home pager to page 1, and polls the home fragment's child
 * fragments until the visible HomeCategoryNewFragment shows the given text. It reads the static
 * IndexHomeNewFragment.viewPager, so it waits for that pager's adapter before moving it.
 */
package com.raldanex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldanex.shoppingguide.AppTest;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.home1.HomeCategoryNewFragment;
import com.raldanex.shoppingguide.page.index.home1.IndexHomeNewFragment;

import org.junit.Test;

public class HomeCategoryListTest extends AppTest {

    private IndexActivity activity;

    /** The home tab's "女装" page (cid 1, page 1) once the given text shows in it. */
    private View openCategory(String shown) throws Exception {
        activity = startIndex();
        // ViewPager ignores setCurrentItem while it has no adapter, so the move waits for the
        // adapter.
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        IndexHomeNewFragment.viewPager.setCurrentItem(1);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        // A one-element array lets the lambda store the view it finds, because lambdas can only
        // capture effectively final locals.
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                // Only a page that is visible to the user and already has a view counts, since the
                // child manager also holds other pages.
                if (page instanceof HomeCategoryNewFragment && page.getUserVisibleHint() && page.getView() != null) {
                    root[0] = page.getView();
                }
            }
            return root[0] != null && shownTexts(root[0]).contains(shown);
        });
        return root[0];
    }

    private static String goodsTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_recycler_goods_name)).getText().toString();
    }

    @Test
    public void showsHeaderSortBarAndGoodsSortsKeepsOrderAndPages() throws Exception {
        RecyclerView list = openCategory("连衣裙").findViewById(R.id.swipe_target);
        assertEquals("女装", ((TextView) list.findViewById(R.id.tv_head_category_name)).getText().toString());
        ViewGroup orderBar = (ViewGroup) list.findViewById(R.id.order_view_category_list);
        // The first sort option is selected by default.
        assertTrue(orderBar.getChildAt(0).isSelected());
        // Goods start at adapter position 2. The header and sort bar come before them, which is
        // why findViewById on the list finds them.
        assertEquals("连衣裙", goodsTitle(list, 2));

        // The fourth sort option reorders the goods so that "T恤" comes first.
        orderBar.getChildAt(3).performClick();
        waitFor(() -> goodsTitle(list, 2).equals("T恤"));

        // Scrolling to the last item requests the next page. The count of 11 is 8 goods rows plus
        // 3 other items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == 8 + 3);
        list.scrollToPosition(10);
        // After the last page the footer reports that there is no more.
        waitFor(() -> shownTexts(list).contains("没有更多了"));

        // A fresh activity opens the same category. The fourth option is still selected and "T恤"
        // is still first, so the sort choice outlives the activity.
        RecyclerView again = openCategory("T恤").findViewById(R.id.swipe_target);
        ViewGroup orderAgain = (ViewGroup) again.findViewById(R.id.order_view_category_list);
        assertTrue(orderAgain.getChildAt(3).isSelected());
        assertEquals("T恤", goodsTitle(again, 2));
        // The header image's tag holds the picture URL it was loaded from.
        assertEquals("http://img.example/c1.png", again.findViewById(R.id.img_head_category_pic).getTag());

        again.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("http://m.example/goods/c2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRequestShowsErrorBarWhoseButtonLoadsAgain() throws Exception {
        activity = startIndex();
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        // Failing is switched on only after the tab list has loaded, so only the category page's
        // own request fails.
        server.setFailing(true);
        IndexHomeNewFragment.viewPager.setCurrentItem(1);
        View pager = IndexHomeNewFragment.viewPager;
        // The error text is searched anywhere in the pager, because which page view holds it is
        // not looked up yet.
        waitFor(() -> shownTexts(pager).contains(activity.getString(R.string.net_error_reload)));

        server.setFailing(false);
        View category = null;
        // The visible category fragment is found again to reach its reload button.
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (page instanceof HomeCategoryNewFragment && page.getUserVisibleHint()) {
                category = page.getView();
            }
        }
        category.findViewById(R.id.btn_net_error_reload).performClick();
        View shown = category;
        waitFor(() -> shownTexts(shown).contains("连衣裙") && !shown.findViewById(R.id.linear_net_error_reload).isShown());
    }

    @Test
    public void recycledRowOfAGoodsWithoutCouponHidesTheCouponBadge() throws Exception {
        // The goods at index 1 is bound at adapter position 3, one after the first goods at
        // position 2. Blanking its coupon_value gives that row no coupon.
        JsonObject goods = server.catalogue().getAsJsonArray("home_category_goods").get(1).getAsJsonObject();
        JsonElement saved = goods.get("coupon_value");
        goods.addProperty("coupon_value", "");
        try {
            RecyclerView list = openCategory("连衣裙").findViewById(R.id.swipe_target);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
            View badge = row.itemView.findViewById(R.id.linear_recycler_goods_coupon_base);
            assertTrue(badge.isShown());
            // Binding position 3 onto the holder that showed position 2 imitates recycling. The
            // badge shown for the first goods must be hidden for a goods without a coupon, not
            // left over from before.
            list.getAdapter().onBindViewHolder(row, 3);
            assertEquals("T恤", ((TextView) row.itemView.findViewById(R.id.item_recycler_goods_name)).getText().toString());
            assertFalse(badge.isShown());
        } finally {
            // Puts the saved coupon value back, even when an assertion fails.
            goods.add("coupon_value", saved);
        }
    }
}
