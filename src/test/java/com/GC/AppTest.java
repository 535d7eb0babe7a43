package com.GC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the tests: the app runs under Robolectric against the server stand-in, as a user would meet it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The user in stubs/data/users.json. */
    static final String LOGIN = "asha@example.com", PASSWORD = "secret123", USER_ID = "57";

    Application app;

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.setVersion("1.0");
        StubServer.setHtmlErrors(false);
        StubServer.setEnquiriesRefused(false);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, while background tasks and the server answer. The clock
     * moves on too, since the libraries' own threads wait on it (Picasso batches its results, for one).
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the preferences a successful login stores (the login job itself has its own test). */
    void loggedIn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("UserId", USER_ID)
                .putString("UserName", "Asha Rao").putString("ContactNo", "9800000000").putString("City", "Pune")
                .putString("Email", LOGIN).putString("Country", "India").putString("Password", PASSWORD).commit();
    }

    /** The activity the app asked to start last, or null. */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or the app's ErrorToast. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return text(toast.getView(), R.id.toast_error);
        return ShadowToast.getTextOfLatestToast();
    }

    /** True when a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
