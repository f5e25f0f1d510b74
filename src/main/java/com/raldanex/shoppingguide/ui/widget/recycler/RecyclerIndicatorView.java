/*
 * Mirrors a ViewPager: the inner adapter reads the count and titles straight from the pager's
 * adapter. refresh rebinds every item and scrolls the current page to the centre. It runs on
 * setup, on each page selection and after a width change, because the marked item and the item
 * width depend on the current page and on this view's width. Clicks go the other way: they set the
 * pager's page, which comes back through the page listener.
 */
package com.raldanex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The horizontal indicator of the rush-buy rounds: a RecyclerView with one item per page of a
 * ViewPager (one round each), titled by the adapter's getPageTitle (a title with a line break shows
 * as two lines, for instance the round's time over its state). The item of the current page is
 * marked (selected state, bold) and scrolled to the middle; clicking an item selects its page.
 * Item views are built in code.
 * <p>
 * Item text colours come from the view's {@code android:textColor} (a selector with
 * {@code state_selected} marks the current round); without it the current round is the accent red
 * and the others grey.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int DEFAULT_NORMAL_COLOR = 0xFF666666;
    /** At most this many rounds share the visible width; more scroll. */
    private static final int MAX_VISIBLE = 5;

    private final LinearLayoutManager layoutManager;
    private final IndicatorAdapter indicatorAdapter = new IndicatorAdapter();
    private ColorStateList textColors;
    /**
     * 64dp in pixels, the narrowest an item may be; also the width used before this view is
     * measured.
     */
    private final int minItemWidth;

    /**
     * Null until setupWithViewPager; until then the adapter shows no items and position 0 counts
     * as current.
     */
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minItemWidth = Math.round(64 * context.getResources().getDisplayMetrics().density);
        textColors = CustomTabLayout.tabTextColors(context, attrs, DEFAULT_NORMAL_COLOR);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setHorizontalScrollBarEnabled(false);
        setAdapter(indicatorAdapter);
    }

    /**
     * Shows one indicator per page of the pager's adapter (callers set the adapter first and call
     * this again after setting a new one), marks the pager's current page, follows its selection,
     * and selects a page when its indicator is clicked.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaching from the old pager keeps it from refreshing this view after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        refresh();
    }

    private PagerAdapter pagerAdapter() {
        return viewPager != null ? viewPager.getAdapter() : null;
    }

    private int selectedPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    private void refresh() {
        // A full rebind, since the selection mark and the width of every item may have changed.
        indicatorAdapter.notifyDataSetChanged();
        // Example: width 1000 and item width 200 give offset 400, placing the current item in the
        // middle; before layout the width is 0 and so is the offset.
        int offset = getWidth() > 0 ? (getWidth() - itemWidth()) / 2 : 0;
        // Clamped at 0 when an item is wider than the view, e.g. width 150 with item width 192
        // gives -21.
        layoutManager.scrollToPositionWithOffset(selectedPosition(), Math.max(0, offset));
    }

    private int itemWidth() {
        int count = indicatorAdapter.getItemCount();
        if (getWidth() <= 0 || count == 0) {
            return minItemWidth;
        }
        // Example at width 1080: 3 pages give 360 each, filling the row; 12 pages give 1080 / 5 =
        // 216, so five show and the rest scroll. minItemWidth still wins if that share is smaller.
        return Math.max(minItemWidth, getWidth() / Math.min(count, MAX_VISIBLE));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Item widths depend on this view's width.
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted because onSizeChanged runs during layout, where RecyclerView does not
                    // allow notifyDataSetChanged.
                    refresh();
                }
            });
        }
    }

    private class IndicatorAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            PagerAdapter adapter = pagerAdapter();
            return adapter != null ? adapter.getCount() : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextColor(textColors);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // The width is a placeholder; onBindViewHolder sets the real one on every bind.
            item.setLayoutParams(new RecyclerView.LayoutParams(minItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            PagerAdapter adapter = pagerAdapter();
            CharSequence title = adapter != null ? adapter.getPageTitle(position) : null;
            // A null title shows as empty text.
            item.setText(title != null ? title : "");
            boolean selected = position == selectedPosition();
            item.setSelected(selected);
            item.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            lp.width = itemWidth();
            item.setLayoutParams(lp);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so it stays right
                    // after rebinds; NO_POSITION during a pending update ignores the click.
                    int pos = holder.getAdapterPosition();
                    if (viewPager != null && pos != NO_POSITION) {
                        // If the page changes, onPageSelected in pageListener then calls refresh
                        // to move the mark and centre it.
                        viewPager.setCurrentItem(pos);
                    }
                }
            });
        }
    }
}
