/*
 * Drives the app under Robolectric against a local backend to check login by SMS code, profile
 * editing, village binding and the two ways a session ends. Each test starts the backend and the
 * app fresh, taps real views, and polls with Backend.waitFor wherever the app waits on the server.
 * It then asserts on the app's stored preferences and on the server's user rows read through
 * BackendServer.row. The static base URL is shared with post, so post may only be called after a
 * test has assigned base from Backend.start().
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.bean.VillageMsgListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.BindingVillageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.VillageFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.StartPageAct;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import server.BackendServer;

/** 登录、编辑资料、绑定村居、登录过期 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Backend URL prefix that post appends its rest.php query to; only
     * loginExpiresWhenTheAccountLogsInElsewhere assigns it, and post depends on that having
     * happened first.
     */
    private static String base;

    /**
     * Logs in from a logged-out start, reaching LoginAct through the group tab and typing back the
     * code the server issued. Afterwards the session, the TIM user, the mobile, and the bound
     * village code and name are all expected in local state.
     */
    @Test
    public void logIn() throws Exception {
        Backend.start();
        App.start();
        // setup lets the start page launch MainActivity itself, and App.nextController returns
        // that controller so the test can later pause and resume it.
        Robolectric.buildActivity(StartPageAct.class).setup();
        ActivityController<MainActivity> home = App.nextController();
        MainActivity main = home.get();
        // With no session, selecting the group tab is expected to open LoginAct, which App.next
        // then returns.
        main.selectGroupTab();
        LoginAct login = App.next();
        ((EditText) login.findViewById(R.id.login_mobile)).setText("18600000003");
        login.findViewById(R.id.login_codeBt).performClick();
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for this number before reading it.
        Backend.waitFor(() -> BackendServer.smsCode("18600000003") != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(BackendServer.smsCode("18600000003"));
        login.findViewById(R.id.login_bt).performClick();
        // The login screen finishes only after a successful server reply, so its finishing is the
        // signal that login completed.
        Backend.waitFor(login::isFinishing);
        Activity app = login;
        assertTrue(ValidLoginUtils.isUserLogin(app));
        assertEquals("18600000003", TIMManager.getInstance().getLoginUser());
        assertEquals("18600000003", PreferencesUtil.getInstance(app).getMobile(app));
        // The village code and name come from the server's record for this mobile, not from
        // anything the test typed.
        assertEquals("370124101201", PreferencesUtil.getBindingVillage(app));
        assertEquals("南门村", PreferencesUtil.getInstance(app).getVillage());
        // 回到首页时取回直播认证状态
        home.pause().resume();
        // The status text arrives asynchronously after the pause and resume, so it is polled
        // rather than read once.
        Backend.waitFor(() -> "未申请".equals(PreferencesUtil.getLiveAuthStatusText(app)));
        main.selectGroupTab();
        // Once logged in, the group tab no longer redirects, and the container's inner pager is
        // expected to sit on page index 2.
        ViewPager pager = (ViewPager) App.fragment(main, MessageContainerFragment.class).getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Changes the head image through the photo picker and the name through the save button. It
     * checks the server's users row and what MyFragment shows once the result is handed back to
     * MainActivity.
     */
    @Test
    public void editProfile() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000003");
        MainActivity main = (MainActivity) App.start();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment my = App.fragment(main, MyFragment.class);
        my.getView().findViewById(R.id.m_liner1).performClick();
        // The request intent is kept so the profile screen's result can be delivered to
        // MainActivity by hand later, since Robolectric does not route results between activities
        // by itself.
        Intent toInfo = shadowOf(main).peekNextStartedActivityForResult().intent;
        LoginInfo info = App.next();
        info.findViewById(R.id.head_info).performClick();
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // App.image writes a real image file into the activity's files directory, so the upload
        // has bytes to send.
        File photo = App.image(info.getFilesDir(), "face.png");
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath())));
        // The picker's reply is fed in directly as a list of paths under the SELECTED_PHOTOS
        // extra.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked);
        // The upload is asynchronous, so the test waits until both the server row and the locally
        // cached head image point under uploads/.
        Backend.waitFor(() -> BackendServer.row("users", "mobile", "18600000003").getString("head_icon").contains("uploads/")
                && PreferencesUtil.getInstance(main).getHeadImage().contains("uploads/"));
        ((EditText) info.findViewById(R.id.info_name)).setText("张二姐");
        info.findViewById(R.id.toolbar_right_img).performClick();
        // The screen finishes once the server has accepted the new name.
        Backend.waitFor(info::isFinishing);
        assertEquals("张二姐", BackendServer.row("users", "mobile", "18600000003").getString("username"));
        // MainActivity gets the profile screen's own result code and intent, which is what makes
        // the my page show the new name.
        shadowOf(main).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("张二姐", ((TextView) my.getView().findViewById(R.id.my_name)).getText().toString());
    }

    /**
     * Binds a logged-in user to a nearby village picked from a list, then checks the village
     * messages tab. It also binds a second user by walking the city, county, town and village
     * pickers.
     */
    @Test
    public void bindVillage() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000002");
        Robolectric.buildActivity(StartPageAct.class).setup();
        ActivityController<MainActivity> c = App.nextController();
        MainActivity main = c.get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = (ViewPager) App.fragment(main, MessageContainerFragment.class).getView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(1);
        BindingVillageActivity bind = App.next();
        // App.list unwraps the pull-to-refresh view to the ListView inside it.
        ListView near = App.list(bind.findViewById(R.id.village_listview));
        // The nearby villages load from the server; the test waits for more than two adapter rows
        // so that position 1 can be read.
        Backend.waitFor(() -> near.getAdapter().getCount() > 2);
        assertEquals("南门村", near.getAdapter().getItem(1).toString());
        // Tapping position 1 (南门村) raises a confirm dialog, and its positive button sends the
        // binding.
        near.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(bind::isFinishing);
        assertEquals("370124101201", BackendServer.row("users", "mobile", "18600000002").getString("village_code"));
        // The controller is cycled through pause and resume before reselecting tab 1, which with a
        // village now bound is expected to stay on tab 1 instead of opening the binding screen.
        c.pause().resume();
        tabs.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentItem());
        Fragment vf = App.fragment(main, VillageFragment.class);
        ListView list = App.list(vf.getView().findViewById(R.id.message_listview));
        Backend.waitFor(() -> list.getAdapter().getCount() > 2);
        // 该适配器按列表位置（含刷新头）取项，第一条村务在位置 2
        assertEquals("村道硬化施工提示", ((VillageMsgListResult.DataBean) list.getAdapter().getItem(2)).message_title);

        // 新用户按 市→区县→乡镇→村 选择
        App.login("13000000009");
        // The binding screen is opened directly, and its nearby list is awaited first, as in the
        // first half of the test.
        BindingVillageActivity pick = Robolectric.buildActivity(BindingVillageActivity.class).setup().get();
        ListView near2 = App.list(pick.findViewById(R.id.village_listview));
        Backend.waitFor(() -> near2.getAdapter().getCount() > 2);
        pick.findViewById(R.id.city).performClick();
        // The city list opens as an AlertDialog, and item 0 is taken.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // Each lower level loads from the server after the level above it is chosen, which is why
        // choose is used: county item 1, then the first town and the first village.
        choose(pick, R.id.county, 1);
        choose(pick, R.id.towns, 0);
        choose(pick, R.id.village, 0);
        // After the four choices the village field shows 東山村's name as 东山村, and the server is then
        // expected to hold its code 370181103201.
        assertEquals("东山村", ((TextView) pick.findViewById(R.id.village)).getText().toString());
        // This has the same reason as the idle in choose: the confirm tap is only accepted after
        // the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(pick::isFinishing);
        assertEquals("370181103201", BackendServer.row("users", "mobile", "13000000009").getString("village_code"));
        assertEquals("东山村", PreferencesUtil.getBindingVillageName(pick));
    }

    /**
     * Opens the picker behind view id and taps position item in the dialog that appears. Because
     * each list is fetched, the wait looks for the first dialog that is not the one shown before
     * the click and is not a ProgressDialog. Comparing against before stops the previous level's
     * dialog from being tapped again.
     */
    static void choose(Activity a, int id, int item) throws Exception {
        // ButterKnife 的防连点监听要等主线程跑过一轮才再接受点击
        shadowOf(Looper.getMainLooper()).idle();
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(id).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** 另一部手机直接向服务器发的请求 */
    private static JSONObject post(String... kv) throws Exception {
        // Builds rest.php?k1=v1&k2=v2& from key, value pairs, so the arguments must come in pairs.
        // Values are URL-encoded as UTF-8, keys are not, and the trailing & is kept.
        StringBuilder q = new StringBuilder("rest.php?");
        for (int i = 0; i < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        // Every parameter rides in the query string, and the POST body is opened and closed empty.
        HttpURLConnection c = (HttpURLConnection) new URL(base + q).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            // The whole reply is read as UTF-8 and parsed as a JSON object, and the try block
            // closes the stream.
            return JSON.parseObject(new String(IOUtils.toByteArray(in), "UTF-8"));
        }
    }

    /**
     * A second device registers, requests a code and logs in as the same mobile. This phone's next
     * save is then expected to land on LoginAct with the expired-login toast, clear the local
     * login, and leave the server's name as 张大姐.
     */
    @Test
    public void loginExpiresWhenTheAccountLogsInElsewhere() throws Exception {
        base = Backend.start();
        App.start();
        App.login("18600000003");
        MainActivity main = (MainActivity) App.start();
        // The second device registers first to get its own appkey, which its code and login calls
        // must carry.
        String key = post("method", "pelvolin.app.register", "serial_no", "2", "brand", "b", "model", "m").getJSONObject("data").getString("appkey");
        post("method", "pelvolin.app.user.code", "appkey", key, "mobile", "18600000003");
        // post waits for each reply, so the code issued by the previous call is already on the
        // server.
        post("method", "pelvolin.app.user.login", "appkey", key, "mobile", "18600000003", "code", BackendServer.smsCode("18600000003"));
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        App.fragment(main, MyFragment.class).getView().findViewById(R.id.m_liner1).performClick();
        LoginInfo info = App.next();
        ((EditText) info.findViewById(R.id.info_name)).setText("张二姐");
        info.findViewById(R.id.toolbar_right_img).performClick();
        // With the session taken over, saving is expected to open LoginAct instead of finishing
        // with the new name.
        Activity login = App.next();
        assertTrue(login instanceof LoginAct);
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录！"));
        assertFalse(ValidLoginUtils.isUserLogin(info));
        assertEquals("", PreferencesUtil.getInstance(info).getUserName());
        assertEquals("张大姐", BackendServer.row("users", "mobile", "18600000003").getString("username"));
    }

    /**
     * Checks the input rules that run before any request, and the server's rejection of a wrong
     * code.
     */
    @Test
    public void loginRulesStopBadInputAndShowServerErrors() throws Exception {
        Backend.start();
        App.start();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        EditText mobile = (EditText) login.findViewById(R.id.login_mobile);
        EditText code = (EditText) login.findViewById(R.id.login_code);
        // 空号、非联通号段、位数不对：不请求验证码
        for (String m : new String[]{"", "13800000001", "1860000000"}) {
            mobile.setText(m);
            login.findViewById(R.id.login_codeBt).performClick();
            assertEquals("请输入正确的联通手机号", ShadowToast.getTextOfLatestToast());
            assertEquals(null, BackendServer.smsCode(m));
        }
        // With the last invalid number still in the field, the login button reports a bad number
        // before it looks at the code.
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("18600000003");
        // The idle lets the button's click guard accept the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_codeBt).performClick();
        Backend.waitFor(() -> BackendServer.smsCode("18600000003") != null);
        // The typed code always differs from the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        code.setText(BackendServer.smsCode("18600000003").equals("000000") ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_bt).performClick();
        // The rejection arrives asynchronously as the toast 验证码错误, after which the screen must
        // stay open with no session saved.
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(ValidLoginUtils.isUserLogin(login));
    }

    /**
     * Backend.start runs again after login, and the save that follows is expected to be refused as
     * an expired appkey. The refusal wipes the local appkey, login and bound village while the
     * profile screen stays open.
     */
    @Test
    public void appKeyExpiryClearsTheSession() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000001");
        MainActivity main = (MainActivity) App.start();
        Backend.start();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        App.fragment(main, MyFragment.class).getView().findViewById(R.id.m_liner1).performClick();
        LoginInfo info = App.next();
        ((EditText) info.findViewById(R.id.info_name)).setText("王主任");
        info.findViewById(R.id.toolbar_right_img).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("APPKey过期，请重新打开APP！"));
        assertEquals("", PreferencesUtil.getInstance(info).getAppKey());
        assertFalse(ValidLoginUtils.isUserLogin(info));
        assertEquals("", PreferencesUtil.getBindingVillage(info));
        assertFalse(info.isFinishing());
    }

    /**
     * Without a city the county picker refuses, and confirm without a village refuses too, so the
     * server's village_code stays empty.
     */
    @Test
    public void bindingNeedsEachLevelAndAVillage() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000002");
        BindingVillageActivity bind = Robolectric.buildActivity(BindingVillageActivity.class).setup().get();
        bind.findViewById(R.id.county).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        // Idled so the click guard accepts the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.confirm).performClick();
        assertEquals("请选择村庄", ShadowToast.getTextOfLatestToast());
        assertEquals("", BackendServer.row("users", "mobile", "18600000002").getString("village_code"));
    }
}
