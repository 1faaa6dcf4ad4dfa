/*
 * Drives an app update. checkIsNewUpdate compares the server version string with the installed
 * version name and shows a dialog when the server's is higher. The dialog's update button starts a
 * system download, and the download's completion broadcast opens the package installer. The
 * context, the version data and downloadId are shared across these steps, and downloadId is what
 * ties the completion broadcast back to this download.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.dialog.UpVersionDialog;

/**
 * 版本更新：比较服务器版本与当前版本，有新版本时提示，下载安装包后打开安装界面
 */
public class UpdateManager {

    /**
     * Dialogs and toasts use this context. The download work switches to its application context.
     */
    private Context mContext;
    private VersionBean.DataBean mVersion;
    /**
     * Stays -1 until enqueue assigns the real id.
     */
    private long downloadId = -1;

    public UpdateManager(Context context, VersionBean.DataBean version) {
        this.mContext = context;
        this.mVersion = version;
    }

    /**
     * 有新版本时显示更新提示
     *
     * @return 是否有新版本
     */
    public boolean checkIsNewUpdate() {
        if (mVersion == null || TextUtils.isEmpty(mVersion.getVersion())) {
            return false;
        }
        // If the version lookup failed, the current version is empty and compares as 0, so any
        // server version with a nonzero segment counts as newer.
        String current = getAPPVersionCodeFromAPP(mContext);
        // A result of 0 or less means the installed version is the same or newer, so no dialog is
        // shown.
        if (compareVersion(mVersion.getVersion(), current) <= 0) {
            return false;
        }
        showNoticeDialog();
        return true;
    }

    private void showNoticeDialog() {
        // must_update and content are passed straight to the dialog.
        final UpVersionDialog dialog = new UpVersionDialog(mContext, mVersion.getMust_update(), mVersion.getContent());
        dialog.setListener(new UpVersionDialog.UpVersionListener() {
            @Override
            public void onUpNowClick() {
                dialog.dismiss();
                downloadApk();
            }

            @Override
            public void onLaterClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 用系统下载服务下载安装包，完成后安装
     */
    private void downloadApk() {
        if (TextUtils.isEmpty(mVersion.getUrl())) {
            Toast.makeText(mContext, "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiver is registered on the application context, so it stays registered after the
        // calling screen closes, until it unregisters itself.
        final Context appContext = mContext.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVersion.getUrl()));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
        request.setDescription("V" + mVersion.getVersion());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Registered before enqueue so that a completion cannot arrive before a listener exists.
        // It skips completions for other downloads and unregisters itself on the first one that
        // matches.
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for every download arrive here, and only the one whose id
                // equals downloadId goes on.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                // DownloadManager gives null when the download did not succeed, and that case is
                // reported as a failure.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                installApk(context, apk);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The receiver reads downloadId later, so it must be set here for the id check above to
        // match.
        downloadId = manager.enqueue(request);
        Toast.makeText(mContext, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }

    private static void installApk(Context context, Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a context that is not an activity. The read grant lets the
        // installer open the downloaded file's content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 逐段比较版本号，如 1.2.10 大于 1.2.9
     *
     * @return 正数表示 v1 较新，0 相同，负数表示 v2 较新
     */
    private static int compareVersion(String v1, String v2) {
        // Splits on dots and compares segment by segment as numbers, treating a missing segment as
        // 0. For example, 2.0 against 1.9.9 returns 1, and 1.2 against 1.2.0 returns 0. v1 must
        // not be null; checkIsNewUpdate checks this before calling.
        String[] a = v1.trim().split("\\.");
        String[] b = (v2 == null ? "" : v2.trim()).split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toNumber(a[i]) : 0;
            int y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                // Both values are never negative, so the difference cannot overflow. Callers use
                // only its sign.
                return x - y;
            }
        }
        return 0;
    }

    private static int toNumber(String s) {
        // Removes every non-digit, so "10-beta" reads as 10 and "3a1" as 31. A segment with no
        // digits counts as 0.
        String digits = s.replaceAll("\\D", "");
        if (digits.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // A digit run too long for an int counts as the largest int, so it compares above any
            // normal segment.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 当前安装的版本名
     */
    public static String getAPPVersionCodeFromAPP(Context context) {
        try {
            // Returns versionName, the string form that compareVersion uses.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty result makes the installed version compare as 0.
            return "";
        }
    }
}
