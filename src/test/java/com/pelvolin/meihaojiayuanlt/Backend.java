package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.mylibrary.utils.PreferencesUtil;
import com.android.mylibrary.utils.SharePreferenceUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Test helper: the backend stand-in, started once per class loader on a free port (the app reads its address once), and a
 * wait that runs the main looper while the app's requests run on their worker threads.
 */
public final class Backend {
    private static String base;
    private static int port;

    private Backend() {
    }

    /**
     * Starts the server with fresh state and points the app at it. Also drops the app's process-wide preference holders,
     * which would otherwise keep the first test's Application preferences (and its appkey) for the whole JVM, and turns
     * ButterKnife's static click debouncer back on (the task that re-enables it dies with the previous test's looper).
     */
    public static synchronized String start() throws Exception {
        for (Class<?> c : new Class<?>[]{PreferencesUtil.class, SharePreferenceUtil.class}) {
            Field f = c.getDeclaredField("mPreferenceUtils");
            f.setAccessible(true);
            f.set(null, null);
        }
        if (base == null) {
            base = BackendServer.start(0);
            port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
            System.setProperty("meihaojiayuan.server", base);
            System.setProperty("meihaojiayuan.video", base);
            System.setProperty("meihaojiayuan.app", base);
            System.setProperty("meihaojiayuan.push", base);
        } else {
            BackendServer.stop();
            BackendServer.start(port);
        }
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        return base;
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
