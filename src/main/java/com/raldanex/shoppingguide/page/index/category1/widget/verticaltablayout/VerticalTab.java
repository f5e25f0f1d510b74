/*
 * One row in VerticalTabLayout: a centred 14sp title that fills the tab, styled by its checked
 * state. Checked tabs show accent text on white, unchecked ones dark text on a transparent
 * background. The state lives in the checked field and is applied only through setChecked, which
 * the constructor calls so a new tab starts unchecked.
 */
package com.raldanex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.category2.widget.verticaltablayout.VerticalTabItemView;

/**
 * 竖直标签栏的一个标签: 选中时白底红字
 */
public class VerticalTab extends VerticalTabItemView {

    private final TextView titleView;
    private boolean checked;

    public VerticalTab(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChecked(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_accent : R.color.color_text_dark));
        setBackgroundColor(checked ? getResources().getColor(R.color.color_white) : Color.TRANSPARENT);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
