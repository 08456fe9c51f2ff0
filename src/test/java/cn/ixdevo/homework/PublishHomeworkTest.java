/*
 * Publishes offline homework from start to finish and checks where it ends up. MyApplication
 * replaces the base's plain Application, because the last step opens the main app's home screen
 * and its resources. The publish screen is walked in order: type, release targets (through the
 * add-class screen and a group pop-up), rich text (through the editor's JavaScript bridge) and a
 * file (through the chooser). After publishing, the newest homework on the stub server is checked
 * field by field, along with the stored bytes of its file. Its submission counts and its row on
 * the teacher's home to-do list are checked too.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.AddClassActivity;
import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.homework.ui.activity.SetNotOnLineHomeworkActivity;
import cn.ixdevo.homework.ui.activity.SubmissionPZActivity;
import cn.ixdevo.homework.utils.AFRichTextActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltevex.rrt.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Launcher;
import testsupport.Ui;

/** The teacher publishes offline homework as 预习 to a group of a class with rich text and an uploaded file; the submission states and the home screen show it. */
@Config(application = MyApplication.class)
public class PublishHomeworkTest extends HomeworkTestBase {

    @Test
    public void publishStoresTheHomework() throws Exception {
        HomeworkPZActivity list = openList();
        // The list's right title icon starts the publish screen with a plain start, so
        // getNextStartedActivity finds it.
        Ui.tap(list.findViewById(R.id.iv_title_right));
        SetNotOnLineHomeworkActivity set = Robolectric.buildActivity(SetNotOnLineHomeworkActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(set);
        // This choice is what the zyxz check of "2" below expects.
        Ui.tap(set.findViewById(R.id.rb_hw_type_preview));

        // targets: released to groups at once, the first group of the subject's first class
        Ui.tap(set.findViewById(R.id.tv_title_right_text));
        // The right title text opens a pop-up. Its ll_group_immediately_release entry sets the
        // release mode that the fbdxlx check of "2" below relies on.
        Ui.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_group_immediately_release));
        Ui.tap(set.findViewById(R.id.rl_add_class));
        // The add-class request intent is kept, because receiveResult matches on it when the
        // chosen groups are handed back.
        ShadowActivity.IntentForResult toAdd = shadow.getNextStartedActivityForResult();
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, toAdd.intent).setup().get();
        RecyclerView classes = add.findViewById(R.id.rv_add_class);
        layout(classes);
        Ui.tap(classes.getChildAt(0));
        // Tapping a class shows its groups in a pop-up after a request, so the latest pop-up is
        // polled until it holds the group list.
        Ui.await("the class's groups in a pop-up", () -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_student) != null);
        PopupWindow groupPop = shadowOf(app).getLatestPopupWindow();
        RecyclerView groups = groupPop.getContentView().findViewById(R.id.rv_student);
        layout(groups);
        assertEquals("第一小组", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());
        // The row's sth control selects the group. The pop-up is dismissed and the screen is
        // backed out of, and the result read after onBackPressed is what the publish screen
        // receives.
        Ui.tap(groups.getChildAt(0).findViewById(R.id.sth));
        groupPop.dismiss();
        add.onBackPressed();
        shadow.receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // content: the rich text editor's page hands its text to the "Android" bridge
        WebView content = set.findViewById(R.id.webView_home_content);
        // A down and an up event at (1,1) make a tap on the content WebView. The tap starts the
        // rich text editor for a result.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowActivity.IntentForResult toEditor = shadow.getNextStartedActivityForResult();
        AFRichTextActivity editor = Robolectric.buildActivity(AFRichTextActivity.class, toEditor.intent).setup().get();
        // The editor's page reaches Java through the JavaScript interface named "Android".
        // Reflection calls its getRichText with the HTML, the plain text and an empty third
        // argument, in the same way the page would.
        Object bridge = shadowOf((WebView) editor.findViewById(cn.ixdevo.uibase.R.id.rich_text_webview)).getJavascriptInterface("Android");
        Method getRichText = bridge.getClass().getMethod("getRichText", String.class, String.class, String.class);
        getRichText.setAccessible(true);
        getRichText.invoke(bridge, "<p>Page 45</p>", "Page 45", "");
        // The editor finishes once it has the text. Only then is RESULT_OK handed back to the
        // publish screen, with no data intent.
        await("the editor closing", editor::isFinishing);
        shadow.receiveResult(toEditor.intent, Activity.RESULT_OK, null);

        // attachment: picked with the file chooser, uploaded when its row is bound
        File file = new File(app.getFilesDir(), "sheet.txt");
        // The attachment is written into the app's files directory. Its exact bytes are compared
        // later with what the server stored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("exercise sheet".getBytes("UTF-8"));
        }
        RecyclerView files = set.findViewById(R.id.rv_commit_files);
        await("the attached files", () -> { layout(files); return files.getChildCount() > 0; });
        Ui.tap(files.getChildAt(0));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        Ui.tap(pop.getContentView().findViewById(R.id.btnFile));
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        // The chooser starts asynchronously after the pop-up tap, so it is polled for. The file
        // goes back as a file Uri in the result's data.
        await("the file chooser", () -> (chooser[0] = shadow.getNextStartedActivityForResult()) != null);
        shadow.receiveResult(chooser[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Binding the new row starts the upload. Publishing before the last row's flag reaches 2
        // would send no file.
        awaitUploaded(files);

        Ui.tap(set.findViewById(R.id.btn_setting_homework));
        // The publish screen finishes once the server has answered the publish request.
        await("the publish screen closing", set::isFinishing);
        JsonObject hw;
        // The lock is taken on the same db object that the submission helper locks. The homework
        // just published is the last element of the homework array.
        synchronized (server.api.db) {
            JsonElement last = server.api.db.getAsJsonArray("homework").get(server.api.db.getAsJsonArray("homework").size() - 1);
            hw = last.getAsJsonObject();
        }
        assertEquals("T0001 2", hw.get("jsID").getAsString() + " " + hw.get("zyxz").getAsString());
        assertEquals("<p>Page 45</p>", hw.get("zynr").getAsString());
        // fbdxlx "2" with target G0301 matches the group-release choice and the first group picked
        // above.
        assertEquals("2 G0301", hw.get("fbdxlx").getAsString() + " " + hw.getAsJsonArray("targets").get(0).getAsJsonObject().get("fbdxID").getAsString());
        String fileId = hw.getAsJsonArray("fjList").get(0).getAsJsonObject().get("fjdz").getAsString();
        // fjdz keys the server's file store, and the stored bytes must be the sheet's text.
        assertEquals("exercise sheet", new String(server.api.files.get(fileId).data, "UTF-8"));

        // the group's student has not handed it in; the teacher's home to-do shows it for the group, as 预习
        SubmissionPZActivity sub = openSubmissions(hw.get("zyID").getAsString());
        // The one student of the chosen group has not handed the homework in yet.
        assertEquals("1", ((TextView) sub.findViewById(R.id.tv_Uncommitted_num)).getText().toString());
        // loginToMain logs teacher01 into the main app and returns its home screen. Its rv_study
        // to-do list is expected to reach four items, with the new homework last, at position 3.
        RecyclerView todo = Launcher.loginToMain("teacher01").findViewById(com.teltevex.rrt.R.id.rv_study);
        await("the teacher's home to-do", () -> todo.getAdapter().getItemCount() == 4);
        // Scrolling first makes layout bind position 3, so findViewHolderForAdapterPosition finds
        // its holder.
        todo.scrollToPosition(3);
        layout(todo);
        View row = todo.findViewHolderForAdapterPosition(3).itemView;
        // The row's name is the group name followed by the homework's zymc.
        assertEquals("第一小组" + hw.get("zymc").getAsString(),
                ((TextView) row.findViewById(com.teltevex.rrt.R.id.study_name)).getText().toString());
        // getCreatedFromResId gives the drawable resource behind the icon, which here must be
        // teach_yx.
        assertEquals(com.teltevex.rrt.R.drawable.teach_yx,
                shadowOf(((ImageView) row.findViewById(com.teltevex.rrt.R.id.study_img)).getDrawable()).getCreatedFromResId());
    }
}
