/*
 * Drives the uibase screens under Robolectric with the intent extras each screen reads, and checks
 * what they do. Downloads are seeded through the AFDBInterface singleton, whose helper openDb
 * initialises before every test. Each screen (web page, download list, download editor, rich text
 * editor and sketch) is built and set up, then driven through its views or its JavaScript bridge.
 * The assertions read the loaded URL, the next started activity, the result code and intent, list
 * adapters, stored preferences and files on disk.
 */
package cn.ixdevo.uibase.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.uibase.AFWebViewActivity;
import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.download.DownloadEditActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The uibase screens open with the extras their code reads and do their work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UibaseScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openDb() {
        AFDBInterface.getInstance().initDBHelper(app);
    }

    /**
     * Fills every field the download screens show; download size equals total size (10 of 10), and
     * the start time is the current clock.
     */
    private static DownloadEntity download(String url, String name, String localFile, int state) {
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        entity.setName(name);
        entity.setLocalFile(localFile);
        entity.setState(state);
        entity.setStartTime(System.currentTimeMillis());
        entity.setDownloadSize(10L);
        entity.setFileTotalSize(10L);
        return entity;
    }

    @Test
    public void webViewLoadsTheNoticeAndCloseOpensTheNextScreen() {
        Intent intent = new Intent(app, AFWebViewActivity.class)
                .putExtra("url", "http://api.example/notice.html")
                .putExtra("activityName", DownloadEditActivity.class.getName());
        // setup() runs create, start and resume, so by now the web view has been asked to load the
        // url extra.
        AFWebViewActivity activity = Robolectric.buildActivity(AFWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://api.example/notice.html", shadowOf(webView).getLastLoadedUrl());

        // Closing starts the activity named by the activityName extra and finishes this screen,
        // both checked below.
        activity.close();
        assertEquals(DownloadEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadScreenListsFinishedDownloadsFirst() {
        // Only the state-2 row is expected in the list; the state-0 row is seeded to show that the
        // screen leaves it out.
        AFDBInterface.getInstance().insertOrUpdateDownload(download("http://files.example/a.pdf", "a.pdf", null, 2));
        AFDBInterface.getInstance().insertOrUpdateDownload(download("http://files.example/b.pdf", "b.pdf", null, 0));
        AFDownloadActivity activity = Robolectric.buildActivity(AFDownloadActivity.class).setup().get();
        // Idling the main looper runs any work the screen posted during start-up before the
        // adapter is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.lvDownload);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a.pdf", ((DownloadEntity) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void downloadEditRemovesTheTappedTaskAndItsFile() throws Exception {
        File file = new File(app.getFilesDir(), "c.pdf");
        // An empty file is created so the test can check that the editor deletes it together with
        // the database row.
        new FileOutputStream(file).close();
        AFDBInterface.getInstance().insertOrUpdateDownload(download("http://files.example/c.pdf", "c.pdf", file.getPath(), 2));
        DownloadEditActivity activity = Robolectric.buildActivity(DownloadEditActivity.class).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.lvDownload);
        assertEquals(1, list.getAdapter().getCount());
        // A single tap on the only row must remove the task from the adapter, the database and the
        // disk, all three checked below.
        shadowOf(list).performItemClick(0);

        assertEquals(0, list.getAdapter().getCount());
        assertNull(AFDBInterface.getInstance().getDownloadEntity("http://files.example/c.pdf"));
        assertFalse(file.exists());
    }

    @Test
    public void richTextEditorSavesWhatThePageHandsBack() {
        Intent intent = new Intent(app, AFRichTextActivity.class)
                .putExtra("serviceAddress", "http://upload.example/ptwjfw/rest/fileWS/upload/")
                .putExtra("screenType", 2);
        AFRichTextActivity activity = Robolectric.buildActivity(AFRichTextActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.rich_text_webview);
        assertEquals("file:///android_asset/webapp/app/jsp/index.html", shadowOf(webView).getLastLoadedUrl());

        // The page's bridge is registered under the name "Android"; calling getRichText directly
        // plays the page's part of handing the edited HTML back, and the looper idle runs what
        // that call posts.
        AFRichTextActivity.JSInterface page = (AFRichTextActivity.JSInterface) shadowOf(webView).getJavascriptInterface("Android");
        page.getRichText("<p>hi</p>", "hi", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The HTML argument, not the plain text, is what gets stored under RICH_ALL in the
        // RICH_FILE_NAME preferences.
        assertEquals("<p>hi</p>", SPStore.getString(app, AFRichTextActivity.RICH_FILE_NAME, AFRichTextActivity.RICH_ALL));
    }

    @Test
    public void sketchScreenSavesTheDrawingAndReturnsItsPath() throws Exception {
        File image = new File(app.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(image);
        // A real 40 by 30 PNG is written so the screen has a decodable image to draw on.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(app, SketchImageActivity.class)
                .putExtra("path", image.getPath())
                .putExtra("fileName", "photo.png")
                .putExtra("previewMode", false);
        SketchImageActivity activity = Robolectric.buildActivity(SketchImageActivity.class, intent).setup().get();
        // With previewMode false the screen opens in editing mode with the pen tool selected.
        assertTrue(activity.findViewById(R.id.ll_tools_pen_root).isSelected());

        tap(activity.findViewById(R.id.tv_sketch_title_save));
        ShadowActivity shadow = shadowOf(activity);
        // await polls isFinishing, so the save may complete after the tap has returned.
        await("the sketch saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries the saved image's path under drawPath; a non-empty file shows
        // that the drawing was written.
        File saved = new File(shadow.getResultIntent().getStringExtra("drawPath"));
        assertTrue(saved.length() > 0);
    }
}
