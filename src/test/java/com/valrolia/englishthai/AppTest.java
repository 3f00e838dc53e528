/*
 * Base for the Robolectric tests. startApp runs MainActivity through its full start lifecycle and
 * keeps it in activity, which view, click and text read, so startApp must run first. Each click
 * drains the main looper, so posted work is done before the test asserts.
 */
package com.valrolia.englishthai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the app as a user starts it, and works its views as a user would. */
abstract class AppTest {

    /**
     * Null until startApp; each test builds its own activity.
     */
    MainActivity activity;

    void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends View> T view(int id) {
        // The cast to T is unchecked, so a wrong view type fails only where the caller uses the
        // result.
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static void idle() {
        // Robolectric's main looper runs posted tasks only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds: Parse answers from its own threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 300 times, 50 ms apart, which is about 15 seconds. It idles on each pass
        // so callbacks from Parse threads can run. The assert fails if the condition never became
        // true.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
