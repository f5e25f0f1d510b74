/*
 * Builds four weighted options in the constructor from two parallel arrays and keeps the chosen
 * order as a single tag string. Clicks and outside calls both go through setOrderBy, which
 * validates the tag, updates orderTag and redraws through showOrder. Unless it is restoring, it
 * then tells the listener when the tag changed. showOrder derives each option's selected state and
 * typeface from orderTag, so the look always follows that one field.
 */
package com.raldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of a goods list: one option per order, side by side, the chosen one marked (selected
 * state, accent colour, bold). Clicking another option chooses it and reports its tag through the
 * {@link OnOrderChangeListener}. The option views are built in code.
 * <p>
 * Order tags (what {@link #getOrderTag()} returns and {@link #setOrderBy(boolean, String)} takes;
 * the list stores it as its {@code list_order_by} and sorts by it):
 * {@code "default"} 综合 (the initial one), {@code "new"} 最新, {@code "sales"} 销量,
 * {@code "price"} 价格 (low to high).
 */
public class GoodsListOrderByView extends LinearLayout {

    /** Told the tag of the order the user has just chosen. */
    public interface OnOrderChangeListener {
        void onOrderChange(String currOrderBy);
    }

    /**
     * Tags and names are matched by index, so both arrays must keep the same length and order.
     */
    private static final String[] ORDER_TAGS = {"default", "new", "sales", "price"};
    private static final String[] ORDER_NAMES = {"综合", "最新", "销量", "价格"};

    private final TextView[] optionViews = new TextView[ORDER_TAGS.length];
    private String orderTag = ORDER_TAGS[0];
    private OnOrderChangeListener onOrderChangeListener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 40dp in pixels; e.g. at density 3 this is 120px, used for the bar and for each option.
        int minHeight = Math.round(40 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(minHeight);
        // The state list takes the first matching entry: a selected option gets the first colour,
        // and every other one falls to the empty-state entry.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{0xFFFF2E55, 0xFF666666});
        for (int i = 0; i < ORDER_TAGS.length; i++) {
            TextView option = new TextView(context);
            option.setText(ORDER_NAMES[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            option.setTextColor(colors);
            option.setMinHeight(minHeight);
            final String tag = ORDER_TAGS[i];
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the option already chosen changes nothing, so the listener is not
                    // called.
                    setOrderBy(false, tag);
                }
            });
            optionViews[i] = option;
            // Zero width with weight 1 splits the bar into four equal columns.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.onOrderChangeListener = listener;
    }

    /**
     * The tag of the order shown as chosen; "default" until another is chosen.
     */
    public String getOrderTag() {
        return orderTag;
    }

    /**
     * Shows the order of the given tag as chosen (an unknown tag is ignored).
     *
     * @param restore true when restoring a saved order into the view: the listener is not told;
     *                false for a choice the listener should hear about (only if the order changes)
     */
    public void setOrderBy(boolean restore, String tag) {
        // A null tag also lands here, because no array entry equals null, so tag.equals below
        // never sees null.
        if (indexOf(tag) < 0) {
            return;
        }
        // Compared before assigning, so setting the same tag again only redraws.
        boolean changed = !tag.equals(orderTag);
        orderTag = tag;
        showOrder();
        if (!restore && changed && onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChange(orderTag);
        }
    }

    private int indexOf(String tag) {
        for (int i = 0; i < ORDER_TAGS.length; i++) {
            if (ORDER_TAGS[i].equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    private void showOrder() {
        // orderTag only ever holds a tag from ORDER_TAGS, so selected is never -1 here.
        int selected = indexOf(orderTag);
        for (int i = 0; i < optionViews.length; i++) {
            boolean isSelected = i == selected;
            optionViews[i].setSelected(isSelected);
            optionViews[i].setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
