/*
 * Sets a solid placeholder drawable on the view and stores the URL as its tag, replacing any
 * earlier tag; the Context is not read.
 */
package com.raldanex.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Shows pictures. No picture is fetched: the view gets a plain grey placeholder, and the URL it
 * stands for is kept as the view's tag (as an image loader's tag would be).
 */
public class ImageLoader {

    /** The placeholder's colour. */
    public static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private ImageLoader() {
    }

    public static void display(Context context, String url, ImageView view) {
        // A null view is ignored; a null URL is stored as a null tag.
        if (view == null) {
            return;
        }
        view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        view.setTag(url);
    }
}
