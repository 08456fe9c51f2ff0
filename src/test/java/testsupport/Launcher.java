package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appbase.services.ServiceManager;

import com.teltevex.rrt.MainActivity;
import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.LoginActivity;
import com.teltevex.rrt.acitvity.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tests' one way into the app, as a user takes it: the launcher's screen, its login screen, 登录. */
public final class Launcher {
    private Launcher() {
    }

    /** The login screen the launcher's activity opens. */
    public static LoginActivity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens an earlier step started are not the launcher's
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Types the account (password 123456) on the login screen and taps 登录; returns the screen it opens. */
    public static Intent login(String account) throws Exception {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Ui.tap(login.findViewById(R.id.login_button));
        Ui.await("the screen 登录 opens", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and starts the main screen the login opens. */
    public static MainActivity loginToMain(String account) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(account)).setup().get();
        Ui.idle();
        return main;
    }

    /**
     * The login's info step alone, as the login screen's presenter runs it (getTeacherInfo or getParentInfo):
     * stores "infoBase" and opens the user's database with its code table.
     */
    public static void userInfo(Consumer<LoginPresenter> step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().resetServiceAddress(app);
        final List<InfoBase> got = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter(app);
        presenter.onCreate();
        presenter.attachView(new LoginView() {
            public void onError(int errorCode) { }
            public void login(String id, String pwd, String type) { }
            public void loginParent(String id, String pwd, String type) { }
            public void loginTeaceher(String id, String pwd, String type) { }
            public void msgSuccess(InfoBase info, String id, String pwd) { got.add(info); }
            public void loginStudent(String id, String pwd, String type) { }
            public void locationError(String message) { }
        });
        step.accept(presenter);
        Ui.await("the user's info of the login", () -> !got.isEmpty());
    }
}
