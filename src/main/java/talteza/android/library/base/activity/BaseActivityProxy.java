package talteza.android.library.base.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import talteza.android.library.global.AppManager;
import talteza.android.library.receiver.ConnectionChangeReceiver;

/**
 * <p>Activity代理类，负责activity的管理</p>
 */
public class BaseActivityProxy {

    /**
     * Created eagerly; one shared instance for all activities.
     */
    private static BaseActivityProxy mBaseActivityProxy = new BaseActivityProxy();

    /**
     * Number of live activity instances per shared listener container key.
     */
    private final Map<String, Integer> mContainerCounts = new HashMap<String, Integer>();

    public static BaseActivityProxy getInstance() {
        return mBaseActivityProxy;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {

        // Activities using this form are always tracked as non-important.
        onCreate(activity, savedInstanceState, false);
    }


    public void onCreate(Activity activity, Bundle savedInstanceState, boolean important) {
        // Replaces every managed activity's manifest theme; it must run before setContentView to
        // take effect.
        activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        // Keyed by class name, so instances of the same class share one container; onDestroy
        // removes it with the same key once the last instance of the class is destroyed.
        String key = activity.getClass().getCanonicalName();
        Integer count = mContainerCounts.get(key);
        mContainerCounts.put(key, count == null ? 1 : count + 1);
        ConnectionChangeReceiver.registerListenerContainer(key);
        if (!important) {
            //这里进行Activity的管理
            AppManager.getAppManager().addActivity(activity);

        } else {
            AppManager.getAppManager().addImportantActivity(activity);
        }
    }

    public void finish(Activity activity) {

        // Removal from AppManager happens only through finish, not onDestroy.
        AppManager.getAppManager().removeActivity(activity);
    }

    protected void onDestroy(Activity activity) {

        String key = activity.getClass().getCanonicalName();
        Integer count = mContainerCounts.get(key);
        if (count != null && count > 1) {
            mContainerCounts.put(key, count - 1);
            return;
        }
        mContainerCounts.remove(key);
        ConnectionChangeReceiver.unregisterListenerContainer(key);
    }


}
