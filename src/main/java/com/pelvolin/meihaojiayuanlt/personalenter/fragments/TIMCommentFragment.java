/*
 * Displays and sends the text comments of one group chat through the TIM SDK. setTimGroupID joins
 * the group, and a successful join opens the group conversation and loads its newest page of
 * history. Older pages are prepended when the list comes to rest at its top. Messages from the
 * listener, or confirmed by sendMsg, are appended at the bottom. All of them go into messageList,
 * the list the ChatAdapter displays.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.MyApplication;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.Message;
import com.pelvolin.meihaojiayuanlt.bean.MessageFactory;
import com.pelvolin.meihaojiayuanlt.bean.TextMessage;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ChatAdapter;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the live comments of one TIM group chat. The listener is registered in onCreate and
 * removed in the quitGroup callbacks, or in onDestroy when the group is not quit.
 */
public class TIMCommentFragment extends Fragment {
    static final String TAG = TIMCommentFragment.class.getSimpleName();
    private static final int LAST_MESSAGE_NUM = 100;
    @InjectView(R.id.emptyContent)
    public TextView emptyContent;
    private ListView listView;
    private ChatAdapter adapter;
    private List<Message> messageList = new ArrayList<Message>();
    private TIMConversation conversation;
    /**
     * Set while a history request is in flight. getMessage returns early while it is true and both
     * callbacks clear it, so repeated scrolls to the top start one request at a time.
     */
    private boolean isGetingMessage;
    private int textBlue;
    private int textGray;
    private String timGroupID;
    /**
     * Only "1" keeps the group joined on destroy; any other value, including null when the setter
     * was never called, quits it.
     */
    private String isTecher;


    public static TIMCommentFragment newInstance(String timGroupID) {
        TIMCommentFragment frag = new TIMCommentFragment();
        Bundle args = new Bundle();
        args.putString("timGroupID", timGroupID);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps messageList and conversation across configuration changes, and
        // onCreate is not run again, so the listener is added once per instance.
        setRetainInstance(true);
        timGroupID = getArguments().getString("timGroupID");
        TIMManager.getInstance().addMessageListener(messgeListener);
        textBlue = this.getResources().getColor(R.color.textblue);
        textGray = Color.parseColor("#777777");

    }

    /**
     * onCreate only reads the id and never joins, so history and sending depend on a caller
     * invoking this.
     */
    public void setTimGroupID(String timGroupID) {
        this.timGroupID = timGroupID;
        joinTimGroup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When isTecher is "1" the group is never quit, so the message listener is removed
        // here.
        if ("1".equals(isTecher)) {
            TIMManager.getInstance().removeMessageListener(messgeListener);
            return;
        }

        leaveTimGroup();
    }

    final void joinTimGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(timGroupID, "", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "applyJoinGroup onError: " + i + " errmsg: " + s);
                // Code 10013 takes the same path as success.
                if (i == 10013) {
                    getConversation();
                } else if (i == 6013) {  // 重新登录 IM 后再次加群
                    MyApplication.loginTim6013(new MyApplication.LoginFinishListener() {
                        @Override
                        public void onLoginResult(boolean isSuccess) {
                            // The group is rejoined only after a successful login; a failed login,
                            // like any other error code, ends with the log line.
                            if (isSuccess) {
                                joinTimGroup();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "join group ok");
                getConversation();
            }
        });
    }

    /**
     * Resets the shown rows and loads the newest page, passing a null anchor. Needs onCreateView
     * to have created adapter.
     */
    final void getConversation() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, timGroupID);
        adapter.clear();
        getMessage(null);
    }

    /**
     * The listener stays registered until quitGroup answers, and is removed on either outcome.
     */
    private void leaveTimGroup() {

        TIMGroupManager.getInstance().quitGroup(timGroupID, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "quitGroup onError: " + i + " errmsg: " + s);
                TIMManager.getInstance().removeMessageListener(messgeListener);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "quitGroup ok");
                TIMManager.getInstance().removeMessageListener(messgeListener);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tim_live_comment, container, false);
        ButterKnife.inject(this, view);
        listView = (ListView) view.findViewById(R.id.liveCommentList);

        adapter = new ChatAdapter(getActivity(), R.layout.item_message_app, messageList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging back: once scrolling stops with row 0 visible, the oldest shown message
                // becomes the anchor for the previous page. The null check keeps this from running
                // before a conversation exists.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0 && conversation != null) {
                    getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
        return view;
    }

    /**
     * When no conversation is open, one is fetched for later calls, but nothing is sent and false
     * is returned. true only means the send was issued; its result arrives later in the callback.
     */
    public boolean sendMsg(String content) {
        if (conversation == null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, timGroupID);
            Log.e(TAG, "sendMsg conversation is null");
            Toast.makeText(getActivity(), "请重新登录后再试", Toast.LENGTH_SHORT).show();
            return false;
        }

        Message message = new TextMessage(content);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "send message failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e(TAG, "SendMsg ok");

                // Only a confirmed send is displayed, appended like an incoming message; a failure
                // is only logged.
                showMessage(timMessage);
            }
        });

        return true;
    }

    /**
     * Appends one message at the bottom and scrolls to it. setHasTime gets the previous last
     * message, or null for the first row. A null argument only refreshes the list, and a message
     * MessageFactory cannot convert is dropped.
     */
    public void showMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message, textGray, textBlue);
            if (mMessage != null) {
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    /**
     * Prepends a page of history. Each kept message goes to index 0, which reverses the received
     * order: [C, B, A] ends up as A, B, C above the existing rows. Null conversions, deleted
     * messages and non-TextMessage messages are skipped and not counted.
     */
    public void showMessage(List<TIMMessage> messages) {
        int newMsgNum = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i), textGray, textBlue);
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted || !(mMessage instanceof TextMessage)) {
                continue;
            } else {
                newMsgNum++;
            }
            if (i != messages.size() - 1) {

                // setHasTime gets the next element of the received list, which, when kept, the
                // reversal places directly above this row; the final element gets no call.
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                messageList.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // newMsgNum rows were inserted above, so selecting that index keeps the former top row in
        // view: 20 kept messages select row 20.
        listView.setSelection(newMsgNum);
    }

    /**
     * Needs conversation set by getConversation. message is the page anchor: null on first load,
     * and the oldest shown message when paging back.
     */
    public void getMessage(@Nullable TIMMessage message) {
        if (isGetingMessage) {
            return;
        }
        isGetingMessage = true;
        conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                isGetingMessage = false;
                Log.e(TAG, "get message error" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                isGetingMessage = false;
                showMessage(timMessages);
            }
        });
    }


    public void setIsTecher(String isTecher) {
        this.isTecher = isTecher;
    }


    /**
     * Only messages that belong to this group's conversation are appended.
     */
    private TIMMessageListener messgeListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            for (TIMMessage msg : list) {
                if (msg.getConversation().getType() == TIMConversationType.Group
                        && msg.getConversation().getPeer().equals(timGroupID)) {
                    showMessage(msg);
                }
            }
            Log.e(TAG, "comment onNew Message");
            return false;
        }
    };

}
