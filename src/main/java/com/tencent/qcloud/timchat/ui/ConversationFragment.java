/*
 * List of group conversations, each showing the group's latest message summary; tapping a row
 * opens ChatActivity for that group. The fragment owns conversationList (group ids) and
 * lastMessages (id to summary), hands both to the adapter, and keeps them when the view is
 * re-created. While its view exists it observes MessageEvent, GroupEvent and RefreshEvent. A new
 * message for a listed group updates just that group's summary, and any other notification
 * refetches the latest message of every group. All redraws go through refreshView, which does
 * nothing once the view is destroyed.
 */
package com.tencent.qcloud.timchat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 群会话列表，点击进入群聊
 */
public class ConversationFragment extends Fragment implements Observer {
    private static final String TAG = "ConversationFragment";

    /**
     * Group ids in display order; contains checks keep them unique.
     */
    private final List<String> conversationList = new ArrayList<>();
    /**
     * Summaries are stored only for messages MessageFactory can show, so a group whose latest
     * message cannot be shown keeps its earlier summary, or has none.
     */
    private final Map<String, String> lastMessages = new HashMap<>();
    private ConversationAdapter adapter;
    private View emptyView;

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timchat_fragment_conversation, container, false);
        ListView listView = (ListView) view.findViewById(R.id.timchat_conversation_list);
        emptyView = view.findViewById(R.id.timchat_conversation_empty);
        // The lists survive onDestroyView, so contains skips ids that are already present when the
        // view is created again.
        for (String groupId : ConversationAdapter.groupIDs) {
            if (!conversationList.contains(groupId)) {
                conversationList.add(groupId);
            }
        }
        adapter = new ConversationAdapter(getActivity(), R.layout.timchat_item_conversation, conversationList, lastMessages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatActivity.navToChat(getActivity(), conversationList.get(position), TIMConversationType.Group);
            }
        });
        MessageEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        notifyDataChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDataChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        // Nulling the adapter makes refreshView ignore SDK callbacks that arrive after the view is
        // gone.
        adapter = null;
    }

    /**
     * 新消息、群变化或同步完成时刷新
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TIMMessage) {
            TIMMessage message = (TIMMessage) data;
            // Messages without a conversation, or for groups not in the list, are ignored.
            if (message.getConversation() != null && conversationList.contains(message.getConversation().getPeer())) {
                showLast(message.getConversation().getPeer(), message);
            }
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Neither this method nor removeConversation redraws; a later notifyDataChanged or refreshView
     * shows the change.
     */
    public void addConvertion(String groupId) {
        if (!conversationList.contains(groupId)) {
            conversationList.add(groupId);
        }
    }

    public void removeConversation(String groupId) {
        conversationList.remove(groupId);
        lastMessages.remove(groupId);
    }

    /**
     * 重新取每个会话的最后一条消息并刷新列表
     */
    public void notifyDataChanged() {
        refreshView();
        // The loop runs over a copy, so ids added or removed during it don't affect it. Each group
        // gets its own request for its single latest message, and the answers arrive
        // asynchronously in any order.
        for (final String groupId : new ArrayList<>(conversationList)) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                    .getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "get last message of " + groupId + " error " + i + " " + s);
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            if (timMessages.size() > 0) {
                                showLast(groupId, timMessages.get(0));
                            }
                        }
                    });
        }
    }

    private void showLast(String groupId, TIMMessage message) {
        Message msg = MessageFactory.getMessage(message);
        if (msg != null) {
            lastMessages.put(groupId, msg.getSummary());
        }
        // Redraws even when no summary was stored.
        refreshView();
    }

    private void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // emptyView is assigned only together with the adapter in onCreateView, so the adapter
            // check covers it too.
            emptyView.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
