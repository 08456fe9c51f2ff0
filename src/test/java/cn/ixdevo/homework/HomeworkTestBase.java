package cn.ixdevo.homework;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListEntity;
import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.homework.ui.activity.SubmissionPZActivity;
import cn.ixdevo.homework.ui.adapter.IndexHomeworkAdapter;
import cn.ixdevo.homework.ui.adapter.UploadAttachmentAdapter;
import cn.ixdevo.homework.ui.fragment.MarkedFragment;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;

import com.google.gson.JsonObject;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.HomeworkApi;
import stubserver.StubServer;
import testsupport.Ui;
import testsupport.Launcher;

/** App start (its AF database), a teacher logged in as LoginPresenter stores it (service addresses, "infoBase"), stand-in running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class HomeworkTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected static StubServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
        AFHttpClient.getHttpClient().connectionPool().evictAll();
    }

    /** The login's teacher step: stores "infoBase", opens the teacher's database, inserts the code table. */
    @Before
    public void login() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AFDBInterface.getInstance().initDBHelper(app);
        Launcher.userInfo(presenter -> presenter.getTeacherInfo(teacher()));
    }

    /** The logged-in teacher. */
    protected String teacher() {
        return "T0001";
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
    }

    /** Lays out an attachment grid (binding its newest row starts the upload) until that upload is done. */
    protected static void awaitUploaded(RecyclerView files) throws Exception {
        Ui.await("the upload of the newest attachment", () -> {
            layout(files);
            List<Attachment> list = ((UploadAttachmentAdapter) files.getAdapter()).getFilesPathList();
            return !list.isEmpty() && list.get(list.size() - 1).getUploadFlag() == 2;
        });
    }

    /** The list screen as HomeFragment opens it, with its rows laid out. */
    protected static HomeworkPZActivity openList() throws Exception {
        HomeworkPZActivity list = Robolectric.buildActivity(HomeworkPZActivity.class).setup().get();
        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        Ui.await("the rows of the homework list", () -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return list;
    }

    /** Taps the list row of a homework and opens the submission details it starts. */
    protected static SubmissionPZActivity openSubmissions(String zyID) throws Exception {
        return submissions(zyID).get();
    }

    /** As openSubmissions, with the controller that drives the screen's life. */
    protected static ActivityController<SubmissionPZActivity> submissions(String zyID) throws Exception {
        HomeworkPZActivity list = openList();
        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        List<ZyListEntity> rows = ((IndexHomeworkAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getZyID().equals(zyID)) {
                Ui.tap(rv.getChildAt(i));
            }
        }
        ActivityController<SubmissionPZActivity> sub = Robolectric.buildActivity(SubmissionPZActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        Ui.await("the submission counts", () -> !((TextView) sub.get().findViewById(R.id.tv_Uncommitted_num)).getText().toString().isEmpty());
        return sub;
    }

    /** Taps a student on a tab (0 marked, 1 awaiting, 2 unsubmitted) and returns what it starts. */
    protected static Intent openStudent(SubmissionPZActivity sub, int tab, int index) throws Exception {
        Ui.tap(student(sub, tab, index));
        return started(sub, null).intent;
    }

    /** The row of a student on a tab, laid out; the page is the one the pager shows (after recreation, the restored one). */
    protected static View student(SubmissionPZActivity sub, int tab, int index) {
        ViewPager pager = sub.findViewById(R.id.vp_text);
        pager.setCurrentItem(tab);
        Ui.idle();
        MarkedFragment page = (MarkedFragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView rv = page.getView().findViewById(R.id.rv_marked);
        layout(rv);
        return rv.getChildAt(index);
    }

    /** The next screen an activity started: of the given class, or any started for a result when null. */
    protected static ShadowActivity.IntentForResult started(Activity a, Class<?> target) throws Exception {
        ShadowActivity.IntentForResult[] hit = new ShadowActivity.IntentForResult[1];
        Ui.await("the screen started by " + a.getClass().getSimpleName(), () -> {
            ShadowActivity.IntentForResult n;
            while ((n = shadowOf(a).getNextStartedActivityForResult()) != null) {
                String cls = n.intent.getComponent() == null ? "" : n.intent.getComponent().getClassName();
                if (target == null ? n.requestCode >= 0 && !cls.equals(SubmissionPZActivity.class.getName()) : cls.equals(target.getName())) {
                    hit[0] = n;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    protected static JsonObject submission(String zyID, String xsID) {
        synchronized (server.api.db) {
            return HomeworkApi.submission(server.api, zyID, xsID);
        }
    }
}
