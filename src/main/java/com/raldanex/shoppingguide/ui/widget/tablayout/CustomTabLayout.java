/*
 * Keeps a row of TextView tabs inside one horizontal LinearLayout in step with a ViewPager.
 * setupWithViewPager registers a single page-change listener and rebuilds the row. From then on
 * onPageScrolled feeds the page position and fraction into scrollToTab and into the underline
 * drawn by dispatchDraw, and onPageSelected moves the selected state and text size.
 * currentPosition and currentPositionOffset are the shared state that layout, scrolling and
 * drawing all read. Scrolling needs a laid-out width, so it is retried in onLayout and posted
 * after the tabs are rebuilt.
 */
package com.raldanex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal, scrollable strip of text tabs over a ViewPager: one tab per page, titled by the
 * adapter's getPageTitle. The selected tab is marked (selected state, its own text size, and an
 * underline that slides along as the pager scrolls), the strip scrolls to keep it in view, and
 * clicking a tab selects its page.
 * <p>
 * Tab text colours come from the view's {@code android:textColor} (a selector with
 * {@code state_selected} marks the current tab); without it the current tab is the accent red and
 * the others dark grey.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Used only when the view has no android:textColor. DEFAULT_NORMAL_COLOR is passed to
     * tabTextColors as normalColor, and DEFAULT_SELECTED_COLOR is also the fallback for the
     * underline colour.
     */
    private static final int DEFAULT_SELECTED_COLOR = 0xFFFF2E55;
    private static final int DEFAULT_NORMAL_COLOR = 0xFF333333;

    /**
     * The scroll view's only child. Its children are the tabs in page order, so child index equals
     * page position, which updateSelection and indicatorCenter rely on.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes fixed in the constructor from 2 dp, 16 dp and 12 dp; at density 3.0 they are 6,
     * 48 and 36 px.
     */
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;
    /**
     * One colour list shared by every tab; each tab's selected state picks its colour from it.
     */
    private ColorStateList textColors;

    /**
     * Both sizes start equal, so the selected tab only looks different in size after
     * setTabTextSize.
     */
    private float selectedTextSizeSp = 14f;
    private float normalTextSizeSp = 14f;
    /** Where the selected tab's centre is kept: this many pixels right of the strip's centre. */
    private int scrollOffset = 0;

    private ViewPager viewPager;
    /**
     * The left page of the pair being scrolled, and the fraction (0 to 1) of the way towards the
     * next page.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Last state the pager reported; onPageSelected reads it to tell a settled selection from one
     * made mid-scroll.
     */
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Kept as one instance so setupWithViewPager can remove it from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, position 2 with offset 0.25 puts the underline a quarter of the way
            // from tab 2's centre to tab 3's.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // The selected state moves at once. While a drag or settle runs, onPageScrolled keeps
            // moving the position and offset, so they are set here only when the pager reports it
            // is idle.
            updateSelection(position);
            if (pagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = position;
                currentPositionOffset = 0f;
                scrollToTab(position, 0f);
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            pagerScrollState = state;
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the strip to the view's width when the tabs are narrower than the
        // view.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Clears the flag that lets a ViewGroup skip its own drawing.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(2 * density);
        indicatorWidth = Math.round(16 * density);
        tabPadding = Math.round(12 * density);

        textColors = tabTextColors(context, attrs, DEFAULT_NORMAL_COLOR);
        // The underline takes the colour the tabs use when selected.
        indicatorPaint.setColor(textColors.getColorForState(
                new int[]{android.R.attr.state_selected}, DEFAULT_SELECTED_COLOR));

        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // The width wraps the tabs so the strip can be wider than the view and scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The view's android:textColor (a selector with state_selected), or the accent colour when
     * selected and normalColor otherwise.
     */
    public static ColorStateList tabTextColors(Context context, AttributeSet attrs, int normalColor) {
        ColorStateList colors = null;
        if (attrs != null) {
            // Reads the attribute only from the XML attributes, and the TypedArray is recycled
            // once the list is taken. getColorStateList gives null when textColor is absent.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
            colors = a.getColorStateList(0);
            a.recycle();
        }
        // The first matching entry wins, so state_selected must come before the empty state set.
        // The empty set matches every state, so in front it would make every tab normalColor.
        return colors != null ? colors : new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{DEFAULT_SELECTED_COLOR, normalColor});
    }

    /**
     * Builds one tab per page of the pager's adapter (callers set the adapter first and call this
     * again after setting a new one), follows the pager's scrolling and selection, and selects a
     * page when its tab is clicked.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the old pager so its paging no longer moves this strip. Passing the same
        // pager again removes the listener first, so it is never added twice.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        populateTabs();
    }

    /**
     * Text sizes in sp of the selected tab and of the other tabs.
     */
    public void setTabTextSize(float selectedSizeSp, float normalSizeSp) {
        selectedTextSizeSp = selectedSizeSp;
        normalTextSizeSp = normalSizeSp;
        // Re-applies the sizes to the tabs that exist. Before a pager is set there are no tabs, so
        // this only stores the sizes.
        updateSelection(viewPager != null ? viewPager.getCurrentItem() : currentPosition);
    }

    /**
     * Keeps the selected tab's centre this many pixels right of the strip's centre (negative: left
     * of it) when the strip scrolls to it.
     */
    public void setScrollOffset(int offsetPx) {
        scrollOffset = offsetPx;
        // Scrolls at once; before the first layout scrollToTab does nothing and onLayout applies
        // the offset later.
        scrollToTab(currentPosition, currentPositionOffset);
    }

    private void populateTabs() {
        // Cleared first so that a rebuild after a new adapter replaces the tabs instead of
        // appending to them.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty, and indicatorCenter then returns -1, so no
        // underline is drawn.
        if (adapter == null) {
            invalidate();
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title still gets an empty tab, which keeps child index equal to page
            // position.
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextColor(textColors);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then reports the change through pageListener, which updates the
                    // selection and scroll.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the pager's item into the tab range, so item 5 with 3 pages gives 2. With no
        // pages, count - 1 is -1, max makes it 0, and no tab exists there.
        currentPosition = Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1));
        currentPositionOffset = 0f;
        updateSelection(currentPosition);
        // Posted so it runs after the pending layout has measured the new tabs; run now, it would
        // see tabs with no width.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(currentPosition, 0f);
            }
        });
    }

    /**
     * A position with no tab, such as -1, leaves every tab unselected.
     */
    private void updateSelection(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The cast holds because the strip only ever holds the TextViews built by
            // populateTabs.
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            // Changing the text size changes tab widths, so tab centres shift after the next
            // layout.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSizeSp : normalTextSizeSp);
        }
        invalidate();
    }

    /** Centre x, in strip coordinates, of the tab at position moved offset of the way to the next. */
    private float indicatorCenter(int position, float offset) {
        // getChildAt gives null outside the range, and -1 is the "no tab" answer that both callers
        // check.
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return -1f;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabStrip.getChildAt(position + 1);
        // On the last tab, or with no offset, the tab's own centre is used. Otherwise it is
        // interpolated: centres 150 and 250 at offset 0.4 give 190.
        if (next != null && offset > 0f) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        return center;
    }

    private void scrollToTab(int position, float offset) {
        // Before the first layout the width is 0 and centring would be wrong, so nothing scrolls;
        // onLayout retries.
        if (getWidth() == 0) {
            return;
        }
        float center = indicatorCenter(position, offset);
        if (center < 0f) {
            return;
        }
        // Moves from strip to content coordinates (tabStrip.getLeft()), then centres the tab and
        // shifts it by scrollOffset. A tab centre of 500 in a 400 px view gives 300, or 250 with
        // scrollOffset 50, which leaves the tab 50 px right of the middle.
        int target = Math.round(tabStrip.getLeft() + center - getWidth() / 2f - scrollOffset);
        // HorizontalScrollView.scrollTo clamps to the strip's scroll range.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only on a size or position change; this catches scrolls skipped while the width was 0.
        if (changed) {
            scrollToTab(currentPosition, currentPositionOffset);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the underline lies on top of the tabs.
        super.dispatchDraw(canvas);
        float center = indicatorCenter(currentPosition, currentPositionOffset);
        if (center < 0f) {
            return;
        }
        // The canvas is already in scrolled content coordinates, so adding tabStrip.getLeft()
        // lines the underline up with the tabs without subtracting scrollX.
        float left = tabStrip.getLeft() + center - indicatorWidth / 2f;
        // The underline sits on the bottom padding edge. With height 120, no padding and
        // indicatorHeight 6, it spans y 114 to 120.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, left + indicatorWidth, bottom, indicatorPaint);
    }
}
