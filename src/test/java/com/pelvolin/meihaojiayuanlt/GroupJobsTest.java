package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CreateGroupFistFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.TextMessage;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** Groups: create in two steps, find and join, group chat, the village group; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private static MainActivity mainAs(String mobile) throws Exception {
        Backend.start();
        App.start();
        App.login(mobile);
        return (MainActivity) App.start();
    }

    private static List<String> chatLines(ChatActivity chat) {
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
            out.add(((TextView) a.getView(i, null, null).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static ListView conversations(IMgroupFrament tab) {
        return (ListView) tab.getView().findViewById(R.id.timchat_conversation_list);
    }

    private static void toast(String text) throws Exception {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createGroupInTwoSteps() throws Exception {
        IMgroupFrament tab = Groups.groupTab(mainAs("18600000001"));
        Backend.waitFor(() -> "新建群(1/2)".equals(((TextView) tab.getView().findViewById(R.id.createGroup)).getText().toString()));
        tab.getView().findViewById(R.id.createGroup).performClick();
        FragmentActivity step1 = App.next();
        CreateGroupFistFragment first = Groups.shown(step1);
        // 封面：相册选取
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        first.getView().findViewById(R.id.addGroupImg).performClick();
        Groups.pick(1);
        Intent pick = shadowOf(step1).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(step1).receiveResult(pick, Activity.RESULT_OK, Groups.gallery(Groups.image(step1.getCacheDir(), "cover.png")));
        Backend.waitFor(() -> first.getView().findViewById(R.id.addGroupImg).getVisibility() == View.GONE);
        first.getView().findViewById(R.id.selectType).performClick();
        Groups.pick(2);
        assertEquals("兴趣爱好", ((TextView) first.getView().findViewById(R.id.selectType)).getText().toString());
        ((EditText) first.getView().findViewById(R.id.groupNameEdittext)).setText("象棋爱好者");
        first.getView().findViewById(R.id.nextStep).performClick();
        FragmentActivity step2 = App.next();
        ((EditText) step2.findViewById(R.id.groupIntro)).setText("周末一起下棋");
        step2.findViewById(R.id.finish).performClick();
        toast("创建群成功");

        String groupId = ConversationAdapter.groupIDs.get(ConversationAdapter.groupIDs.size() - 1);
        assertTrue(BackendServer.groupData("groups").contains("\"group_id\":\"" + groupId + "\""));
        assertTrue(BackendServer.groupData("groups").contains("周末一起下棋"));
        // 我的群
        Backend.waitFor(() -> names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).contains("象棋爱好者"));
        // 找群
        tab.getView().findViewById(R.id.findGroup).performClick();
        FragmentActivity find = App.next();
        AbsListView grid = Groups.list(find.findViewById(R.id.findGroupGridView));
        Backend.waitFor(() -> grid.getAdapter() != null && names(grid.getAdapter(), R.id.groupName).contains("象棋爱好者"));
        // 群聊里有欢迎消息
        int row = names(conversations(tab).getAdapter(), R.id.timchat_conversation_name).indexOf("象棋爱好者");
        conversations(tab).performItemClick(null, row, row);
        ChatActivity chat = App.next();
        Backend.waitFor(() -> chatLines(chat).contains("欢迎加入"));
    }
}
