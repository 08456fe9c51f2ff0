package com.teltevex.rrt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltevex.rrt.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The README's start command (not a test: Surefire runs it only when named with -Dtest=StartApp): starts the backend stand-in, launches the
 * app from the manifest's launcher, follows the screens it opens by itself, and prints what the last one
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher intent comes from the manifest's launcher entry for this package; if
            // there is none it is null, the loop never runs and screen stays null.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                // The class is loaded by the name in the intent's component, and setup() takes the
                // activity through create, start and resume before get() returns it.
                screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                Activity shown = screen;
                // The 10 s limit ends this wait before Ui.await's own 30 s timeout can fail the
                // run, so a screen that opens nothing simply becomes the last one.
                long settled = System.currentTimeMillis() + 10_000;
                testsupport.Ui.await("the next screen, or 10 s", () -> shadowOf(shown).peekNextStartedActivity() != null || System.currentTimeMillis() > settled);
                System.out.println("screen: " + screen.getClass().getName());
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // followed once; a null return ends the loop.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            print(screen.getWindow().getDecorView());
        } finally {
            StubServer.stop();
        }
    }

    /**
     * Walks the view tree depth first, in child order; a view that is not VISIBLE is skipped
     * together with all its children. A TextView prints its text, or its hint in brackets when the
     * text is empty, so an empty field with hint "name" prints "[name]". A view with neither
     * prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
