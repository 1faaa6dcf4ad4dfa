/*
 * Checks the validation, empty-state and error paths of the communication pages. The checks cover
 * the add-contact rules, the empty call history and address book, a call the server refuses, and
 * an incoming call that is refused or times out. Each test starts fresh through
 * CommunicationJobsTest.begin or builds a single screen with Robolectric, and reads the result
 * from toasts, view visibility and the server's room rows.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhoneAdd;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.TxlAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPhone;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPhoneCallActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CommunicateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** The rules and error paths the communication jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationRulesTest {

    @Test
    public void addingAContactNeedsANameAndAnElevenDigitNumber() throws Exception {
        // An empty address book, so any contact found later could only have come from a save here.
        App.contacts();
        PhoneAdd add = Robolectric.buildActivity(PhoneAdd.class).setup().get();
        EditText name = (EditText) add.findViewById(R.id.add_name);
        EditText phone = (EditText) add.findViewById(R.id.add_phone);
        View save = add.findViewById(R.id.toolbar_right_img);
        // With a ten-digit number and no name the name error shows, so the name is checked before
        // the number.
        phone.setText("1390000000");
        save.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("赵六");
        save.performClick();
        assertEquals("请输入11位的号码", ShadowToast.getTextOfLatestToast());
        // Twelve digits fail as well: the number must have exactly 11.
        phone.setText("139000000066");
        save.performClick();
        assertEquals("请输入11位的号码", ShadowToast.getTextOfLatestToast());
        // None of the failed saves closes the screen or writes a contact.
        assertFalse(add.isFinishing());
        assertNull(App.contactName("1390000000"));
        assertNull(App.contactName("139000000066"));
    }

    @Test
    public void emptyListsShowTheirEmptyText() throws Exception {
        // No contacts, and this user has no calls on the server, so both lists are empty.
        App.contacts();
        CommunicationJobsTest.begin("18600000004");
        CommunicateFragment page = CommunicationJobsTest.openCommunicate();
        TextView empty = (TextView) page.getView().findViewById(R.id.empty_value);
        // The empty text appears only after the history request returns nothing.
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE && "暂无视频通话记录".equals(empty.getText().toString()));
        page.getView().findViewById(R.id.com_menu2).performClick();
        TxlAct txl = App.next();
        assertEquals(View.VISIBLE, txl.findViewById(R.id.txl_null).getVisibility());
        // With no contacts the empty view shows and the letter sidebar is hidden.
        assertEquals(View.GONE, txl.findViewById(R.id.sild_bar).getVisibility());
    }

    @Test
    public void aCallTheServerRefusesShowsItsErrorAndEnds() throws Exception {
        CommunicationJobsTest.begin("18600000003");
        // "mobie" is the extra key the call screen reads the callee's number from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPhoneCallActivity.class).putExtra("mobie", "13900000005");
        VideoPhoneCallActivity call = Robolectric.buildActivity(VideoPhoneCallActivity.class, intent).setup().get();
        // For a number the server does not know, the call screen closes itself after showing the
        // server's message.
        Backend.waitFor(call::isFinishing);
        assertEquals("对方还未注册，无法视频通话", ShadowToast.getTextOfLatestToast());
        // The refused call leaves no room row.
        assertNull(BackendServer.row("rooms", "to_mobile", "13900000005"));
    }

    @Test
    public void incomingCallRefusedOrUnansweredEnds() throws Exception {
        CommunicationJobsTest.begin("18600000003");
        // Two calls leave a ringing room for each callee.
        CommunicationJobsTest.call("18600000002", "18600000004");
        VideoPhone refused = CommunicationJobsTest.ring("18600000002");
        refused.findViewById(R.id.Refuse).performClick();
        Backend.waitFor(refused::isFinishing);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // Refusing sets the room status to "2".
        assertEquals("2", CommunicationJobsTest.roomOf(refused).getString("status"));

        VideoPhone unanswered = CommunicationJobsTest.ring("18600000004");
        // Idling 59 seconds keeps the screen open and 2 more close it, so the unanswered timeout
        // falls between 59 and 61 seconds after ringing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(unanswered.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(unanswered.isFinishing());
        // An unanswered call leaves the room status at "0".
        assertEquals("0", CommunicationJobsTest.roomOf(unanswered).getString("status"));
    }
}
