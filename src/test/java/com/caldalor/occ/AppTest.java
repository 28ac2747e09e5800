/*
 * Shared setup for the Robolectric tests. launch resets the NavigationStack, builds HomeActivity
 * through Robolectric's setup (create through resume) and keeps the controller and activity for
 * the helpers. The helpers act on views by id and then drain the main looper, so posted work runs
 * before the next assertion. close runs after each test and pauses, stops and destroys the
 * activity, unless launch was never called or the activity is already destroyed.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.caldalor.occ.widget.HomeActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import util.NavigationStack;

/** Launches HomeActivity as the app does, and drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    protected HomeActivity launch() {
        NavigationStack.getInstance(null).reset(); // a fresh process
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    @After
    public void close() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the looper on each round, so results posted from
     * other threads get delivered; once past the deadline the test fails with "timed out".
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(com.caldalor.ounc.R.id.container);
    }
}
