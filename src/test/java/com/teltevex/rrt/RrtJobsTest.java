/*
 * Tests start-up, login, role choice and the main shell, starting from the activity that the
 * manifest names as the launcher. launch builds SplashActivity from the package's launch intent
 * and returns the intent it starts. loginAs fills a login screen from Launcher.loginScreen, taps
 * login, and waits for one of three outcomes: a started activity, an error dialog or a new toast.
 * Stored login state (SPStore's userType and the session) carries over between calls within a
 * test, so a launch after a successful login goes straight on. hasReceiver checks the
 * application's registered receivers for NetWorkStateReciver.
 */
package com.teltevex.rrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.teltevex.rrt.acitvity.LoginActivity;
import com.teltevex.rrt.acitvity.SelectPersonActivity;
import com.teltevex.rrt.acitvity.SplashActivity;
import com.teltevex.rrt.app.MyApplication;
import com.teltevex.wdanalytics.util.NetWorkStateReciver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Launcher;
import testsupport.StandInTest;

/** Start, login, role choice and the main shell of the main app, from the manifest's launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RrtJobsTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher's activity, started as the home screen starts it; returns the activity it opens. */
    private Intent launch() {
        // This is the same intent a home screen uses, so the test also covers which activity the
        // manifest maps to the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash screen finishes itself at once and has already queued the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startShowsTheLoginScreen() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_button)).getText().toString());
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.et_password)).getHint().toString());
    }

    /** Types the account and password on a login screen from the launcher and taps 登录; returns what it opens. */
    private Intent loginAs(String account, String password) throws Exception {
        LoginActivity login = Launcher.loginScreen();
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The latest dialog and the toast count are taken before the tap, so the wait reacts only
        // to new ones. A dialog or toast left from an earlier call would otherwise end the wait at
        // once.
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        tap(login.findViewById(R.id.login_button));
        // An error dialog is recognised by its bt_sure button. When only a dialog or a toast
        // appears, no activity is queued and the method returns null.
        await("the next screen, the error dialog or a toast", () -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure) != null
                || ShadowToast.shownToastCount() > toasts);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginOpensTheScreenOfTheAccountsRoles() throws Exception {
        // userType follows the account's role: research01 stores "05", parent01 "03" and teacher01
        // "01", while teacher02 gets the role choice instead.
        assertEquals(MainActivity.class.getName(), loginAs("research01", "123456").getComponent().getClassName());
        assertEquals("05", SPStore.getString(app, "userType"));
        assertEquals(MainActivity.class.getName(), loginAs("parent01", "123456").getComponent().getClassName());
        assertEquals("03", SPStore.getString(app, "userType"));
        assertEquals(SelectPersonActivity.class.getName(), loginAs("teacher02", "123456").getComponent().getClassName());

        // A wrong password shows a dialog and an empty one a toast, and in both cases no screen is
        // started.
        assertEquals(null, loginAs("teacher01", "wrong"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, loginAs("teacher01", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        Intent main = loginAs("teacher01", "123456");
        assertEquals("01", SPStore.getString(app, "userType"));
        // MainActivity is built once so the successful teacher01 login is complete before the
        // login screen is started again.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // a stored login goes straight on from the login screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        // With a stored login, the login screen finishes itself and starts MainActivity at once.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roleChoiceOpensMainAsTheChosenRole() throws Exception {
        Intent choice = loginAs("teacher02", "123456");
        SelectPersonActivity select = Robolectric.buildActivity(SelectPersonActivity.class, choice).setup().get();
        RecyclerView roles = select.findViewById(R.id.rv_select_person);
        // teacher02 has exactly two roles; row 0 is the teacher role.
        assertEquals(2, roles.getAdapter().getItemCount());
        TextView teacher = roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_teacher);
        assertEquals("我是老师", teacher.getText().toString());
        tap(teacher);
        await("the main screen of the chosen role", () -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals("01", SPStore.getString(app, "userType"));
        // The role screen finishes with result code 100 after starting MainActivity.
        assertEquals(100, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void mainShowsThreeTabsCopiesSoAndWatchesTheNetwork() throws Exception {
        File so = new File("/data/data/" + app.getPackageName() + "/files/so/libijkffmpeg.so");
        // The library file is deleted first, so finding it afterwards shows that MainActivity
        // copied it.
        so.delete();
        Intent main = loginAs("teacher01", "123456");
        // The controller is kept so that the activity can later be paused, stopped and destroyed,
        // to check that the receiver is unregistered.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.home_head_text);
        await("the user's name on the home screen", () -> name.getText().length() > 0);
        assertEquals("王丽", name.getText().toString());
        assertTrue(so.exists());
        // The network receiver is registered while the main screen is alive.
        assertTrue(hasReceiver());
        AHBottomNavigation tabs = activity.findViewById(R.id.Bottom_navigation);
        assertEquals(3, tabs.getItemsCount());
        assertTrue(activity.fragments.get(0).isVisible());
        // Visits tabs 1, 2 and 0 in turn. After each tap only the fragment at that index is
        // visible, and the loop ends back on home.
        for (int tab : new int[]{1, 2, 0}) {
            tap(tabs.getViewAtPosition(tab));
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tab, activity.fragments.get(i).isVisible());
            }
        }
        // the circles tab lists the one circle teacher01 is a member of
        RecyclerView circles = activity.findViewById(R.id.rv_myCircle);
        await("the circles tab's list", () -> circles.getAdapter().getItemCount() > 0);
        assertEquals(1, circles.getAdapter().getItemCount());
        controller.pause().stop().destroy();
        // Destroying the activity removes the NetWorkStateReciver from the application's
        // receivers.
        assertTrue(!hasReceiver());
    }

    private boolean hasReceiver() {
        // Returns true at the first NetWorkStateReciver found and false when there is none,
        // including when no receivers are registered.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof NetWorkStateReciver) {
                return true;
            }
        }
        return false;
    }
}
