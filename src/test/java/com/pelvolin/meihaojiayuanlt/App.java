package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.StartPageAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Test helper: runs the app as a device does (launcher first, then each screen it starts) and logs in through LoginAct.
 */
public final class App {
    private App() {
    }

    /** Starts StartPageAct as the launcher does and returns the screen it opens next. */
    public static Activity start() throws Exception {
        Robolectric.buildActivity(StartPageAct.class).setup();
        return next();
    }

    /** Waits for the next screen the app starts, creates and resumes it, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        final Intent[] started = new Intent[1];
        Backend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<T> c = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(c, started[0]).setup().get();
    }

    /** Logs in on the login screen with the SMS code the server sent, as a user does. */
    public static void login(String mobile) throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_codeBt).performClick();
        Backend.waitFor(() -> BackendServer.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(BackendServer.smsCode(mobile));
        login.findViewById(R.id.login_bt).performClick();
        Backend.waitFor(login::isFinishing);
    }
}
