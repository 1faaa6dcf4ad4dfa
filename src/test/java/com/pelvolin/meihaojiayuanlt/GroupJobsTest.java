/*
 * Drives the group tab: creating a group in two steps, finding and joining, group chat, the
 * village group, and how a shared dynamic shows in chat. Tests enter through App.main and
 * Groups.groupTab, act on the tab's views, and read results back through the adapters' rendered
 * rows and BackendServer's group data. chatLines and names read adapters, not screens, so they
 * work on rows that are not on screen. switchTo lets one test continue as a second user after a
 * logout through the settings screen.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.SettingAct;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CreateGroupFistFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.CustomMessage;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

/** Groups: create in two steps, find and join, group chat, the village group; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** Logs out in 设置, as a user does before another logs in on the phone, and logs the other one in. */
    private static MainActivity switchTo(String mobile) throws Exception {
        // The settings screen is built on its own, not reached by navigation.
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.login_out).performClick();
        // The logout is confirmed by clicking the dialog view whose text is "退出".
        MyPageJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        // The next user logs in only after the logout toast, so the logout has completed first.
        Backend.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        App.login(mobile);
        return (MainActivity) App.start();
    }

    private static List<String> chatLines(ChatActivity chat) {
        // Reads each item's summary from the Message objects themselves, so the text does not
        // depend on the row layout.
        ListAdapter a = ((ListView) chat.findViewById(R.id.timchat_list)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(((Message) a.getItem(i)).getSummary());
        }
        return out;
    }

    private static List<String> names(ListAdapter a, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            // Each row is rendered with no parent, and the TextView with the given id is read.
            out.add(((TextView) a.getView(i, null, null).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static ListView conversations(IMgroupFrament tab) {
        return (ListView) tab.getView().findViewById(R.id.timchat_conversation_list);
    }

    @Test
    public void createGroupInTwoSteps() throws Exception {
        // Create step one (cover, type, name), then step two (intro), then check the server, "my
        // groups", the find list and the welcome message.
        IMgroupFrament tab = Groups.groupTab(App.main("18600000001"));
        // Waiting for the label text means the tab's data has loaded before the create button is
        // clicked.
        Backend.waitFor(() -> "新建群(1/2)".equals(((TextView) tab.getView().findViewById(R.id.createGroup)).getText().toString()));
        tab.getView().findViewById(R.id.createGroup).performClick();
        FragmentActivity step1 = App.next();
        CreateGroupFistFragment first = Groups.shown(step1);
        // 封面：相册选取
        Device.install(false);
        first.getView().findViewById(R.id.addGroupImg).performClick();
        // Picks entry 1 of what the click showed; that choice must start an ACTION_PICK intent, as
        // checked next.
        Groups.pick(1);
        Intent pick = shadowOf(step1).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Device.addPhoto(App.image(step1.getCacheDir(), "cover.png"));
        // The pick is answered with the photo just added, sent back against the pick intent.
        shadowOf(step1).receiveResult(pick, Activity.RESULT_OK, Device.answer(pick));
        // The add-cover view hides once the cover is set.
        Backend.waitFor(() -> first.getView().findViewById(R.id.addGroupImg).getVisibility() == View.GONE);
        first.getView().findViewById(R.id.selectType).performClick();
        Groups.pick(2);
        assertEquals("兴趣爱好", ((TextView) first.getView().findViewById(R.id.selectType)).getText().toString());
        ((EditText) first.getView().findViewById(R.id.groupNameEdittext)).setText("象棋爱好者");
        first.getView().findViewById(R.id.nextStep).performClick();
        FragmentActivity step2 = App.next();
        ((EditText) step2.findViewById(R.id.groupIntro)).setText("周末一起下棋");
        step2.findViewById(R.id.finish).performClick();
        // Groups.toast is called with the create message; the next checks read the new group.
        Groups.toast("创建群成功");

        // The new group is taken as the last id in ConversationAdapter's static groupIDs list.
        String groupId = ConversationAdapter.groupIDs.get(ConversationAdapter.groupIDs.size() - 1);
        assertTrue(BackendServer.groupData("groups").contains("\"group_id\":\"" + groupId + "\""));
        assertTrue(BackendServer.groupData("groups").contains("周末一起下棋"));
        // 我的群
        Backend.waitFor(() -> names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).contains("象棋爱好者"));
        // 找群
        tab.getView().findViewById(R.id.findGroup).performClick();
        FragmentActivity find = App.next();
        AbsListView grid = App.list(find.findViewById(R.id.findGroupGridView));
        Backend.waitFor(() -> grid.getAdapter() != null && names(grid.getAdapter(), R.id.groupName).contains("象棋爱好者"));
        // 群聊里有欢迎消息
        int row = names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).indexOf("象棋爱好者");
        // The conversation is opened by its position in the names list; the view argument is null.
        conversations(tab).performItemClick(null, row, row);
        ChatActivity chat = App.next();
        Backend.waitFor(() -> chatLines(chat).contains("欢迎加入"));
    }

    @Test
    public void findSearchAndJoinGroup() throws Exception {
        IMgroupFrament tab = Groups.groupTab(App.main("18600000002"));
        tab.getView().findViewById(R.id.findGroup).performClick();
        FragmentActivity find = App.next();
        AbsListView grid = App.list(find.findViewById(R.id.findGroupGridView));
        // Four groups must be listed before the search, so the single result afterwards shows the
        // search narrowed the list.
        Backend.waitFor(() -> grid.getAdapter() != null && names(grid.getAdapter(), R.id.groupName).size() == 4);
        EditText search = (EditText) find.findViewById(R.id.search);
        search.setText("玫瑰");
        // The search runs on the keyboard's search action; there is no search button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> names(grid.getAdapter(), R.id.groupName).equals(Collections.singletonList("平阴玫瑰种植群")));
        grid.getAdapter().getView(0, null, grid).performClick();
        Activity profile = App.next();
        Backend.waitFor(() -> "申请加入".equals(((TextView) profile.findViewById(R.id.timchat_group_action)).getText().toString()));
        profile.findViewById(R.id.timchat_group_action).performClick();
        Groups.toast("加群成功");
        Backend.waitFor(() -> names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).contains("平阴玫瑰种植群"));
        // After joining, the same button offers to leave the group.
        assertEquals("退出该群", ((TextView) profile.findViewById(R.id.timchat_group_action)).getText().toString());
    }

    @Test
    public void groupChat() throws Exception {
        IMgroupFrament tab = Groups.groupTab(App.main("18600000003"));
        Backend.waitFor(() -> names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).contains("广场舞爱好者"));
        int row = names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).indexOf("广场舞爱好者");
        conversations(tab).performItemClick(null, row, row);
        ChatActivity chat = App.next();
        int before = chatLines(chat).size();
        // Both lines are sent before any wait, so the check covers two sends in a row.
        for (String line : new String[]{"今晚七点广场见", "记得带音箱"}) {
            ((EditText) chat.findViewById(R.id.timchat_input)).setText(line);
            chat.findViewById(R.id.timchat_send).performClick();
        }
        Backend.waitFor(() -> chatLines(chat).size() == before + 2);
        // The two new lines come last and in send order.
        assertEquals(Arrays.asList("今晚七点广场见", "记得带音箱"), chatLines(chat).subList(before, before + 2));
    }

    /** The chat message that goes with a new dynamic (what the post returns, as CreateIssueActivity sends it) is a share card for the other members. */
    @Test
    public void newDynamicShowsAsAShareCardInTheChat() throws Exception {
        TIMMessage sent = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element's data is JSON in UTF-8 bytes with a d_id and content; the message is
        // built as it arrives, with no network involved.
        elem.setData("{\"d_id\":\"9\",\"content\":\"玫瑰开花了\",\"group_type\":\"1\",\"img_url\":\"\"}".getBytes("UTF-8"));
        sent.addElement(elem);
        Message card = MessageFactory.getMessage(sent);
        // MessageFactory returns a CustomMessage carrying the d_id "9".
        assertEquals("9", ((CustomMessage) card).getD_id());
        ListView chat = new ListView(RuntimeEnvironment.getApplication());
        // The adapter renders the card's content into R.id.text.
        View row = new ChatAdapter(RuntimeEnvironment.getApplication(), R.layout.timchat_item_message, Collections.singletonList(card)).getView(0, null, chat);
        assertEquals("玫瑰开花了", ((TextView) row.findViewById(R.id.text)).getText().toString());
        // 对方“正在输入”的状态消息不是分享卡片，聊天里不显示
        assertNull(MessageFactory.getMessage(new CustomMessage(CustomMessage.Type.TYPING).getMessage()));
    }

    /** A user in no group yet still gets the counts and the village card (here: bind a village first). */
    @Test
    public void groupTabOfAUserInNoGroup() throws Exception {
        // This user is in no group, yet the tab still counts joinable groups and offers to bind a
        // village.
        IMgroupFrament tab = Groups.groupTab(App.main("18600000002"));
        TextView pit = (TextView) tab.getView().findViewById(R.id.pit);
        // The count is matched by pattern: any positive number passes, so the test does not depend
        // on how many groups exist.
        Backend.waitFor(() -> pit.getText().toString().matches("[1-9][0-9]*个群组等您加入"));
        Backend.waitFor(() -> tab.getView().findViewById(R.id.bangding).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.join).getVisibility());
    }

    @Test
    public void villageGroup() throws Exception {
        // 本村已有群：加入，并记下群号，下次登录 IM 时自动加入
        IMgroupFrament tab = Groups.groupTab(App.main("18600000003"));
        View join = tab.getView().findViewById(R.id.join);
        // the server's village group reply hands its id on; only then does 加入 know the group
        Backend.waitFor(() -> join.getVisibility() == View.VISIBLE && "G2001".equals(MyApplication.villegeID));
        assertEquals("南门村", ((TextView) tab.getView().findViewById(R.id.vtitle)).getText().toString());
        join.performClick();
        Groups.toast("加群成功");
        // After joining, Grouplayout is hidden, and villegeID still holds the joined group.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.Grouplayout).getVisibility());
        assertEquals("G2001", MyApplication.villegeID);
        Backend.waitFor(() -> names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).contains("南门村"));
        // 本村还没有群：新建村群，服务端记下它属于本村
        IMgroupFrament other = Groups.groupTab(switchTo("18600000004"));
        View creat = other.getView().findViewById(R.id.creat);
        Backend.waitFor(() -> creat.getVisibility() == View.VISIBLE);
        // the other user's tab lists his groups alone, and he joined no group of the user before
        Backend.waitFor(() -> names(conversations(other).getAdapter(), R.id.timchat_conversation_name).equals(Collections.singletonList("章丘养牛户")));
        // creat goes straight to step two; the village group skips the cover, type and name step.
        creat.performClick();
        FragmentActivity step2 = App.next();
        ((EditText) step2.findViewById(R.id.groupIntro)).setText("本村村民交流");
        step2.findViewById(R.id.finish).performClick();
        Groups.toast("创建群成功");
        // The server stores the new group with the village's code.
        assertTrue(BackendServer.groupData("groups").contains("\"village_code\":\"370181103201\""));
        Groups.groupTab((MainActivity) App.start());
        // Reopening the tab loads the village group again; villegeID now starts with @TGS#, not
        // G2001.
        Backend.waitFor(() -> MyApplication.villegeID.startsWith("@TGS#"));
    }
}
