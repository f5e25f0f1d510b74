/*
 * Shows or hides the clear icon from one place, updateClearIcon, which runs after construction, on
 * every text change and on every focus change. The icon occupies the right compound-drawable slot.
 * onTouchEvent clears the text on a tap in that area, but only while the icon is showing.
 */
package com.raldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: while it has focus and holds text, a clear icon shows at its
 * right end, and tapping the icon empties the field.
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A right drawable given in XML is used as the clear icon; otherwise the framework's.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) (getTextSize() * 1.2f);
            // setCompoundDrawables uses the bounds as given, so the fallback icon needs them set;
            // e.g. a 40px text size gives a 48px square icon.
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Called from the super constructor (setText) before init() ran.
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Slots are left, top, right, bottom; the other three are passed back unchanged, so only
        // the right one is toggled.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently shown; without it, taps go to
        // EditText as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap between the icon's left edge and the right padding clears the text.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            // Example: width 600, right padding 20 and icon 48 give iconLeft 532, so a release at
            // x 532 to 600 clears the field.
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                // Returning true consumes the up event, so EditText does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
