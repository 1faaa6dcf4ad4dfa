/*
 * Tests the communication pages through the app's own screens against the backend server and the
 * Vidyo shadow. begin resets the server, starts the app and logs in. openCommunicate relaunches
 * the main screen and follows 我的 → 通讯 to the communication page. call records calls one at a time
 * through ApiService so the server stores them in a known order. The call tests check room rows on
 * the server (callee, status, joined names) and whether the Vidyo shadow is in a conference.
 * Screen results are passed back by hand with receiveResult.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FunyActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhoneAdd;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhoneInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhonePageAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.TxlAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPhone;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoRenderDemoActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CommunicateFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.widget.SideBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talteza.android.framework.vidyo.core.CoreInterfaceImpl;
import com.vidyo.shadows.ShadowVidyoCoreInterface;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;

/** The communication jobs: call history, yellow pages, address book, video call out and incoming call. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationJobsTest {

    /** Starts the app against a fresh server and logs in. */
    static void begin(String mobile) throws Exception {
        // The server is reset before the app starts, so each test begins from the seeded data.
        Backend.start();
        App.start();
        App.login(mobile);
    }

    /** Starts the app again (logged in), opens 我的 and its 通讯 row, and returns the communication page. */
    static CommunicateFragment openCommunicate() throws Exception {
        MainActivity main = (MainActivity) App.start();
        main.findViewById(R.id.btn_05).performClick();
        MyFragment my = null;
        // Takes the last MyFragment found among the main screen's fragments; the tab click above
        // is what adds it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        my.getView().findViewById(R.id.course_tv).performClick();
        FunyActivity funy = App.next();
        // The communication page is the first fragment of the screen the 通讯 row opens.
        return (CommunicateFragment) funy.getSupportFragmentManager().getFragments().get(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Makes video calls, one after the other, from the logged-in user to the given numbers through the app's ApiService. */
    static void call(String... mobiles) throws Exception {
        // done is a one-element array so the lambda can change it. Each loop waits until done
        // passes its value from before the request, so every call completes before the next one
        // starts.
        int[] done = {0};
        for (String m : mobiles) {
            int before = done[0];
            // The counter moves only when the request's subscriber receives a result.
            ApiService.getInstance().phnoecall(m, "t", "").subscribe(r -> done[0]++);
            Backend.waitFor(() -> done[0] > before);
        }
    }

    static String row(ListView list, int position) {
        // Builds the row view straight from the adapter with no recycled view, so it works for
        // rows that are off screen. It returns the name and phone joined by a space.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(R.id.item_name)).getText() + " " + ((TextView) v.findViewById(R.id.item_phone)).getText();
    }

    /** Clicks the button with the given text in the latest dialog (MaterialDialog builds its own buttons). */
    static void clickDialogButton(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the latest dialog whose text matches, then clicks only the
        // Buttons, so a label with the same text is not clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
    }

    static ShadowVidyoCoreInterface vidyo() {
        // Reaches the shadow of the core interface field on the CoreInterfaceImpl singleton; the
        // call tests use it to read conference state and the room key.
        return Shadow.extract(CoreInterfaceImpl.getInstance().mVidyoCoreInterface);
    }

    @Test
    public void callHistory() throws Exception {
        begin("18600000003");
        // Calls go out in this order, so the last number called ends up at the top of the history.
        call("18600000001", "18600000002", "18600000004");
        // The third number has no entry among these contacts, yet row 0 below shows a name for it,
        // so that name does not come from this address book.
        App.contacts("王主任", "18600000001", "李老师", "18600000002");
        CommunicateFragment page = openCommunicate();
        ListView list = (ListView) page.getView().findViewById(R.id.listView);
        // The history loads asynchronously; three calls give three rows, newest first.
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("刘技术员 18600000004", row(list, 0));
        assertEquals("李老师 18600000002", row(list, 1));
        assertEquals("王主任 18600000001", row(list, 2));
        // Row 1 opens the detail screen for that entry.
        list.performItemClick(null, 1, 1);
        PhoneInfo info = App.next();
        assertEquals("李老师", text(info, R.id.info_name));
        assertEquals("18600000002", text(info, R.id.info_moble));
    }

    @Test
    public void yellowPages() throws Exception {
        begin("18600000003");
        CommunicateFragment page = openCommunicate();
        page.getView().findViewById(R.id.com_menu1).performClick();
        PhonePageAct pages = App.next();
        ListView list = (ListView) pages.findViewById(R.id.txl_list);
        // The adapter is set only after the response arrives, so the count check below cannot run
        // earlier.
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // Entries are ordered by their index letter (D, G, N, P, X), which lets the sidebar touch
        // below jump to P at position 3.
        assertEquals("东阿镇政府 05318788002", row(list, 0));
        assertEquals("供电所抢修 95598", row(list, 1));
        assertEquals("农技服务热线 12316", row(list, 2));
        assertEquals("平阴县农业局 05318788001", row(list, 3));
        assertEquals("县人民医院急诊 05318788120", row(list, 4));
        SideBar bar = (SideBar) pages.findViewById(R.id.sild_bar);
        // Each sidebar entry gets height / b.length pixels, so 15.5 slots down is the middle of
        // the entry at index 15, which the test expects to be "P".
        float y = bar.getHeight() * 15.5f / SideBar.b.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("P", text(pages, R.id.txt_dialog));
        // Touching a letter shows it in the overlay and selects the first row under that letter.
        Backend.waitFor(() -> list.getSelectedItemPosition() == 3);
        list.performItemClick(null, 2, 2);
        // The row click opens a dialog; its 拨打 button starts the dial intent.
        clickDialogButton("拨打");
        Intent dial = shadowOf(pages).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dial intent carries the number of the clicked row (position 2).
        assertEquals("tel:12316", dial.getDataString());
    }

    @Test
    public void addressBook() throws Exception {
        // Contacts are set before the app starts, so the address book page reads them on open.
        App.contacts("张三", "13900000003", "Alice", "13900000001", "王五", "13900000005");
        begin("18600000003");
        CommunicateFragment page = openCommunicate();
        page.getView().findViewById(R.id.com_menu2).performClick();
        TxlAct txl = App.next();
        ListView list = (ListView) txl.findViewById(R.id.txl_list);
        // Sorted with the Latin name first, then by the index letter of each name.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Alice 13900000001", row(list, 0));
        assertEquals("王五 13900000005", row(list, 1));
        assertEquals("张三 13900000003", row(list, 2));
        // The toolbar's right text opens the add-contact screen.
        txl.findViewById(R.id.toolbar_right_txt).performClick();
        PhoneAdd add = App.next();
        ((EditText) add.findViewById(R.id.add_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.add_phone)).setText("13900000006");
        add.findViewById(R.id.toolbar_right_img).performClick();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // A successful save toasts, finishes the screen and writes the contact to the address
        // book.
        assertTrue(add.isFinishing());
        assertEquals("赵六", App.contactName("13900000006"));
        // The add screen's result is handed back to the address book screen here, which then
        // reloads its list.
        shadowOf(txl).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(4, list.getAdapter().getCount());
        // The new contact sorts last.
        assertEquals("赵六 13900000006", row(list, 3));
        list.performItemClick(null, 1, 1);
        PhoneInfo info = App.next();
        assertEquals("王五", text(info, R.id.info_name));
        assertEquals("13900000005", text(info, R.id.info_moble));
        // 王五 is no user of the platform: the server says no video call
        Backend.waitFor(() -> !info.findViewById(R.id.video_bt).isEnabled());
    }

    @Test
    public void videoCallOut() throws Exception {
        // The contact has to exist before begin so the address book lists it.
        App.contacts("李老师", "18600000002");
        begin("18600000003");
        CommunicateFragment page = openCommunicate();
        page.getView().findViewById(R.id.com_menu2).performClick();
        TxlAct txl = App.next();
        ((ListView) txl.findViewById(R.id.txl_list)).performItemClick(null, 0, 0);
        PhoneInfo info = App.next();
        Button video = (Button) info.findViewById(R.id.video_bt);
        // Index 2 is the right-hand drawable; the wait ends once the screen has set it after its
        // server check on the callee.
        Backend.waitFor(() -> video.getCompoundDrawables()[2] != null);
        video.performClick();
        VideoRenderDemoActivity render = App.next();
        // The server's room row for this callee gives the room code and the joined names to
        // compare.
        JSONObject room = BackendServer.row("rooms", "to_mobile", "18600000002");
        assertTrue(vidyo().isInConference());
        assertEquals(room.getString("room_code"), vidyo().getRoomKey());
        // joined holds the caller's display name once the caller has entered the room.
        assertEquals("[\"张大姐\"]", room.getJSONArray("joined").toJSONString());
        render.findViewById(R.id.btn_exit_video).performClick();
        assertTrue(render.isFinishing());
        assertFalse(vidyo().isInConference());
        // Passing the call screen's result back to the contact screen makes it show the call-ended
        // toast.
        shadowOf(info).receiveResult(render.getIntent(), shadowOf(render).getResultCode(), null);
        assertEquals("通话结束", ShadowToast.getTextOfLatestToast());
        // The server marks the room status "3" once the call has ended.
        Backend.waitFor(() -> "3".equals(BackendServer.row("rooms", "room_id", room.getString("room_id")).getString("status")));
    }

    /** Logs the callee in: the push service hands the call's push to the app's receiver, which opens the incoming-call screen. */
    static VideoPhone ring(String callee) throws Exception {
        // Logging the callee in makes the push service deliver the waiting call, and the app's
        // receiver opens the incoming-call screen, which App.next returns.
        App.login(callee);
        return App.next();
    }

    /** The call's room that the incoming-call screen's push names. */
    static JSONObject roomOf(VideoPhone phone) {
        // The push extras are JSON; their room_id selects the server row.
        return BackendServer.row("rooms", "room_id", JSON.parseObject(phone.getIntent().getStringExtra(JPushInterface.EXTRA_EXTRA)).getString("room_id"));
    }

    @Test
    public void incomingCall() throws Exception {
        begin("18600000003");
        call("18600000001");
        VideoPhone phone = ring("18600000001");
        // The incoming screen shows the caller's display name.
        assertEquals("张大姐", text(phone, R.id.content));
        phone.findViewById(R.id.accept).performClick();
        VideoRenderDemoActivity render = App.next();
        JSONObject room = roomOf(phone);
        // Accepting sets the room status to "1".
        assertEquals("1", room.getString("status"));
        assertEquals("视频连接开始...", text(phone, R.id.ceshi));
        // After accepting, joined holds the callee's display name.
        assertEquals("[\"村委王主任\"]", room.getJSONArray("joined").toJSONString());
        assertEquals(room.getString("room_code"), vidyo().getRoomKey());
        render.findViewById(R.id.btn_exit_video).performClick();
        // The call screen's result goes back to the incoming screen, which ends the call on the
        // server (status "3").
        shadowOf(phone).receiveResult(render.getIntent(), shadowOf(render).getResultCode(), null);
        Backend.waitFor(() -> "3".equals(BackendServer.row("rooms", "room_id", room.getString("room_id")).getString("status")));
    }
}
