/*
 * Tests the live-streaming flows under Robolectric. These are identity verification with two ID
 * photos taken by camera, creating and ending a live, opening one's own lives and starting a
 * scheduled one, and the form checks on the verification and publish screens. Each test signs in
 * through App with its own mobile number, and each camera step is answered by shoot with the
 * result Device.answer builds for the capture intent. Results are checked on screen and in backend
 * rows read through BackendServer.row, so the tests depend on the data the backend starts with.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LiveAuthenticationActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PubStreamActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PushRTMPActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.UploadeImageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveItemListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TIMCommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

/** 直播：主播认证、发起直播、我的直播 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void device() throws Exception {
        Device.install(false);
    }

    /** 登录后从“我的”页打开一项，返回主页 */
    private static MainActivity mine(String mobile) throws Exception {
        // Index 4 of the main pager is the My page. Idling the main looper lets the page switch
        // settle before callers look up MyFragment.
        MainActivity main = App.main(mobile);
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** 相机“拍下”一张图片写到 EXTRA_OUTPUT 指定的文件，并把结果交回 */
    private static void shoot(Activity a) throws Exception {
        // getNextStartedActivity removes the capture intent from the queue, so shoot must come
        // right after the tap that asked for the camera.
        Intent cam = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        // Robolectric delivers this result to the activity that started the camera, through its
        // onActivityResult.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, Device.answer(cam));
    }

    /** 点身份证图片：UploadeImageActivity 拍照，结果交回认证页 */
    private static void idPhoto(LiveAuthenticationActivity auth, int id) throws Exception {
        auth.findViewById(id).performClick();
        // peekNextStartedActivityForResult reads the request without removing it. Its intent is
        // kept so the upload screen's result can later be routed back to the verification page.
        Intent up = shadowOf(auth).peekNextStartedActivityForResult().intent;
        UploadeImageActivity upload = App.next();
        upload.findViewById(R.id.take_photo).performClick();
        shoot(upload);
        // The upload screen finishes by itself once the photo comes back, having set a result code
        // and intent.
        assertTrue(upload.isFinishing());
        // Hands the upload screen's result code and intent to the verification page by hand,
        // completing the round trip between the two activities.
        shadowOf(auth).receiveResult(up, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    static GridView grid(Fragment f) {
        return App.list(f.getView().findViewById(R.id.courseGridView));
    }

    private static LiveListFragment myLives(MainActivity main) throws Exception {
        App.fragment(main, MyFragment.class).getView().findViewById(R.id.course_live).performClick();
        FragmentContainerActivity host = App.next();
        // Treats the container's first fragment as the lives list; waiting for three pager pages
        // covers the tabs that fill after the screen opens.
        LiveListFragment lives = (LiveListFragment) host.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> lives.viewPager.getAdapter().getCount() == 3);
        return lives;
    }

    private static LiveItemListFragment page(LiveListFragment lives, int i) throws Exception {
        lives.viewPager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the page through the adapter's getItem; that call must return the same instance
        // the pager shows, or the wait below sees a grid that never loads.
        LiveItemListFragment f = (LiveItemListFragment) ((FragmentPagerAdapter) lives.viewPager.getAdapter()).getItem(i);
        Backend.waitFor(() -> grid(f).getAdapter().getCount() > 0);
        return f;
    }

    @Test
    public void verifyAsLiveHost() throws Exception {
        MainActivity main = mine("18600000003");
        App.fragment(main, MyFragment.class).getView().findViewById(R.id.m_liner1).performClick();
        // Keeps the controller so the info screen can be paused and resumed after the submission.
        ActivityController<LoginInfo> info = App.nextController();
        info.get().findViewById(R.id.auth_village).performClick();
        LiveAuthenticationActivity auth = App.next();
        ((EditText) auth.findViewById(R.id.user_name)).setText("张秀英");
        ((EditText) auth.findViewById(R.id.user_id)).setText("370124198001011234");
        idPhoto(auth, R.id.im_id_A);
        // The front photo is done once PreferencesUtil holds a non-empty positive value. Waiting
        // for it keeps the back photo from starting too early.
        Backend.waitFor(() -> !com.android.mylibrary.utils.PreferencesUtil.getInstance(auth).getPositive().isEmpty());
        idPhoto(auth, R.id.im_id_B);
        Backend.waitFor(() -> !com.android.mylibrary.utils.PreferencesUtil.getInstance(auth).getNegative().isEmpty());
        auth.findViewById(R.id.bt_submit).performClick();
        Backend.waitFor(auth::isFinishing);
        // Pauses and resumes the info screen after the verification page finishes, so its status
        // text shows the result of the submission.
        info.pause().resume();
        assertEquals("审核中", ((TextView) info.get().findViewById(R.id.authTxt)).getText().toString());
    }

    @Test
    public void createAndRunLive() throws Exception {
        MainActivity main = mine("18600000001");
        LiveListFragment lives = myLives(main);
        LiveItemListFragment first = page(lives, 0);
        // Counts the list before publishing; after the live ends, the list must have grown by
        // exactly one.
        int before = grid(first).getAdapter().getCount();
        lives.pubBtn.performClick();
        PubStreamActivity pub = App.next();
        ((EditText) pub.findViewById(R.id.edittext_title)).setText("玉米追肥现场讲解");
        pub.findViewById(R.id.add_pic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shoot(pub);
        // del_feng_mian becomes visible once the cover is set, which shows the picture was
        // accepted.
        Backend.waitFor(() -> pub.findViewById(R.id.del_feng_mian).getVisibility() == android.view.View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        pub.findViewById(R.id.select_live_type).performClick();
        // The live-type dialog may not be shown yet, so the wait checks both that the newest
        // dialog is an AlertDialog and that its list exists.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        pub.findViewById(R.id.start_publish_stream).performClick();
        PushRTMPActivity push = App.next();
        // The live_id from the push intent is the v_id key of the live's row in the videos table.
        String liveId = push.getIntent().getStringExtra("live_id");
        assertEquals("玉米追肥现场讲解", BackendServer.row("videos", "v_id", liveId).getString("v_name"));
        assertTrue(push.getIntent().getStringExtra("rtmpUrl").startsWith("rtmp://"));
        // the live's own chat room (its IM group) takes the host's line
        TIMCommentFragment chat = (TIMCommentFragment) push.getSupportFragmentManager().getFragments().get(0);
        ListView lines = (ListView) chat.getView().findViewById(R.id.liveCommentList);
        // Each evaluation of this condition calls sendMsg, so the send is tried until it returns
        // true.
        Backend.waitFor(() -> chat.sendMsg("开始上课了"));
        Backend.waitFor(() -> lines.getAdapter().getCount() == 1);
        push.findViewById(R.id.stop_live).performClick();
        Backend.waitFor(push::isFinishing);
        // Stopping the live sets its row's video_status to 2.
        assertEquals(2, BackendServer.row("videos", "v_id", liveId).getIntValue("video_status"));
        // 结束后打开它的第一页直播列表收到刷新，新直播出现在列表里
        Backend.waitFor(() -> grid(first).getAdapter().getCount() == before + 1);
        // The new live comes first in the grid, at position 0.
        assertEquals(liveId, ((LiveListBean.DataBean.LiveBean) grid(first).getAdapter().getItem(0)).getV_id());
    }

    @Test
    public void myLivesAndStartScheduledLive() throws Exception {
        MainActivity main = mine("18600000002");
        LiveListFragment lives = myLives(main);
        // Checks page 1's title from the adapter before that page's grid is opened; its first live
        // is v_id 7.
        assertEquals("专家直播", lives.viewPager.getAdapter().getPageTitle(1).toString());
        LiveItemListFragment second = page(lives, 1);
        assertEquals("7", ((LiveListBean.DataBean.LiveBean) grid(second).getAdapter().getItem(0)).getV_id());
        LiveItemListFragment first = page(lives, 0);
        GridView g = grid(first);
        g.performItemClick(null, 0, 0);
        CourseDetailActivity detail = App.next();
        // The detail is opened with the group id of the list page it came from.
        assertEquals(first.getGroupId(), detail.getIntent().getStringExtra("group_id"));
        TextView start = (TextView) detail.findViewById(R.id.videoType);
        Backend.waitFor(() -> "开播".equals(start.getText().toString()));
        start.performClick();
        PushRTMPActivity push = App.next();
        // Starting the live finishes the detail screen as it opens PushRTMPActivity; for live 6
        // the RTMP URL ends in live/6 and the IM group id is L6.
        assertTrue(detail.isFinishing());
        assertTrue(push.getIntent().getStringExtra("rtmpUrl").endsWith("live/6"));
        assertEquals("L6", push.getIntent().getStringExtra("tim_group_id"));
    }

    @Test
    public void verificationChecksEachFieldAndShowsServerError() throws Exception {
        // Starts the backend and the app and signs in directly, then builds the verification
        // screen without going through the My tab.
        Backend.start();
        App.start();
        App.login("18600000003");
        LiveAuthenticationActivity auth = Robolectric.buildActivity(LiveAuthenticationActivity.class).setup().get();
        // Each submit stops at the first field that fails, in this order: name, ID number, front
        // photo, back photo, consent box. Each toast is read right after the click, so these
        // checks happen synchronously.
        auth.findViewById(R.id.bt_submit).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.user_name)).setText("张秀英");
        auth.findViewById(R.id.bt_submit).performClick();
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.user_id)).setText("3701241980");
        auth.findViewById(R.id.bt_submit).performClick();
        assertEquals("身份证正面不能为空", ShadowToast.getTextOfLatestToast());
        idPhoto(auth, R.id.im_id_A);
        Backend.waitFor(() -> !com.android.mylibrary.utils.PreferencesUtil.getInstance(auth).getPositive().isEmpty());
        auth.findViewById(R.id.bt_submit).performClick();
        assertEquals("身份证反面不能为空", ShadowToast.getTextOfLatestToast());
        idPhoto(auth, R.id.im_id_B);
        Backend.waitFor(() -> !com.android.mylibrary.utils.PreferencesUtil.getInstance(auth).getNegative().isEmpty());
        ((android.widget.CheckBox) auth.findViewById(R.id.cb_true)).setChecked(false);
        auth.findViewById(R.id.bt_submit).performClick();
        assertEquals("需同意认证须知才可进行下一步", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) auth.findViewById(R.id.cb_true)).setChecked(true);
        auth.findViewById(R.id.bt_submit).performClick();
        Backend.waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and the user's apply_status stays 0, so the rejected request left
        // nothing stored.
        assertTrue(!auth.isFinishing());
        assertEquals(0, BackendServer.row("users", "mobile", "18600000003").getIntValue("apply_status"));
    }

    @Test
    public void publishFormNeedsTitleAndCover() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000001");
        PubStreamActivity pub = Robolectric.buildActivity(PubStreamActivity.class).setup().get();
        // The publish form checks the title before the cover. Once a title is entered, the same
        // button fails on the missing picture.
        pub.findViewById(R.id.start_publish_stream).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pub.findViewById(R.id.edittext_title)).setText("玉米追肥");
        shadowOf(Looper.getMainLooper()).idle();
        pub.findViewById(R.id.start_publish_stream).performClick();
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
    }
}
