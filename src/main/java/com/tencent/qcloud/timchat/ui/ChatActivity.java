/*
 * Group chat screen. It opens the SDK conversation for the id and type passed through navToChat,
 * then starts three independent requests: the group name for the title, member name cards for the
 * adapter, and the latest history. messageList is shared by the adapter and every callback and is
 * kept oldest first. New messages from MessageEvent are appended in update, and sent texts are
 * appended before the send completes. indexOf's identity check keeps one message object from being
 * listed twice when history and live events overlap.
 */
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.model.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 群聊界面：历史消息、新消息和发送文本
 */
public class ChatActivity extends Activity implements Observer {
    private static final String TAG = "ChatActivity";
    /**
     * Number of history messages requested when the screen opens.
     */
    private static final int LAST_MESSAGE_NUM = 20;

    /**
     * Backing list of the adapter; every change to it must be followed by notifyDataSetChanged.
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private TIMConversation conversation;
    private String identify;

    /**
     * onCreate reads both extras back, and the conversation type travels as a Serializable enum.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timchat_activity_chat);
        identify = getIntent().getStringExtra("identify");
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);

        ((TextView) findViewById(R.id.timchat_title)).setText(identify);
        listView = (ListView) findViewById(R.id.timchat_list);
        adapter = new ChatAdapter(this, R.layout.timchat_item_message, messageList);
        listView.setAdapter(adapter);
        input = (EditText) findViewById(R.id.timchat_input);
        findViewById(R.id.timchat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        // Because the screen observes before the history arrives, live messages can be appended
        // first, and the history callback then inserts older messages in front of them.
        MessageEvent.getInstance().addObserver(this);
        loadGroupName();
        loadNameCards();
        conversation.getMessage(LAST_MESSAGE_NUM, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get message error " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // 新的在前，倒着插到列表头部
                int added = 0;
                for (TIMMessage item : timMessages) {
                    Message msg = MessageFactory.getMessage(item);
                    // Skips messages that cannot be displayed and any message object that update
                    // has already appended.
                    if (msg != null && indexOf(item) < 0) {
                        // History comes newest first, so inserting each message at index 0 leaves
                        // the list oldest first: for [m3, m2, m1] the list becomes m1, m2, m3,
                        // followed by the entries already present.
                        messageList.add(0, msg);
                        added++;
                    }
                }
                adapter.notifyDataSetChanged();
                // Position added is the first entry that was in the list before the history was
                // inserted.
                listView.setSelection(added);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
    }

    private void loadGroupName() {
        TIMGroupManager.getInstance().getGroupPublicInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get group info error " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                // The request asks for one id, so only the first result is used; an empty result
                // leaves the id as the title.
                if (!infos.isEmpty()) {
                    ((TextView) findViewById(R.id.timchat_title)).setText(infos.get(0).getGroupName());
                }
            }
        });
    }

    private void loadNameCards() {
        TIMGroupManager.getInstance().getGroupMembers(identify, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get group members error " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                Map<String, String> cards = new HashMap<>();
                for (TIMGroupMemberInfo member : members) {
                    // Maps user id to name card; if a user id repeats, the later card wins.
                    cards.put(member.getUser(), member.getNameCard());
                }
                adapter.setNameCards(cards);
            }
        });
    }

    private void sendText() {
        String text = input.getText().toString();
        // Whitespace-only input is ignored, but any other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = new TextMessage(text);
        // The message is appended before sending so it appears at once with its Sending status;
        // the callbacks below only redraw, so showStatus picks up the final status.
        messageList.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        input.setText("");
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "send message failed " + i + " " + s);
                Toast.makeText(ChatActivity.this, getString(R.string.timchat_send_fail) + " " + s, Toast.LENGTH_SHORT).show();
                // The message stays in the list, and the redraw shows its failure mark.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 本会话的新消息加到列表末尾，已在列表中的只刷新
     */
    @Override
    public void update(Observable observable, Object data) {
        // Notifications that are not messages only redraw the list.
        if (!(data instanceof TIMMessage)) {
            adapter.notifyDataSetChanged();
            return;
        }
        TIMMessage item = (TIMMessage) data;
        // Both checks compare references. Messages from other conversations, and message objects
        // already listed, only trigger a redraw, which updates things such as send status.
        if (item.getConversation() != conversation || indexOf(item) >= 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        Message msg = MessageFactory.getMessage(item);
        if (msg != null) {
            messageList.add(msg);
            adapter.notifyDataSetChanged();
            // Scrolls to the newest entry.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private int indexOf(TIMMessage item) {
        for (int i = 0; i < messageList.size(); i++) {
            // This is a reference comparison, so a different object for the same message is not
            // found.
            if (messageList.get(i).getMessage() == item) {
                return i;
            }
        }
        return -1;
    }
}
