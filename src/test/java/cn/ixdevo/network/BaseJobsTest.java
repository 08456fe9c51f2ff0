/*
 * Runs the network module's download, upload, OSS put and region refresh jobs end to end under
 * Robolectric against StubServer's Api, then checks what the server holds and what the app stored.
 * setUp runs before every test: it resets the service addresses, initialises AppUtil and the
 * download database, and grants storage writes. After that, URLs come from SPStore "Environment"
 * and download rows can be read. The jobs finish on other threads, so callbacks append to the
 * shared seen list and each test polls with await before asserting on it.
 */
package cn.ixdevo.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import application.dzh.com.aliyunoss.Callback;
import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import cn.ixdevo.appbase.services.ServiceManager;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.uibase.AFWebViewActivity;
import cn.ixdevo.uibase.confServer.InformationManager;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Api;
import stubserver.StubServer;
import testsupport.StandInTest;

/** Download, upload, OSS upload and the region and address refresh, through the base layers' own code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseJobsTest extends StandInTest {
    /**
     * The cache directory, SPStore reads and permission grants all go through this Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list; assertions
     * compare its toString, so the order of entries is part of each expectation.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets the addresses before any test reads a URL from SPStore.
        ServiceManager.getInstance().resetServiceAddress(app);
        AppUtil.init(app);
        // The download callbacks read the download row on each call, so the database must be ready
        // before any task is added.
        AFDBInterface.getInstance().initDBHelper(app);
        // The download writes under FileUtil.getStorageDownloadPath(), outside the cache
        // directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Seeds Random with n, so the same size always gives the same bytes; bytes(3000) is identical
     * on every call.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    /**
     * Writes into the app's cache directory, replacing any earlier file of that name.
     */
    private File write(String name, byte[] data) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Tests put served files into, and read uploaded ones from, the files map of the api returned
     * here.
     */
    private static Api api() throws Exception {
        return StubServer.start().api;
    }

    /** Records states and rows in {@code seen} and this call's updates in its own list. */
    private DownloadManager.AFDownloadCallback<String> recording(final String url, final List<Long> updates) {
        return new DownloadManager.AFDownloadCallback<String>() {
            // Reads url's stored state at the moment of each callback, so each entry pairs the
            // callback with the row as it then stood.
            private String row() {
                return String.valueOf(AFDBInterface.getInstance().getDownloadEntity(url).getState());
            }
            public void onStateChange(String tag, int state) { seen.add("state " + state + " row " + row()); }
            public void onStart(String message) { seen.add("start row " + row()); }
            public void onSuccess(String tag) { seen.add("success row " + row()); }
            public void onFailed(String message) { seen.add("failed"); }
            // Updates go to the list of this call only, so the resumed run's first size can be
            // compared with the paused file length.
            public void onUpdate(String tag, long downloadSize) { updates.add(downloadSize); }
            public void onProcess(int rate) { }
        };
    }

    @Test
    public void downloadRecordsItsStatesAndResumesAfterPause() throws Exception {
        // 6 << 20 is 6,291,456 bytes, large enough that the pause lands before the end.
        byte[] data = bytes(6 << 20);
        Api.StoredFile served = new Api.StoredFile();
        served.name = "course.mp4";
        served.data = data;
        api().files.put("course.mp4", served);
        // The full URL string also serves as the task key for pauseTask, getTask and restartTask
        // and as the row key in row().
        final String url = SPStore.getString(app, "Environment", "DOWNLOAD_FILE") + "course.mp4";
        DownloadManager.getInstance().addTask(new URL(url), "课程", "", -1, FileUtil.getStorageDownloadPath(), "course.mp4",
                recording(url, new ArrayList<Long>()));
        File file = new File(FileUtil.getStorageDownloadPath(), "course.mp4");
        // Pausing only after bytes reach disk makes sure there is a partial file to resume from.
        await("the first bytes", () -> file.length() > 0);
        DownloadManager.getInstance().pauseTask(url);
        // Waits until the shared OkHttp client has no running call, so the file length measured
        // next no longer changes.
        await("the paused call's end", () -> AFHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        long partial = file.length();
        // A length strictly between 0 and the full size proves the pause stopped the transfer
        // midway.
        assertTrue(partial > 0 && partial < data.length);
        assertEquals(DownloadManager.DOWNLOAD_PAUSE, (int) DownloadManager.getInstance().getTask(url).getState());

        List<Long> resumed = new ArrayList<>();
        DownloadManager.getInstance().restartTask(url, recording(url, resumed));
        // Only the last entry is checked, so the wait ends at the first success recorded after the
        // restart.
        await("the resumed download to succeed", () -> seen.get(seen.size() - 1).startsWith("success"));

        // Each run records a state change, then start, then either another state change at the
        // pause or success; each entry carries the row's stored state at that moment.
        assertEquals("[state 3 row 3, start row 1, state 0 row 1, state 3 row 3, start row 1, success row 2]", seen.toString());
        // The first size reported after the restart already exceeds the paused length, so the
        // count includes bytes kept from before rather than starting again from zero.
        assertTrue(resumed.get(0) > partial);
        // Comparing the whole file shows the resumed bytes were appended at the right offset.
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    /**
     * Returns the fileId of the first msgObj entry; on failure it returns "failed " plus the
     * message, which is not a key in the server's files.
     */
    private String upload(String url, File file) throws Exception {
        final List<String> ids = new ArrayList<>();
        UploadManager.getInstance().upload(url, file.getPath(), new AFCallback<UploadResultEntity>() {
            public void onStart(String message) { }
            public void onProcess(int rate) { }
            public void onSuccess(UploadResultEntity result) { ids.add(result.getMsgObj().get(0).getFileId()); }
            public void onFailed(String message) { ids.add("failed " + message); }
        });
        await("the upload's file id", () -> !ids.isEmpty());
        return ids.get(0);
    }

    @Test
    public void formChunkedAndRawUploadsStoreTheFile() throws Exception {
        // The first two uploads use this base address unchanged; the third appends "*.png".
        String url = SPStore.getString(app, "Environment", "UPLOAD_FILE");
        byte[] small = bytes(3000), large = bytes(1300000), raw = bytes(2000);
        // Each line uploads, then looks the returned id up in the server's files and compares the
        // stored bytes with what was written.
        assertArrayEquals(small, api().files.get(upload(url, write("note.txt", small))).data);
        assertArrayEquals(large, api().files.get(upload(url, write("lesson.mp3", large))).data);
        assertArrayEquals(raw, api().files.get(upload(url + "*.png", write("pic.png", raw))).data);
    }

    @Test
    public void ossPutStoresTheObjectForDownload() throws Exception {
        byte[] data = bytes(5000);
        // The assertion below finds the object as "0f3c9a.jpg", the id argument plus the
        // extension.
        String key = AliyunPath.getUploadPath("wd", 2, "0f3c9a", "jpg");
        new InitOssService().initOSS(app).asyncPutFile(key, write("scan.jpg", data).getPath(),
                new Callback<PutObjectRequest, PutObjectResult>() {
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) { seen.add("put " + result.getStatusCode()); }
                    public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) { seen.add("failed " + c + s); }
                    public void onProgress(int progress) { }
                });
        // seen is empty at the start of the test, so its first entry is the put's answer.
        await("the put's answer", () -> !seen.isEmpty());
        assertEquals("[put 200]", seen.toString());
        assertArrayEquals(data, api().files.get("0f3c9a.jpg").data);
    }

    @Test
    public void regionRefreshRewritesAddressesAndNoticeOpensItsPage() throws Exception {
        // The answer string goes into seen on success and the message on failure, so the next
        // assertion covers both outcomes.
        ServiceManager.getInstance().requestRegionInfo(app, "T0001", "90", "1001", new AFCallback<String>() {
            public void onStart(String message) { }
            public void onProcess(int rate) { }
            public void onSuccess(String result) { seen.add(result); }
            public void onFailed(String message) { seen.add(message); }
        });
        await("the region answer", () -> !seen.isEmpty());
        assertEquals("[Success]", seen.toString());
        // The stored location ends with the T0001 passed to requestRegionInfo.
        assertEquals("510107,T0001", AppInfoManager.getLocation(app));
        assertEquals("2", SPStore.getString(app, "Environment", "version"));

        // A plain set-up Activity serves as the screen getNewNotice starts from.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        new InformationManager().getNewNotice(splash, Activity.class);
        // The notice is fetched in the background, so the test waits until the activity records a
        // start.
        await("the notice page", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AFWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The notice page's address reaches the web view screen through the "url" extra.
        assertEquals("http://www.portal.example/notice/20261216.html", next.getStringExtra("url"));
    }
}
