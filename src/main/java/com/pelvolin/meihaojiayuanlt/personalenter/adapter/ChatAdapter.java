/*
 * Shows Message items in a list, reusing row views with a ViewHolder kept in the view tag; each
 * Message fills the holder's time and content views itself.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.Message;

import java.util.List;

/**
 * 直播评论（群聊消息）列表，每行的内容由消息自己绘制（Message.showMessage）
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Row layout id; the layout must contain views with the ids time and content.
     */
    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(viewHolder);
        }
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * Handed to Message.showMessage, which is why its fields are public.
     */
    public static class ViewHolder {
        /** 时间行 */
        public TextView time;
        /** 发送者与内容 */
        public TextView content;
    }
}
