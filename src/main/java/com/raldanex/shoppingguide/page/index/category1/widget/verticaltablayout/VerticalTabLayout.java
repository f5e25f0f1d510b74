/*
 * Scrollable vertical strip of tabs built from a TabAdapter. setTabAdapter replaces all tabs and
 * selects the first, and clicks also route through setTabSelected. setTabSelected keeps exactly
 * one tab checked, scrolls it toward the middle and notifies listeners. Listeners must therefore
 * be added before setTabAdapter to hear the initial selection of tab 0, and setTabHeight only
 * affects tabs built after it is called.
 */
package com.raldanex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直标签栏: 每个标签一行, 点击选中并通知监听
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * The ScrollView's single child; tab positions are child indexes of this strip.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Height for tabs created by the next setTabAdapter; defaults to wrap content.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means nothing is selected, so the first selection counts as a change rather than a
     * reselect.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset so the following setTabSelected(0) fires onTabSelected even if tab 0 was selected
        // before.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            VerticalTab tab = new VerticalTab(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the position up at click time rather than capturing the loop index.
                    setTabSelected(tabStrip.indexOfChild(v));
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With zero tabs the range check rejects this and nothing is selected.
        setTabSelected(0);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * 选中第 position 个标签并滚动到它
     */
    public void setTabSelected(int position) {
        // Out-of-range positions are ignored without any notice.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        VerticalTab tab = (VerticalTab) tabStrip.getChildAt(position);
        // Tapping the selected tab again only reports a reselect; check states and scroll position
        // stay as they are.
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTab) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // Centres the tab: e.g. tab top 600 and tab height 100 in a 500-high view scrolls to 600 -
        // (500 - 100) / 2 = 400; tabs near the top clamp to 0.
        smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        // Listeners run after the check states are updated.
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTab tab, int position);

        void onTabReselected(VerticalTab tab, int position);
    }

    /**
     * 标签数据
     */
    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }
}
