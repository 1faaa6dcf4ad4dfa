/*
 * An ArrayAdapter that renders chat messages. It creates or reuses a row with a ViewHolder of its
 * views and labels it with the sender's group name card or identifier. It loads the avatar on the
 * matching side and leaves the message body to Message.showMessage. Name cards come in through
 * setNameCards, and avatar URLs come from the FriendshipInfo cache.
 */
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面的消息列表
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private final int resourceId;
    /** 群成员的群名片 */
    private final Map<String, String> nameCards = new HashMap<>();

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    public void setNameCards(Map<String, String> cards) {
        // Clears first, so senders missing from the new map fall back to their identifier.
        nameCards.clear();
        nameCards.putAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as a tag, so the id lookups run only when
        // a row is first inflated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftPanel = view.findViewById(R.id.timchat_left_panel);
            viewHolder.rightPanel = view.findViewById(R.id.timchat_right_panel);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.timchat_left_message);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.timchat_right_message);
            viewHolder.leftAvatar = (ImageView) view.findViewById(R.id.timchat_left_avatar);
            viewHolder.rightAvatar = (ImageView) view.findViewById(R.id.timchat_right_avatar);
            viewHolder.sender = (TextView) view.findViewById(R.id.timchat_sender);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.timchat_sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.timchat_send_error);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.timchat_system_message);
            view.setTag(viewHolder);
        }
        Message data = getItem(position);
        String sender = data.getMessage().getSender();
        String card = nameCards.get(sender);
        // An empty or missing card shows the raw identifier; for example, with no card for user1,
        // the row shows user1.
        viewHolder.sender.setText(TextUtils.isEmpty(card) ? sender : card);
        // Own messages use the right-hand avatar, and everyone else's use the left.
        showFace(data.isSelf() ? viewHolder.rightAvatar : viewHolder.leftAvatar, sender);
        data.showMessage(viewHolder, getContext());
        return view;
    }

    private void showFace(ImageView avatar, String identifier) {
        String url = FriendshipInfo.getInstance().getFaceUrl(identifier);
        // With no cached URL, for example before the profile has arrived, the platform's default
        // app icon is shown.
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(android.R.drawable.sym_def_app_icon).into(avatar);
        } else {
            Glide.with(getContext()).load(url).into(avatar);
        }
    }

    /**
     * Public so that Message.showMessage can fill the same row views.
     */
    public static class ViewHolder {
        public View leftPanel;
        public View rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public TextView sender;
        public ProgressBar sending;
        public ImageView error;
        public TextView systemMessage;
    }
}
