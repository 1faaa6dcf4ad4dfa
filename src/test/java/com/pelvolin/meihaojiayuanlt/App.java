package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.StartPageAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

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

    /** A fresh server and device, logged in as the given user (or logged out for null); returns the main screen. */
    public static MainActivity main(String mobile) throws Exception {
        Backend.start();
        start();
        if (mobile != null) {
            login(mobile);
        }
        return (MainActivity) start();
    }

    /** Waits for the next screen the app starts, creates and resumes it, and returns it. */
    public static <T extends Activity> T next() throws Exception {
        return App.<T>nextController().get();
    }

    /** As next, but returns the ActivityController, to leave the screen and come back to it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> nextController() throws Exception {
        final Intent[] started = new Intent[1];
        Backend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<T> c = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(c, started[0]).setup();
    }

    /** The first fragment of the class on the screen, nested fragments included, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        return fragment(a.getSupportFragmentManager().getFragments(), c);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fs, Class<T> c) {
        for (Fragment f : fs) {
            T in = f == null ? null : c.isInstance(f) ? c.cast(f)
                    : f.getChildFragmentManager().getFragments() == null ? null : fragment(f.getChildFragmentManager().getFragments(), c);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** The list or grid inside a pull-to-refresh view. */
    @SuppressWarnings("unchecked")
    public static <T extends AbsListView> T list(View pullToRefresh) {
        ViewGroup g = (ViewGroup) pullToRefresh;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof AbsListView) {
                return (T) g.getChildAt(i);
            }
        }
        return null;
    }

    /** A small real PNG file, as a camera or the photo picker gives it. */
    public static File image(File dir, String name) throws Exception {
        return Device.image(dir, name, 0xff33aa55);
    }

    /** Sets up the device (Device) with the given contacts on it, given as name, number, name, number, ... */
    public static void contacts(String... nameNumber) throws Exception {
        Device.install(false);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < nameNumber.length; i += 2) {
            long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
            for (String[] data : new String[][]{{"vnd.android.cursor.item/name", nameNumber[i]}, {"vnd.android.cursor.item/phone_v2", nameNumber[i + 1]}}) {
                ContentValues values = new ContentValues();
                values.put("raw_contact_id", id);
                values.put("mimetype", data[0]);
                values.put("data1", data[1]);
                resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }
    }

    /** The name the device's contacts hold for a number, or null. */
    public static String contactName(String number) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse("content://com.android.contacts/data/phones/filter/" + number),
                new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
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
