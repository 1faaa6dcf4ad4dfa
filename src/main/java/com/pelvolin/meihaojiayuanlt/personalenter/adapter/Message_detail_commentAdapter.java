/*
 * Lists the comments on a post detail page, one row per MessageCommentBean with avatar, user name,
 * send time and comment text. The list comes from the constructor, or later from setData, which
 * replaces it, and addData, which appends to it. Each change calls notifyDataSetChanged. A null
 * list shows no rows.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 帖子详情页--评论
 */
public class Message_detail_commentAdapter extends BaseAdapter {

    private List<MessageDetailResult.DataBean.MessageCommentBean> commentBean;
    private Context context;
    private LayoutInflater inflater;

    public Message_detail_commentAdapter(List<MessageDetailResult.DataBean.MessageCommentBean> commentBean, Context context) {
        this.commentBean = commentBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows, so the ListView never asks getView for a position in that
        // case.
        return commentBean == null ? 0 : commentBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the comment bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<MessageDetailResult.DataBean.MessageCommentBean> commentBean)
    {
        this.commentBean = commentBean;
        notifyDataSetChanged();
    }
    /**
     * Appends into the current list object, so a list must already be set through the constructor
     * or setData; that caller-owned list is the one that grows.
     */
    public void addData(List<MessageDetailResult.DataBean.MessageCommentBean> commentBean)
    {
        this.commentBean.addAll(commentBean);
        notifyDataSetChanged();
    }
    public class ViewHolder
    {
        CircleImageView message_portrait_image;//头像
        TextView message_username;//用户名
        TextView message_sendtime;//发送时间
        TextView message_detail_comment_content;//评论内容
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_detail_comment_item, null);
            viewHolder.message_portrait_image = (CircleImageView) convertView.findViewById(R.id.message_comment_image);
            viewHolder.message_username = (TextView) convertView.findViewById(R.id.message_comment_username);
            viewHolder.message_sendtime = (TextView) convertView.findViewById(R.id.message_comment_sendtime);
            viewHolder.message_detail_comment_content = (TextView) convertView.findViewById(R.id.message_detail_comment_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getCount already returns zero for a null list, so rows are built only when this check
        // holds.
        if (commentBean != null)
        {
            //头像
            if (commentBean.get(position).comment_user_thumb != null && !commentBean.get(position).comment_user_thumb.equals("") )
            {
                // Both null and empty avatar URLs take the default_head branch, so a recycled row
                // never keeps another user's picture.
                Picasso.with(context).load(commentBean.get(position).comment_user_thumb)
                        .placeholder(R.drawable.default_head).error(R.drawable.default_head)
                        .into(viewHolder.message_portrait_image);
            } else {
                Picasso.with(context).load(R.drawable.default_head)
                        .placeholder(R.drawable.default_head).error(R.drawable.default_head)
                        .into(viewHolder.message_portrait_image);
            }
            //用户名：根据用户是“普通用户”还是“管理员”来设置姓名的颜色
            if (commentBean.get(position).comment_user_is_manager == 1) {     // 管理员
                // A comment_user_is_manager of 1 gives a themeGreen name and anything else black;
                // the colour is reset on every bind.
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.themeGreen));
            } else {    // 普通用户
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.black));
            }
            viewHolder.message_username.setText(commentBean.get(position).comment_user_name);
            //发送时间
            viewHolder.message_sendtime.setText(commentBean.get(position).comment_addtime);
            //评论内容
            viewHolder.message_detail_comment_content.setText(commentBean.get(position).comment_content);
        }

        return convertView;
    }
}
