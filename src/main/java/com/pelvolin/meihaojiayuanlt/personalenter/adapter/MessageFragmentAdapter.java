/*
 * Renders the post list page. Each row shows the author's avatar and name, send time, title, HTML
 * content, address, view and comment counts, up to two thumbnails and a featured badge. Data
 * arrives through setData, which replaces the list, or addData, which appends a page of posts;
 * both call notifyDataSetChanged so the ListView redraws. Until the first call the list is null
 * and getCount reports no rows. getView recycles rows through a ViewHolder tag and resets
 * visibility on each bind so recycled rows match their new item.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.MessageFragmentResult;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 帖子--列表页
 */
public class MessageFragmentAdapter extends BaseAdapter {

    /**
     * Starts null; getCount treats null as an empty list.
     */
    private List<MessageFragmentResult.DataBean> dataBean;
    private Context context;
    private LayoutInflater inflater;
    private int currentType = 0;

    public MessageFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return dataBean != null ? dataBean.size() : 0;
    }
    /**
     * Keeps the caller's list by reference, so a later addData appends into that same list object.
     */
    public void setData(List<MessageFragmentResult.DataBean> dataBean){
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }
    /**
     * With no list set yet, the incoming list is adopted as is; otherwise its items are appended,
     * e.g. 20 loaded posts plus a page of 20 make getCount return 40.
     */
    public void addData(List<MessageFragmentResult.DataBean> dataBean){
        if (this.dataBean == null) {
            this.dataBean = dataBean;
        } else {
            this.dataBean.addAll(dataBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the DataBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        CircleImageView message_portrait_image;
        ImageView message_imageView1;
        ImageView message_imageView2;
        TextView message_username;
        TextView message_sendtime;
        TextView message_content;
        TextView message_position;
        TextView message_comment_num;
        TextView message_view_num;
        TextView message_title;
        ImageView message_level;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fragment_message, null);
            //头像
            viewHolder.message_portrait_image = (CircleImageView) convertView.findViewById(R.id.message_portrait_image);
            //图片
            viewHolder.message_imageView1 = (ImageView) convertView.findViewById(R.id.message_imageView1);
            viewHolder.message_imageView2 = (ImageView) convertView.findViewById(R.id.message_imageView2);
            //用户名
            viewHolder.message_username = (TextView) convertView.findViewById(R.id.message_username);
            //发送时间
            viewHolder.message_sendtime = (TextView) convertView.findViewById(R.id.message_sendtime);
            //内容
            viewHolder.message_content = (TextView) convertView.findViewById(R.id.message_content);
            //位置
            viewHolder.message_position = (TextView) convertView.findViewById(R.id.message_position);
            //评论数量
            viewHolder.message_comment_num = (TextView) convertView.findViewById(R.id.message_comment_num);
            //浏览量
            viewHolder.message_view_num = (TextView) convertView.findViewById(R.id.message_view_num);
            //标题
            viewHolder.message_title = (TextView) convertView.findViewById(R.id.message_title);
            //是否精华标识图片
            viewHolder.message_level = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 头像
        if ( !dataBean.get(position).user_thumb.equals("") ) {
            // A non-empty user_thumb is fetched with default_head as placeholder and error image;
            // an empty one loads default_head directly so the recycled avatar is overwritten.
            Picasso.with(context).load(dataBean.get(position).user_thumb)
                    .placeholder(R.drawable.default_head).error(R.drawable.default_head)
                    .into(viewHolder.message_portrait_image);
        } else {
            Picasso.with(context).load(R.drawable.default_head)
                    .into(viewHolder.message_portrait_image);
        }
        // 根据用户是“普通用户”还是“管理员”来设置姓名的颜色
        if (!dataBean.get(position).user_name.equals("")) {
            // A user_is_manager of 1 colours the name themeGreen and any other value uses
            // textblue. The colour is set only when the name is non-empty, so a row with an empty
            // name keeps the colour its recycled view last had.
            if (dataBean.get(position).user_is_manager == 1) {     // 管理员
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.themeGreen));
            } else {    // 普通用户
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.textblue));
            }
            viewHolder.message_username.setText(dataBean.get(position).user_name);
        } else {
            viewHolder.message_username.setText("");
        }
        //时间
        viewHolder.message_sendtime.setText(dataBean.get(position).message_addtime);
        //标题
        viewHolder.message_title.setText(dataBean.get(position).message_title);
        //内容
        viewHolder.message_content.setText(Html.fromHtml(dataBean.get(position).message_content));
        //位置
        if ( !dataBean.get(position).message_addr.equals("") ) {
            // An empty address makes the view INVISIBLE rather than GONE, so it still reserves its
            // space in the row.
            viewHolder.message_position.setVisibility(View.VISIBLE);
            viewHolder.message_position.setText(dataBean.get(position).message_addr);
        } else {
            viewHolder.message_position.setVisibility(View.INVISIBLE);
        }

        // 浏览量、评论数
        viewHolder.message_view_num.setText("浏览量 " + dataBean.get(position).message_view_num);
        // Counts are appended to fixed label prefixes, e.g. a view count of 12 shows as "浏览量 12".
        viewHolder.message_comment_num.setText("评论数 " + dataBean.get(position).message_comment_num);
        // 图片
        if (dataBean.get(position).message_thumb.size() > 0) {
            // Two or more thumbnails show the first two side by side with default_messageimage2
            // placeholders. Exactly one hides the second view and loads the first with
            // default_info in RGB_565. None hides both views. Thumbnails past the second are never
            // shown.
            if (dataBean.get(position).message_thumb.size() > 1) {
                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.VISIBLE);

                Picasso.with(context).load(dataBean.get(position).message_thumb.get(0).thumb_url)
                        .placeholder(R.drawable.default_messageimage2).error(R.drawable.default_messageimage2)
                        .into(viewHolder.message_imageView1);
                Picasso.with(context).load(dataBean.get(position).message_thumb.get(1).thumb_url)
                        .placeholder(R.drawable.default_messageimage2).error(R.drawable.default_messageimage2)
                        .into(viewHolder.message_imageView2);
            } else {
                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.GONE);

                Picasso.with(context).load(dataBean.get(position).message_thumb.get(0).thumb_url)
                        .placeholder(R.drawable.default_info).error(R.drawable.default_info)
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.message_imageView1);
            }
        } else {
            viewHolder.message_imageView1.setVisibility(View.GONE);
            viewHolder.message_imageView2.setVisibility(View.GONE);
        }
        // 精华标识图片
        if (!TextUtils.isEmpty(dataBean.get(position).message_level)) {
            // A level of "2" shows the featured badge, while "1" or an empty level hides it. Any
            // other non-empty value leaves the badge as the recycled row last set it.
            if ("2".equals(dataBean.get(position).message_level)) {
                viewHolder.message_level.setVisibility(View.VISIBLE);
            } else if ("1".equals(dataBean.get(position).message_level)) {
                viewHolder.message_level.setVisibility(View.GONE);
            }
        } else {
            viewHolder.message_level.setVisibility(View.GONE);
        }
        return convertView;
    }
}
