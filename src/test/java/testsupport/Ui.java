package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

/** The tests' one wait and one tap: both run the main looper as the device would between a user's steps. */
public final class Ui {
    /** What a test waits for; may throw, as the code it reads may. */
    public interface Check {
        boolean done() throws Exception;
    }

    private Ui() {
    }

    /** Runs the main looper until what is waited for is there; fails naming it after 30 s. */
    public static void await(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!check.done()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Runs what the main looper holds, and what it holds for the next 20 ms (delayed posts of a tap or a toast). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A user's tap, then the main looper runs (ButterKnife's click guard is re-enabled by a post to it). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }
}
