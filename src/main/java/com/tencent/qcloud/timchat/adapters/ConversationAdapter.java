/*
 * An ArrayAdapter over group IDs that fills each row with the group name from GroupInfo and the
 * last message text from a map the caller supplies.
 */
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群会话列表：每行一个群 ID，显示群名和最后一条消息的摘要
 */
public class ConversationAdapter extends ArrayAdapter<String> {

    /** 会话列表要显示的群，由群组页维护 */
    public static List<String> groupIDs = new ArrayList<>();

    private final int resourceId;
    /**
     * Held by reference, so changes the caller makes to the map show up on the next getView.
     */
    private final Map<String, String> lastMessages;

    public ConversationAdapter(Context context, int resource, List<String> objects, Map<String, String> lastMessages) {
        super(context, resource, objects);
        resourceId = resource;
        this.lastMessages = lastMessages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, though the views are still looked up by id on
        // every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, null);
        String groupId = getItem(position);
        ((TextView) view.findViewById(R.id.timchat_conversation_name)).setText(GroupInfo.getInstance().getGroupName(groupId));
        String last = lastMessages.get(groupId);
        ((TextView) view.findViewById(R.id.timchat_conversation_last)).setText(last == null ? "" : last);
        return view;
    }
}
