/*
 * Exercises the main screen's fifth tab and the screens it leads to. That covers the logged-out
 * and logged-in my page, its grid and row shortcuts, the settings screen's cache size, clearing,
 * about and logout, the version-update dialog and the share dialog. Tests reach the page through
 * myPage, which clicks btn_05 and finds MyFragment among MainActivity's fragments, and read labels
 * through text. Version tests use startServerWith to restart the backend on a temporary copy of
 * stubs/server/data.json with one version entry changed.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.dialog.UpVersionDialog;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CommentAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FunyActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.IntroAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.IssueAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.SettingAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WarmAct;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertDatialFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyWebViewFragment;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.BackendServer;

/** My page, settings, version update and share, from the main screen's fifth tab. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    /**
     * Logged out, the page shows an empty name and 未绑定, and the publish row starts IssueAct, which
     * bounces to LoginAct with the expired-login toast. Logged in as 18600000001, the page shows
     * that user's profile, and every grid cell and row is tapped to check what it opens.
     */
    @Test
    public void myPageAsksLoggedOutUserToLogInThenShowsProfileAndOpensEachScreen() throws Exception {
        Backend.start();
        App.start();
        View my = myPage(App.start());
        assertEquals("", text(my, R.id.my_name));
        assertEquals("未绑定", text(my, R.id.village));
        my.findViewById(R.id.release_tv).performClick();
        // App.next is read twice: first the screen the row opened, then the login screen it
        // redirects to.
        assertTrue(App.next() instanceof IssueAct);
        assertTrue(App.next() instanceof LoginAct);
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录！"));

        App.login("18600000001");
        my = myPage(App.start());
        assertEquals("村委王主任", text(my, R.id.my_name));
        assertEquals("18600000001", text(my, R.id.my_phone));
        assertEquals("南门村", text(my, R.id.village));
        assertTrue(PreferencesUtil.getInstance(app()).getHeadImage().endsWith("img/u1.png"));
        // These are the expected targets of the first six grid cells in order; the null entries
        // for cells 3 and 4 are checked by index below.
        Class<?>[] cells = {WarmAct.class, IssueAct.class, CommentAct.class, null, null, SettingAct.class};
        GridView grid = (GridView) my.findViewById(R.id.gridView);
        for (int i = 0; i < cells.length; i++) {
            // The cell's view is built from the adapter so that performItemClick receives a real
            // view for that position.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (i == 3) {
                // Cell 3 starts an SMS intent addressed to 10010 rather than an app screen.
                assertEquals("smsto:10010", started.getDataString());
            } else if (i == 4) {
                // Cell 4 opens a dialog instead of an activity, and it is closed through tx_cancel
                // before the next cell.
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().findViewById(R.id.tx_cancel).performClick();
            } else {
                assertEquals(cells[i].getName(), started.getComponent().getClassName());
            }
        }
        // rows and screens are parallel arrays: rows[i] must open screens[i].
        int[] rows = {R.id.m_liner1, R.id.course_tv, R.id.remind_tv, R.id.release_tv, R.id.comment_tv, R.id.set_tv,
                R.id.course_kefu, R.id.course_live, R.id.course_shuoming};
        Class<?>[] screens = {LoginInfo.class, FunyActivity.class, WarmAct.class, IssueAct.class, CommentAct.class, SettingAct.class,
                ExpertDatialFragment.class, LiveListFragment.class, MyWebViewFragment.class};
        assertEquals(View.VISIBLE, my.findViewById(R.id.course_live).getVisibility());
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            Intent started = shadowOf(app()).getNextStartedActivity();
            // Screens hosted as fragments open FragmentContainerActivity with the fragment's class
            // name in the fragmentName extra, so that name is compared instead; for example,
            // course_kefu yields ExpertDatialFragment.
            String shown = started.getComponent().getClassName().equals(FragmentContainerActivity.class.getName())
                    ? started.getStringExtra("fragmentName") : started.getComponent().getClassName();
            assertEquals(screens[i].getName(), shown);
        }
    }

    /**
     * The service row opens a fragment container whose userName becomes 在线客服 once loaded, and the
     * service-center row loads the backend's help page in a WebView.
     */
    @Test
    public void customerServiceAndServiceCenterOpenWithContent() throws Exception {
        String base = Backend.start();
        App.start();
        View my = myPage(App.start());
        my.findViewById(R.id.course_kefu).performClick();
        FragmentContainerActivity service = App.next();
        Backend.waitFor(() -> "在线客服".equals(text(service.getWindow().getDecorView(), R.id.userName)));
        my.findViewById(R.id.course_shuoming).performClick();
        FragmentContainerActivity help = App.next();
        // The expected URL is built from the base that Backend.start returned.
        assertEquals(base + "app.php?s=index/help", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void settingsShowAndClearTheCacheOpenAboutAndLogOut() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000003");
        // BackendServer.loggedIn maps the appkey stored at login back to the mobile, and to null
        // once the session ends.
        String appkey = PreferencesUtil.getInstance(app()).getAppKey();
        assertEquals("18600000003", BackendServer.loggedIn(appkey));
        View my = myPage(App.start());
        // Writes 3 * 1024 * 1024 zero bytes into the cache directory so the settings screen has a
        // known size to show.
        Files.write(new File(app().getCacheDir(), "page.cache").toPath(), new byte[3 * 1024 * 1024]);
        my.findViewById(R.id.set_tv).performClick();
        SettingAct setting = App.next();
        // That size must display as 3 followed by any two decimals and MB.
        assertTrue(text(setting.getWindow().getDecorView(), R.id.claerSum).matches("3\\.\\d\\dMB"));
        assertEquals("V 1.0 ", text(setting.getWindow().getDecorView(), R.id.vistion));

        setting.findViewById(R.id.claerSize).performClick();
        // Idling the main looper lets the clearing work finish before the toast and the emptied
        // size are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(setting.getWindow().getDecorView(), R.id.claerSum));
        assertFalse(new File(app().getCacheDir(), "page.cache").exists());

        setting.findViewById(R.id.s_info).performClick();
        assertTrue(App.next() instanceof IntroAct);

        setting.findViewById(R.id.login_out).performClick();
        // The logout dialog's button is found by its label 退出 through a depth-first walk of the
        // dialog's views.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        // Logout counts as done once the server no longer maps the old appkey to a user.
        Backend.waitFor(() -> BackendServer.loggedIn(appkey) == null);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ValidLoginUtils.isUserLogin(app()));
        // After logout MainActivity is started again, and its my page shows no name.
        MainActivity main = App.next();
        assertEquals("", text(myPage(main), R.id.my_name));
    }

    /**
     * A release of 1.1 with must_update 1 in version_unicom makes the start-up check show
     * UpVersionDialog with no later button. Choosing now enqueues one download of the 12316 APK
     * and then starts an ACTION_VIEW install intent for a non-empty file.
     */
    @Test
    public void newerVersionAtStartIsOfferedForcedAndNowDownloadsAndInstallsTheApk() throws Exception {
        String base = startServerWith("version_unicom", "1.1", "1");
        App.start();
        App.start();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("联通12316版本。", text(root, R.id.upMsg));
        assertEquals(View.GONE, root.findViewById(R.id.upLater).getVisibility());
        root.findViewById(R.id.upNow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String url = shadowOf(downloads.getRequest(0)).getUri().toString();
        assertEquals(base + "app/meihaojiayuan-12316-1.0.apk", url);
        Intent[] install = new Intent[1];
        // install is a one-slot array so the lambda can keep the intent it polled; each poll
        // consumes one started intent until an ACTION_VIEW one appears.
        Backend.waitFor(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file behind the install intent must exist with content.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    /**
     * Against the default data, the settings check offers an update that can be postponed without
     * any download. Against a server whose version entry is 1.0, the check answers 当前已是最新版本！
     * instead.
     */
    @Test
    public void versionCheckInSettingsOffersLaterWhenNotForcedAndSaysNoneForTheSameVersion() throws Exception {
        Backend.start();
        App.start();
        SettingAct setting = openSettings();
        setting.findViewById(R.id.check_new_version).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpVersionDialog);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("修复已知问题，优化视频播放。", text(root, R.id.upMsg));
        root.findViewById(R.id.upLater).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // a device new to a server whose release is this same version
        startServerWith("version", "1.0", "0");
        // Clearing the stored appkey leaves the app with no key from the earlier server when it
        // talks to the restarted one.
        PreferencesUtil.getInstance(app()).setAppKey("");
        setting = openSettings();
        setting.findViewById(R.id.check_new_version).performClick();
        Backend.waitFor(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // No update dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Both WeChat buttons are expected to report the client missing. The toast is reset before
     * each button, so each click must produce its own toast.
     */
    @Test
    public void shareFromMyPageOpensTheDialogAndSaysWeChatIsNotInstalled() throws Exception {
        Backend.start();
        App.start();
        View my = myPage(App.start());
        my.findViewById(R.id.share_tv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        for (int button : new int[]{R.id.wechat, R.id.wechart_moments}) {
            ShadowToast.reset();
            share.getWindow().getDecorView().findViewById(button).performClick();
            assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
        }
        share.getWindow().getDecorView().findViewById(R.id.tx_cancel).performClick();
        assertFalse(share.isShowing());
    }

    private static SettingAct openSettings() throws Exception {
        View my = myPage(App.start());
        my.findViewById(R.id.set_tv).performClick();
        return App.next();
    }

    /** Restarts the server with one version entry of data.json changed, as a newer release would. */
    static String startServerWith(String entry, String version, String mustUpdate) throws Exception {
        // The path is relative to the working directory, so the tests expect to run from the
        // project root.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
        data.getJSONObject(entry).put("version", version);
        data.getJSONObject(entry).put("must_update", mustUpdate);
        // Changes go into a temporary copy so the stub file itself is never edited; the copy is
        // deleted when the JVM exits.
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Backend.start is expected to read this property to find its data file.
        System.setProperty("meihaojiayuan.server.data", f.getPath());
        try {
            return Backend.start();
        } finally {
            System.clearProperty("meihaojiayuan.server.data");
        }
    }

    /** Opens the fifth tab ("我的") of the main screen and returns its view. */
    static View myPage(Activity main) {
        main.findViewById(R.id.btn_05).performClick();
        // The idle commits the tab's fragment before the fragment manager is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        // Reached when no MyFragment is among the manager's fragments after the tab switch.
        throw new AssertionError("no MyFragment");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks TextViews under v whose text equals text, searching depth-first. A match on v itself
     * stops there, but the loop over children goes on after a match, so every matching descendant
     * is clicked.
     */
    static void click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
