/*
 * Robolectric tests that drive LoginPresenter against the stub server and check the sequence of
 * view callbacks it produces. setUp builds a fresh presenter for each test and attaches a view
 * that appends a short text per callback to calls. Each test can then compare calls as a whole,
 * which pins both which callbacks fired and their order. The tests also check the saved preference
 * values, the stub server's session map and the local code table.
 */
package cn.galnolia.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;
import cn.ixdevo.appbase.services.ServiceManager;
import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Ui;
import testsupport.StandInTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest extends StandInTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared between the view callbacks and the test thread; await polls its size.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last info passed to msgSuccess, kept for inspecting the loaded profile.
     */
    private InfoBase infoBase;
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        ServiceManager.getInstance().resetServiceAddress(context);
        presenter = new LoginPresenter(context);
        presenter.onCreate();
        presenter.attachView(new LoginView() {
            public void onError(int errorCode) { calls.add("onError " + errorCode); }
            // Only login records the type, and only login and the error callbacks record more than
            // an id; no callback records the password.
            public void login(String id, String pwd, String type) { calls.add("login " + id + " " + type); }
            public void loginParent(String id, String pwd, String type) { calls.add("loginParent " + id); }
            public void loginTeaceher(String id, String pwd, String type) { calls.add("loginTeaceher " + id); }
            public void msgSuccess(InfoBase info, String id, String pwd) { infoBase = info; calls.add("msgSuccess"); }
            public void loginStudent(String id, String pwd, String type) { calls.add("loginStudent " + id); }
            public void locationError(String message) { calls.add("locationError " + message); }
        });
    }

    /**
     * Waits through Ui.await until at least count callbacks have arrived; a longer list also
     * passes, so tests needing an exact list compare calls afterwards.
     */
    private void await(int count) throws Exception {
        Ui.await(count + " answers of the presenter", () -> calls.size() >= count);
    }

    @Test
    public void teacherLogsInGetsInfoAndCodeTable() throws Exception {
        presenter.login("teacher01", "123456");
        await(1);
        // Logging in as teacher01 resolves to account id T0001, and only the teacher callback
        // fires.
        assertEquals("[loginTeaceher T0001]", calls.toString());
        String token = SPStore.getString(context, "X-Auth-Token");
        // The saved token and the saved ticket must both be live sessions of T0001 on the stub
        // server.
        assertEquals("T0001", StubServer.start().api.sessions.get(token));
        assertEquals("T0001", StubServer.start().api.sessions.get(SPStore.getString(context, "X-Auth-Ticket")));
        assertEquals("510107000001", SPStore.getString(context, "orgCode"));

        presenter.getTeacherInfo("T0001");
        await(2);
        assertEquals("msgSuccess", calls.get(1));
        assertEquals("T0001", infoBase.getTeacherInfo().getPersonalInfo().getTeacherID());
        // The code table fills after msgSuccess, so it is awaited on its own until at least six
        // yhlb entries exist.
        Ui.await("the code table", () -> DBInterface.getInstance().getMaBiaoByDczd("yhlb").size() >= 6);
        // Once the table is stored, code 1 under field xb reads 男 and code 13 under nj reads 高三.
        assertEquals("男", DBInterface.getInstance().getMaBiaoByDczdAndDcdm("xb", "1").getDcsy());
        assertEquals("高三", DBInterface.getInstance().getMaBiaoByDczdAndDcdm("nj", "13").getDcsy());
    }

    @Test
    public void parentInfoBringsBothChildren() throws Exception {
        presenter.login("parent01", "123456");
        await(1);
        assertEquals("[loginParent P0001]", calls.toString());
        presenter.getParentInfo("P0001");
        await(2);
        assertEquals("msgSuccess", calls.get(1));
        assertEquals(2, infoBase.getStudentList().size());
    }

    @Test
    public void wrongPasswordGivesLoginErrorOnly() throws Exception {
        presenter.login("teacher01", "wrong");
        await(1);
        // time for a second answer, which must not come
        Thread.sleep(500);
        Ui.idle();
        // Exactly one callback, onError 1, and no token saved; an unset token reads back as the
        // empty string.
        assertEquals("[onError 1]", calls.toString());
        assertEquals("", SPStore.getString(context, "X-Auth-Token"));
    }

    @Test
    public void accountOfAnotherRegionIsRefused() throws Exception {
        presenter.login("other01", "123456");
        await(1);
        // The refusal arrives through locationError with its message, not through onError.
        assertEquals("[locationError 对不起，您当前账号无权限访问！]", calls.toString());
    }

    @Test
    public void failingRegionLookupAfterAGoodLoginIsANetworkError() throws Exception {
        // The stub store is edited only while holding its lock.
        synchronized (StubServer.start().api.db) { // the region service has no record of research01's school
            for (JsonElement account : StubServer.start().api.db.getAsJsonArray("accounts")) {
                if (account.getAsJsonObject().get("account").getAsString().equals("research01")) {
                    // Rewrites research01's orgCode, so the login itself still succeeds but the
                    // region lookup that follows does not; the presenter then reports onError 4.
                    account.getAsJsonObject().addProperty("orgCode", "510107000099");
                }
            }
        }
        presenter.login("research01", "123456");
        await(1);
        assertEquals("[onError 4]", calls.toString());
    }
}
