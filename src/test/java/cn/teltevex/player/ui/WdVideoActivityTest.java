/*
 * Checks that WdVideoActivity starts playback at the configured position and reports where it
 * stopped. The test puts empty library files under so/ in the files directory, plus an empty
 * lesson.mp4 one level up. It takes the default Config from configPlayer and points it at that
 * file with a 3000 ms start. Once the status view is hidden, it advances the looper by two
 * seconds, then goes back and reads the reported position.
 */
package cn.teltevex.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.teltevex.player.R;
import cn.teltevex.player.service.entity.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Ui;
import testsupport.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class WdVideoActivityTest extends StandInTest {

    @Test
    public void startsPlayingFromTheConfiguredPositionWhenTheLibrariesAreCurrent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(app.getFilesDir(), "so").mkdirs();
        // "../lesson.mp4" resolves out of so/ into the files directory itself, the same file
        // config.path names below.
        for (String so : new String[]{"libijkffmpeg.so", "libijksdl.so", "libijkplayer.so", "../lesson.mp4"}) {
            new FileOutputStream(new File(app.getFilesDir(), "so/" + so)).close();
        }
        Config config = WdVideoActivity.configPlayer(app);
        config.path = new File(app.getFilesDir(), "lesson.mp4").getPath();
        config.msec = 3000;

        WdVideoActivity activity = Robolectric.buildActivity(WdVideoActivity.class,
                new Intent(app, WdVideoActivity.class).putExtra("config", config)).setup().get();
        Ui.await("the player's status hidden", () -> activity.findViewById(R.id.app_video_status) != null
                && activity.findViewById(R.id.app_video_status).getVisibility() == View.GONE);
        // Advancing the main looper by 2 s supplies the playing time that is added to the 3000 ms
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        int position = shadowOf(activity).getResultIntent().getIntExtra("playCurrentPosition", 0);
        // A 3000 ms start plus 2000 ms of play gives at least 5000; the upper bound of 5500 leaves
        // half a second of slack.
        assertTrue("3 s seeked + 2 s played: " + position, position >= 5000 && position < 5500);
    }
}
