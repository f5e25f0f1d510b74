/*
 * Opens IndexActivity, steps through all six tabs, prints the texts each tab shows and saves a PNG
 * of the window for each tab. Native graphics mode is what lets Robolectric actually draw the
 * views into the bitmap.
 */
package com.raldanex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: IndexActivity under Robolectric with the stand-in server; prints what
 * each tab shows and writes target/index-&lt;tab&gt;.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        IndexActivity activity = startIndex();
        View root = activity.getWindow().getDecorView();
        for (int tab = 0; tab < 6; tab++) {
            activity.selectTab(tab);
            // Each tab gets 1.5 seconds of wall-clock time so its requests can answer before the
            // snapshot. The deadline is taken fresh on every iteration.
            long until = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > until);
            System.out.println("== tab " + tab + ": " + shownTexts(root));
            // The bitmap takes the decor view's current size, so the root must already be laid out
            // with a non-zero width and height. createBitmap rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/index-" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
