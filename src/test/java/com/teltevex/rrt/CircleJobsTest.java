/*
 * Runs the circle features of the main app end to end. Each test starts a StubServer before and
 * stops it after, then logs in through Launcher.loginToMain as a named user and walks the screens
 * by tapping views. Each newly started screen is built from the intent its caller recorded. The
 * helpers next, list, row, text and sure chain those steps, and db reads or edits the server's
 * JSON collections directly, so a test can seed data before a screen loads and check what the app
 * sent afterwards. Results going back to a calling screen are delivered by hand with receiveResult
 * or callOnActivityResult.
 */
package com.teltevex.rrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;
import static testsupport.Launcher.loginToMain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltevex.rrt.acitvity.PreviewActivity;
import com.teltevex.rrt.acitvity.RingActivity;
import com.teltevex.rrt.acitvity.SearchRingActivity;
import com.teltevex.rrt.acitvity.SendTalkInfoActivity;
import com.teltevex.rrt.acitvity.TalkInfoActivity;
import com.teltevex.rrt.acitvity.TalkListActivity;
import com.teltevex.rrt.app.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The circles of the main app, from the launcher's login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CircleJobsTest {
    /**
     * Static so that the static db helper reaches the server up() started for the current test.
     */
    static StubServer server;

    @Before
    public void up() throws Exception {
        server = StubServer.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    /** Starts the activity its caller started (for a result or not). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be taken
        // once; the class check fails early when a tap opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the caller sent, so its extras are exactly the
        // ones the app produced.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RecyclerView list(Activity a, int id, int rows) throws Exception {
        // Polls until the list exists, has an adapter and holds exactly the given number of rows,
        // since the data arrives after the screen is set up; a list that overshoots the count
        // keeps the wait going until it fails.
        await(rows + " rows of the list", () -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter() != null
                && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() == rows);
        RecyclerView rv = a.findViewById(id);
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling, then an explicit measure and layout at 480 by 800, binds a view holder for
        // the position before it is looked up; without a laid-out list
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void sure() {
        // Confirms the most recently shown dialog by tapping its tx_sure button; a test must first
        // make sure that dialog is up.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.tx_sure));
    }

    static JsonObject db(String collection, String id) {
        // Linear scan by the id field; null comes back when nothing matches, which the delete test
        // relies on.
        for (JsonElement e : server.api.db.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                // This is the server's own JsonObject, so edits made through it change what the
                // server returns next.
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static RingActivity openMyCircle(MainActivity main) throws Exception {
        AHBottomNavigation tabs = main.findViewById(R.id.Bottom_navigation);
        // Tab position 1 holds rv_myCircle, where teacher01 starts with exactly one circle.
        tap(tabs.getViewAtPosition(1));
        RecyclerView circles = list(main, R.id.rv_myCircle, 1);
        tap(row(circles, 0));
        return next(main, RingActivity.class);
    }

    private static TalkInfoActivity openTopic(RingActivity ring, int rows, int index) throws Exception {
        tap(row(list(ring, R.id.rl_list, rows), index));
        return next(ring, TalkInfoActivity.class);
    }

    /** The replies screen of the first comment on the first topic of teacher01's circle. */
    private static TalkListActivity openReplies() throws Exception {
        // teacher01's circle has one topic, and that topic's list has two rows: the topic header
        // at 0 and its first comment at 1.
        TalkInfoActivity talk = openTopic(openMyCircle(loginToMain("teacher01")), 1, 0);
        tap(row(list(talk, R.id.rv_talk_info_main, 2), 1));
        return next(talk, TalkListActivity.class);
    }

    @Test
    public void myCirclesListRefreshesAndOpensTheCircle() throws Exception {
        MainActivity main = loginToMain("teacher01");
        AHBottomNavigation tabs = main.findViewById(R.id.Bottom_navigation);
        tap(tabs.getViewAtPosition(1));
        RecyclerView circles = list(main, R.id.rv_myCircle, 1);
        assertEquals("三年级数学教研", text(row(circles, 0), R.id.hot_circle_class));
        // Adding T0001, the id the follow test shows teacher01 to have, to Q0002's members makes a
        // second circle appear, but only after the refresh below reloads the list.
        db("circles", "Q0002").getAsJsonArray("members").add("T0001");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.mycircle_smart_refresh)).autoRefresh();
        list(main, R.id.rv_myCircle, 2);
        // circles is the same RecyclerView, now with two rows; the second row's intent must carry
        // Q0002 and its name.
        tap(row(circles, 1));
        Intent ring = shadowOf(main).getNextStartedActivity();
        assertEquals("Q0002", ring.getStringExtra("belong_id"));
        assertEquals("家校共育", ring.getStringExtra(RingActivity.RING_NAME));
    }

    @Test
    public void searchFindsCirclesByNameAndOpensOne() throws Exception {
        MainActivity main = loginToMain("teacher01");
        tap(((AHBottomNavigation) main.findViewById(R.id.Bottom_navigation)).getViewAtPosition(1));
        list(main, R.id.rv_myCircle, 1);
        // In this layout mycircle_back opens SearchRingActivity.
        tap(main.findViewById(R.id.mycircle_back));
        SearchRingActivity search = next(main, SearchRingActivity.class);
        EditText words = search.findViewById(R.id.tv_search_text);
        words.setText("家校");
        // Firing the search editor action submits the query typed into the field.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.rl_ringlist, 1);
        tap(row(found, 0));
        assertEquals("Q0002", shadowOf(search).getNextStartedActivity().getStringExtra("belong_id"));
        words.setText("没有这个圈子");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match hides the result list and shows a toast instead of leaving the
        // earlier result on screen.
        await("the found list hidden", () -> found.getVisibility() == View.GONE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinRequestAndQuitChangeTheMembership() throws Exception {
        MainActivity main = loginToMain("parent01");
        // a hot circle of the home screen that reviews requests: the join icon sends a request
        RecyclerView hot = list(main, R.id.rv_hot_circle, 2);
        // Row 0 of the hot circles is Q0001, checked below by its requests array.
        tap(row(hot, 0));
        RingActivity ring = next(main, RingActivity.class);
        ViewGroup left = ring.findViewById(R.id.ll_left);
        // The second child of ll_left is the join or quit icon; its tag holds the drawable id it
        // shows, so the test compares tags and waits until the membership check has set one.
        await("the join icon of the circle", () -> left.getChildAt(1).getTag() != null);
        assertEquals(R.drawable.icon_join_ring, left.getChildAt(1).getTag());
        tap(left.getChildAt(1));
        await("the request dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        sure();
        // After confirming, the icon shows the reviewing drawable and the server lists P0001 in
        // Q0001's requests, not among its members.
        await("the reviewing icon", () -> Integer.valueOf(R.drawable.icon_reviewing).equals(left.getChildAt(1).getTag()));
        assertTrue(db("circles", "Q0001").getAsJsonArray("requests").toString().contains("P0001"));
        // the member quits a free circle and joins it again
        tap(row(hot, 1));
        RingActivity free = next(main, RingActivity.class);
        ViewGroup icon = free.findViewById(R.id.ll_left);
        await("the quit icon of the free circle", () -> icon.getChildAt(1).getTag() != null);
        assertEquals(R.drawable.icon_quit_ring, icon.getChildAt(1).getTag());
        tap(icon.getChildAt(1));
        sure();
        await("the join icon after quitting", () -> Integer.valueOf(R.drawable.icon_join_ring).equals(icon.getChildAt(1).getTag()));
        // After quitting, T0002 is Q0002's only member.
        assertEquals("[\"T0002\"]", db("circles", "Q0002").getAsJsonArray("members").toString());
        tap(free.findViewById(R.id.iv_add_discuss));
        // Without membership the add button only shows a toast and opens no composer.
        assertEquals("还未加入圈子,暂不支持发布", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        tap(icon.getChildAt(1));
        // The rejoin is judged by the join toast and by P0001 reappearing in the server's members.
        await("the toast 加入成功", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(db("circles", "Q0002").getAsJsonArray("members").toString().contains("P0001"));
        // a circle that is not open shows no join or quit icon
        db("circles", "Q0002").addProperty("open", "2");
        tap(row(hot, 1));
        ViewGroup closed = next(main, RingActivity.class).findViewById(R.id.ll_left);
        await("the member's icon of the closed circle", () -> closed.getChildAt(1).getTag() != null);
        assertEquals(View.GONE, closed.getChildAt(1).getVisibility());
    }

    @Test
    public void detailLikesFollowsCommentsAndDeletes() throws Exception {
        // A copy of D0002 moved into Q0001 as D0003 gives the circle two topics, so deleting D0001
        // later still leaves one to check.
        JsonObject other = db("discussions", "D0002").deepCopy();
        other.addProperty("id", "D0003");
        other.addProperty("circleId", "Q0001");
        server.api.db.getAsJsonArray("discussions").add(other);
        RingActivity ring = openMyCircle(loginToMain("teacher01"));
        TalkInfoActivity talk = openTopic(ring, 2, 0);
        RecyclerView comments = list(talk, R.id.rv_talk_info_main, 2);
        View head = row(comments, 0);
        // The header row is bound before the topic's details arrive, so the title is awaited
        // first.
        await("the topic's title", () -> text(head, R.id.talkinfo_tv_title).length() > 0);
        assertEquals("分数教学的难点", text(head, R.id.talkinfo_tv_title));
        assertEquals("大家怎么讲异分母加法？", text(head, R.id.tv_content));
        JsonObject d = db("discussions", "D0001");
        // follow the discussion
        tap(head.findViewById(R.id.talkinfo_star));
        // Following updates both the shown count and the server's follows array.
        await("the follow count 1", () -> "1".equals(text(head, R.id.tv_star_count)));
        assertEquals("[\"T0001\"]", d.getAsJsonArray("follows").toString());
        // like the comment (row 1, after the header); the follow above showed the same toast
        ShadowToast.reset();
        tap(row(comments, 1).findViewById(R.id.lv_star));
        await("the toast 点赞成功", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like is stored on the first comment's likes array, not on the discussion.
        assertEquals("[\"T0001\"]", d.getAsJsonArray("comments").get(0).getAsJsonObject().get("likes").toString());
        assertEquals("1", text(row(comments, 1), R.id.star_text));
        // comment, then delete the own comment
        ((EditText) talk.findViewById(R.id.et_name)).setText("用线段图");
        tap(talk.findViewById(R.id.talkinfo_send_talk));
        // The sent comment appears as a third row, after the header and the existing comment, and
        // as the second stored comment.
        list(talk, R.id.rv_talk_info_main, 3);
        assertEquals("用线段图", text(row(comments, 2), R.id.talk_text));
        assertEquals("用线段图", d.getAsJsonArray("comments").get(1).getAsJsonObject().get("content").getAsString());
        tap(row(comments, 2).findViewById(R.id.talkinfo_delete_talk));
        sure();
        list(talk, R.id.rv_talk_info_main, 2);
        // Deleting the own comment leaves only the original comment on the server.
        assertEquals(1, d.getAsJsonArray("comments").size());
        // delete the own discussion: the circle's list loses it
        tap(head.findViewById(R.id.tv_delete));
        sure();
        await("the deleted topic's screen to close", talk::isFinishing);
        assertEquals(null, db("discussions", "D0001"));
        // Feeds the finished topic screen's result intent back to the circle screen with code 12;
        // the circle's list then shows D0003, copied from D0002, as its only topic.
        shadowOf(ring).receiveResult(shadowOf(ring).getNextStartedActivityForResult().intent, 12, shadowOf(talk).getResultIntent());
        assertEquals("寒假作息", text(row(list(ring, R.id.rl_list, 1), 0), R.id.tv_content_title));
    }

    @Test
    public void repliesToACommentAndToAReply() throws Exception {
        TalkListActivity replies = openReplies();
        // The replies list opens with one row, the comment's existing reply.
        RecyclerView list = list(replies, R.id.arv_talk_list, 1);
        assertEquals("先画图再通分。", text(row(list, 0), R.id.talk_list_text));
        EditText input = replies.findViewById(R.id.et_name);
        input.setText("谢谢");
        tap(replies.findViewById(R.id.bt_talk_list));
        list(replies, R.id.arv_talk_list, 2);
        // The typed reply is appended as the second row.
        assertEquals("谢谢", text(row(list, 1), R.id.talkrepeat_info_context));
        // a reply to the reply names whom it answers
        tap(row(list, 1));
        input.setText("不客气");
        tap(replies.findViewById(R.id.bt_talk_list));
        list(replies, R.id.arv_talk_list, 3);
        assertEquals(" :回复@王丽", text(row(list, 2), R.id.repeat_person));
        JsonObject m = db("discussions", "D0001").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("T0001", m.getAsJsonArray("replies").get(1).getAsJsonObject().get("to").getAsString());
        // Deleting the first added reply leaves the stored replies at one.
        tap(row(list, 1).findViewById(R.id.talk_repeat_delete));
        sure();
        list(replies, R.id.arv_talk_list, 2);
        assertEquals(1, m.getAsJsonArray("replies").size());
    }

    @Test
    public void replyWithPlusAndEqualsSignsIsSentAsTyped() throws Exception {
        TalkListActivity replies = openReplies();
        RecyclerView list = list(replies, R.id.arv_talk_list, 1);
        ((EditText) replies.findViewById(R.id.et_name)).setText("1+1=2 & 2+2=4");
        tap(replies.findViewById(R.id.bt_talk_list));
        list(replies, R.id.arv_talk_list, 2);
        assertEquals("1+1=2 & 2+2=4", text(row(list, 1), R.id.talkrepeat_info_context));
    }

    @Test
    public void composedTopicAndCommentUploadTheirFilesFirst() throws Exception {
        RingActivity ring = openMyCircle(loginToMain("teacher01"));
        list(ring, R.id.rl_list, 1);
        tap(ring.findViewById(R.id.iv_add_discuss));
        SendTalkInfoActivity topic = next(ring, SendTalkInfoActivity.class);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File png = new File(dir, "board.png");
        // Decodes the embedded base64 bytes into board.png so the picker result below has a file
        // to point at.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        ((EditText) topic.findViewById(R.id.et_title)).setText("作业讲评");
        ((EditText) topic.findViewById(R.id.et_content)).setText("周五讲评第三单元");
        // The picked picture is handed straight to onActivityResult with a file Uri, skipping the
        // real picker.
        shadowOf(topic).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        tap(topic.findViewById(R.id.new_public_send_talk));
        await("the composed topic's screen to close", topic::isFinishing);
        // The new topic is the third discussion on the server, after D0001 and D0002.
        JsonObject added = server.api.db.getAsJsonArray("discussions").get(2).getAsJsonObject();
        assertEquals("作业讲评", added.get("title").getAsString());
        assertEquals(1, added.getAsJsonArray("pics").size());
        // Delivering the composer's result to the circle screen with code 13 makes it reload, now
        // listing two topics.
        shadowOf(ring).receiveResult(shadowOf(ring).getNextStartedActivityForResult().intent, 13, null);
        RecyclerView topics = list(ring, R.id.rl_list, 2);
        assertEquals("作业讲评", text(row(topics, 1), R.id.tv_content_title));

        // a comment with a picture, a document, a recording and a video (compressed, then uploaded)
        TalkInfoActivity talk = openTopic(ring, 2, 1);
        tap(talk.findViewById(R.id.to_addpic));
        SendTalkInfoActivity comment = next(talk, SendTalkInfoActivity.class);
        File doc = new File(dir, "plan.docx"), mp3 = new File(dir, "voice.mp3"), mp4 = new File(dir, "class.mp4");
        Files.write(doc.toPath(), "plan".getBytes());
        Files.write(mp3.toPath(), "voice".getBytes());
        Files.write(mp4.toPath(), "video".getBytes());
        // The mp4 holds only text bytes, so metadata is registered for its path to give the screen
        // a 640 by 360 size with no rotation.
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ((EditText) comment.findViewById(R.id.et_content)).setText("附上材料");
        shadowOf(comment).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ArrayList<String> docs = new ArrayList<>();
        docs.add(doc.getPath());
        // The document comes back as a path list under SELECTED_DOCS; the other three come back as
        // a data Uri, the recording as a bare path parsed into a Uri.
        shadowOf(comment).callOnActivityResult(1126, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", docs));
        shadowOf(comment).callOnActivityResult(50, Activity.RESULT_OK, new Intent().setData(Uri.parse(mp3.getPath())));
        shadowOf(comment).callOnActivityResult(51, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));
        tap(comment.findViewById(R.id.new_public_send_talk));
        await("the composed comment's screen to close", comment::isFinishing);
        JsonObject stored = db("discussions", added.get("id").getAsString()).getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("附上材料", stored.get("content").getAsString());
        // Picture, document, recording and video make four stored files; the fourth entry's
        // address is the key under which the server keeps the uploaded video.
        assertEquals(4, stored.getAsJsonArray("files").size());
        String video = stored.getAsJsonArray("files").get(3).getAsJsonObject().get("address").getAsString();
        // The server's bytes for that address equal the five bytes written to class.mp4.
        assertEquals("video", new String(server.api.files.get(video).data));
        shadowOf(talk).receiveResult(shadowOf(talk).getNextStartedActivityForResult().intent, 0, null);
        RecyclerView comments = list(talk, R.id.rv_talk_info_main, 2);
        assertEquals("附上材料", text(row(comments, 1), R.id.talk_text));
        // The comment row's own attachment list shows all four files.
        assertEquals(4, ((RecyclerView) row(comments, 1).findViewById(R.id.rv_talk_pic)).getAdapter().getItemCount());
    }

    /** Taps an attachment: it is downloaded, then a viewer is asked for by its type with its bytes. */
    private static void opens(Activity screen, View file, String type, String bytes) throws Exception {
        tap(file);
        // The viewer starts only after the download, so the test polls peekNextStartedActivity,
        // which leaves the intent in place for getNextStartedActivity to take.
        await("the viewer of " + bytes, () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(type, open.getType());
        // Reading the viewer's Uri through the content resolver checks that the downloaded bytes
        // are the server's.
        assertEquals(bytes, new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData()).readAllBytes()));
    }

    @Test
    public void pictureAfterADocumentOpensThePreviewOnThatPicture() throws Exception {
        com.google.gson.JsonArray files = new com.google.gson.JsonArray();
        // One document followed by two entries of the same picture; the files replace the first
        // comment's attachments.
        for (String name : new String[]{"outline.pdf", "avatar-1.png", "avatar-1.png"}) {
            JsonObject file = new JsonObject();
            file.addProperty("address", name);
            file.addProperty("name", name);
            file.addProperty("format", name.substring(name.indexOf('.') + 1));
            files.add(file);
        }
        db("discussions", "D0001").getAsJsonArray("comments").get(0).getAsJsonObject().add("files", files);
        TalkInfoActivity talk = openTopic(openMyCircle(loginToMain("teacher01")), 1, 0);
        RecyclerView attached = row(list(talk, R.id.rv_talk_info_main, 2), 1).findViewById(R.id.rv_talk_pic);
        // Row 1 is the first picture; the preview holds only the two pictures and opens at index
        // 0, so the document in front of it is not counted.
        tap(row(attached, 1).findViewById(R.id.talk_list_img));
        PreviewActivity preview = next(talk, PreviewActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void c7c8PicturesPreviewAndAttachmentsOpen() throws Exception {
        JsonObject d = db("discussions", "D0001");
        // Two pictures are added to the topic itself, separate from the comment's attachments.
        d.getAsJsonArray("pics").add("avatar-1.png");
        d.getAsJsonArray("pics").add("avatar-1.png");
        com.google.gson.JsonArray files = new com.google.gson.JsonArray();
        for (String name : new String[]{"plan.mp3", "outline.pdf", "review-plan.docx"}) {
            // Each attachment is also put in the server's file store under its name, so its
            // download returns "the " followed by the name.
            stubserver.Api.StoredFile stored = new stubserver.Api.StoredFile();
            stored.name = name;
            stored.data = ("the " + name).getBytes();
            server.api.files.put(name, stored);
            JsonObject file = new JsonObject();
            file.addProperty("address", name);
            file.addProperty("name", name);
            file.addProperty("format", name.substring(name.indexOf('.') + 1));
            files.add(file);
        }
        d.getAsJsonArray("comments").get(0).getAsJsonObject().add("files", files);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TalkInfoActivity talk = openTopic(openMyCircle(loginToMain("teacher01")), 1, 0);
        RecyclerView comments = list(talk, R.id.rv_talk_info_main, 2);
        // the second picture of the topic opens the preview on that picture
        tap(row(((RecyclerView) row(comments, 0).findViewById(R.id.talkinfo_piclist)), 1).findViewById(R.id.nine_img));
        PreviewActivity preview = next(talk, PreviewActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the comment's recording and documents are downloaded, then opened by their types
        String docx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        // The extension table is filled for these three extensions so the viewer intents carry
        // their types.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx", docx);
        RecyclerView attached = row(comments, 1).findViewById(R.id.rv_talk_pic);
        // Rows 0 to 2 follow the order the files were added: recording, pdf, docx.
        opens(talk, row(attached, 0).findViewById(R.id.rl_file_room), "audio/mpeg", "the plan.mp3");
        opens(talk, row(attached, 1).findViewById(R.id.rl_file_room), "application/pdf", "the outline.pdf");
        opens(talk, row(attached, 2).findViewById(R.id.rl_file_room), docx, "the review-plan.docx");
        // and on the comment's replies screen
        tap(row(comments, 1));
        TalkListActivity replies = next(talk, TalkListActivity.class);
        // On the replies screen the header row has its own attachment list, whose rows 1 and 2 are
        // the pdf and the docx.
        RecyclerView head = row(list(replies, R.id.arv_talk_list, 1), 0).findViewById(R.id.rv_talk_list_pic);
        opens(replies, row(head, 1).findViewById(R.id.rl_file_room), "application/pdf", "the outline.pdf");
        opens(replies, row(head, 2).findViewById(R.id.rl_file_room), docx, "the review-plan.docx");
    }
}
