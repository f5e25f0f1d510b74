/*
 * All subclasses in one test class share one stub server. startServer starts it on port 0, so the
 * system picks a free port, and publishes its URL through the API host property; stopServer stops
 * it and clears the property. Before each test the server is reset to answer normally. The helpers
 * run the main looper until asynchronous answers arrive and walk the view tree to read what is
 * shown.
 */
package com.raldanex.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ApiStubServer;

/**
 * Base of the app's tests: the stand-in server runs on a free loopback port and the API host
 * setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        // Set after start so that url() carries the port the system chose.
        System.setProperty(ApiClient.HOST_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes do not see the URL of a stopped server.
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    @Before
    public void serverAnswers() {
        // A test may switch the server to failing; resetting it before each test keeps that from
        // leaking into the next.
        server.setFailing(false);
    }

    protected IndexActivity startIndex() {
        // setup() drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1000 tries with a 10 ms sleep each, about ten seconds plus looper time, before the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            // Runs every queued main-thread task, so callbacks posted by the network thread get
            // their turn.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The TextView under the view whose text is text, or null. */
    public static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; text must
        // not be null. The search is depth-first, returns the first match, and includes hidden
        // views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and a parent's text comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
