/*
 * Checks that the manifest's Application finishes its startup and that crashes on other threads
 * are written to a file. The first test checks four separate results of onCreate. These are the
 * seeded service address, an open AF database, the registered upgrade handler, and a working
 * LitePal store. The second test lets two threads die with uncaught exceptions and reads the crash
 * file back.
 */
package com.teltevex.rrt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.ixdevo.appbase.upgrade.UpgradeManager;
import cn.ixdevo.phomework.db.YXDaan;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.uibase.AFMultiDexApplication;

import com.teltevex.rrt.util.crash.CrashFileUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application runs its whole onCreate, and an uncaught exception goes to the crash file. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationRunsItsWholeOnCreate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no @Config application here, Robolectric creates the Application named in the
        // manifest.
        assertTrue(app instanceof MyApplication);
        // service addresses seeded from assets/ServiceAddress.txt
        JSONObject business = new JSONObject(new String(app.getAssets().open("ServiceAddress.txt").readAllBytes(),
                StandardCharsets.UTF_8)).getJSONObject("serverAdds").getJSONObject("BUSINESS");
        // The expected value is the BUSINESS entry's addr and path joined with nothing between
        // them, read under key BUSINESS of the "Environment" preference store.
        assertEquals(business.getString("addr") + business.getString("path"),
                SPStore.getString(app, "Environment", "BUSINESS"));
        // the AF database is open (it throws before initDBHelper)
        assertTrue(AFDBInterface.getInstance().getAllDownload().isEmpty());
        // the upgrade register is added
        Field registers = AFMultiDexApplication.class.getDeclaredField("registers");
        // registers is a private static map, so it is opened by reflection and read with
        // get(null); its keys are class names.
        registers.setAccessible(true);
        assertTrue(((Map<?, ?>) registers.get(null)).containsKey(UpgradeManager.class.getName()));
        // LitePal is initialised: a pre-study answer is stored and read back
        YXDaan answer = new YXDaan();
        answer.setXqID("xq1");
        answer.setXsID("s1");
        answer.setDtsc(42);
        assertTrue(answer.save());
        // The row is found again by both xqID and xsID, and its dtsc must come back as 42, as it
        // was set before save().
        assertEquals(42, LitePal.where("xqID = ? and xsID = ?", "xq1", "s1").find(YXDaan.class).get(0).getDtsc());
    }

    @Test
    public void uncaughtExceptionsAreAppendedToTheCrashFile() throws Exception {
        // The file is deleted first so that text from an earlier run cannot satisfy the checks
        // below.
        Files.deleteIfExists(Paths.get(CrashFileUtil.SD_PATH));
        for (String message : new String[]{"first crash", "second crash"}) {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException(message);
            });
            thread.start();
            // join returns only after the thread's uncaught-exception handling has run on that
            // thread, so the file is written before it is read.
            thread.join();
        }
        String crashes = new String(Files.readAllBytes(Paths.get(CrashFileUtil.SD_PATH)), StandardCharsets.UTF_8);
        assertTrue(crashes.contains("IllegalStateException: first crash"));
        // Both messages must be present, so the second crash must be added to the file without
        // replacing the first.
        assertTrue(crashes.contains("IllegalStateException: second crash"));
    }
}
