// Stand-in for the JPush SDK (cn.jpush.android.api): members the project calls only. setAlias answers its callback on the
// main looper with success (0) and the alias. Once an alias is set, the pushes for it are fetched about once a second from
// the push service the setting meihaojiayuan.push points at (GET <server>push?alias=A, a JSON array of the pushes' extras;
// the backend stand-in serves it) and each is broadcast to the app as a custom message: ACTION_MESSAGE_RECEIVED in the
// app's package, with the push's extras under EXTRA_EXTRA. No notifications, no tags.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class JPushInterface {
    /** Broadcast action of a custom message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Bundle key of the custom JSON payload of a notification. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static Context appContext;
    private static volatile String alias = "";

    /** Fetches the pushes for the alias off the main thread, broadcasts them on it, and comes again a second later. */
    private static final Runnable POLL = new Runnable() {
        @Override
        public void run() {
            final String server = System.getProperty("meihaojiayuan.push");
            final String to = alias;
            if (server == null || to.isEmpty() || appContext == null) {
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> extras = fetch(server, to);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (String extra : extras) {
                                appContext.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(appContext.getPackageName())
                                        .setPackage(appContext.getPackageName()).putExtra(EXTRA_EXTRA, extra));
                            }
                            if (to.equals(alias)) {
                                main.removeCallbacks(POLL);
                                main.postDelayed(POLL, 1000);
                            }
                        }
                    });
                }
            }).start();
        }
    };

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + appContext.getPackageName());
        }
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "setAlias \"" + alias + "\"");
        }
        JPushInterface.alias = alias == null ? "" : alias;
        final Set<String> tags = Collections.emptySet();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
        main.removeCallbacks(POLL);
        main.post(POLL);
    }

    private static List<String> fetch(String server, String alias) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + "push?alias=" + URLEncoder.encode(alias, "UTF-8")).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return JSON.parseArray(out.toString("UTF-8"), String.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "fetch pushes for " + alias + ": " + e);
            return new ArrayList<>();
        }
    }
}
