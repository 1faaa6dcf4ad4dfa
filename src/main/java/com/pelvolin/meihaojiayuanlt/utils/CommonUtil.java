/*
 * Static helpers used across the app, sharing no state, so they can be called in any order. They
 * start an activity only when something can handle the intent, trim one given character from both
 * ends of a string, and swap slash styles. They show or hide the soft keyboard, detach drawables
 * from a view tree, format byte counts, build a JSON device-identity string, join float arrays and
 * hide the system bars.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class CommonUtil {
    public static void openActivity(final Context ctx, final Intent intent) {
        // resolveActivity returns null when no installed component matches, so in that case
        // nothing starts and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }

    }

    /**
     * Walks the char array with two indexes: st moves right past leading c, len moves left past
     * trailing c, and a substring is built only if either moved. Example: "//a/b//" with '/' gives
     * st=2, len=5, result "a/b". A string made only of c ends with st==len and returns "". s must
     * not be null.
     */
    public static String trim(String s, char c) {
        char[] array = s.toCharArray();
        int len = array.length;
        int st = 0;

        while ((st < len) && (array[st] == c)) {
            st++;
        }
        // The st < len guard stops this loop from crossing the first one once every character has
        // been consumed.
        while ((st < len) && (array[len - 1] == c)) {
            len--;
        }
        return ((st > 0) || (len < array.length)) ? s.substring(st, len) : s;
    }

    public static void setSoftKeyboardState(final Activity ac, int stateVisibility) {
        // Adjust-pan is always ORed in, so callers pass only a SOFT_INPUT_STATE_* value.
        ac.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | stateVisibility);
    }

    public static void toggleSoftKeyBoard(final TextView textView, boolean show) {
        InputMethodManager manager = ((InputMethodManager) textView.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        if (show) {
            manager.showSoftInput(textView, 0);
        } else {
            manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
    }

    /**
     * 释放资源
     *
     * @param views
     */
    public static final void releaseResource(final View... views) {
        // A null array is ignored, and null entries are skipped inside unbindDrawables.
        if (views != null) {
            for (View view : views) {
                unbindDrawables(view);
            }
        }
    }

    /**
     * Depth-first over the view tree. Each background's callback is cleared before it is dropped,
     * so the drawable no longer refers back to the view. ImageView images are cleared, and every
     * non-adapter ViewGroup is emptied after its children are processed.
     */
    public static final void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
                view.setBackgroundDrawable(null);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // The child count is read once. The recursive calls only remove grandchildren, so
                // the indexes of this group's children stay valid during the loop.
                final int size = viewGroup.getChildCount();
                for (int i = 0; i < size; i++) {
                    unbindDrawables(viewGroup.getChildAt(i));
                }
                // AdapterView throws UnsupportedOperationException from removeAllViews, so its
                // children are left attached.
                if (!(viewGroup instanceof AdapterView)) {
                    viewGroup.removeAllViews();
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(null);
            }

        }
    }

    public static String toRightSlash(String str) {
        // replaceAll treats backslash as an escape in the replacement, so the literal "\\\\"
        // writes one backslash: "a/b" becomes "a\b".
        return str.replaceAll("/", "\\\\");
    }

    public static String toLeftSlash(String str) {
        // The regex "\\\\" matches one literal backslash: "a\b" becomes "a/b".
        return str.replaceAll("\\\\", "/");
    }

    /**
     * 让具有menu键的手机也显示overflow菜单
     */
    public static void hackOverflowMenu(Context con) {
        try {
            // Sets the private static sHasPermanentMenuKey to false, so the framework treats the
            // device as having no hardware menu key and shows the overflow button.
            ViewConfiguration config = ViewConfiguration.get(con);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            // getDeclaredField throws rather than returning null, so a missing field ends in the
            // catch block, which only prints the trace.
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 转换文件大小
     *
     * @param filesize
     * @return
     */
    public static String convertFileSize(long filesize) {
        // Binary units. The largest unit the size reaches is chosen, and MB or KB values above 100
        // drop the decimal. Examples: 1536 gives "1.5 KB", 150*1024*1024 gives "150 MB", 500 gives
        // "500 B". String.format uses the default locale, so the decimal mark may be a comma.
        final long kb = 1024;
        final long mb = kb * 1024;
        final long gb = mb * 1024;

        // GB always keeps one decimal, e.g. 3*1024^3 gives "3.0 GB".
        if (filesize >= gb)
            return String.format("%.1f GB", (float) filesize / gb);
        else if (filesize >= mb) {
            float f = (float) filesize / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (filesize >= kb) {
            float f = (float) filesize / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", filesize);
    }

    /**
     * 获取本机设备信息
     *
     * @param context
     * @return
     */
    public static String getDeviceInfo(Context context) {
        // Produces {"mac":…, "device_id":…}. device_id falls back from the telephony ID to the MAC
        // and then to ANDROID_ID whenever the previous value is empty. Any exception, such as a
        // SecurityException when a permission is missing, makes the method return null.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = telephonyManager.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills a new array of the combined length with a first, then b starting at offset a.length,
     * e.g. {1,2} and {3} give {1,2,3}. Neither argument may be null.
     */
    public static float[] concat(float[] a, float[] b) {
        float[] c = new float[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }


    /*
	 隐藏状态栏
	 */
    public static void hideStatusBarHONEYCOMB(View decorView) {
        // The flags hide the status and navigation bars and lay content out behind them. IMMERSIVE
        // keeps the bars hidden until the user swipes in from an edge.
        if (Build.VERSION.SDK_INT >= 11) {
            int uiOptions = decorView.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= decorView.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= decorView.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            uiOptions |= decorView.SYSTEM_UI_FLAG_IMMERSIVE;
            uiOptions |= decorView.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= decorView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= decorView.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
