/*
 * Fills a list of video items from item_live_video_new, showing each item's teacher, length, name,
 * a type label and a cover image. It follows the same path as CourseListAdapter, with the same
 * bean type and ViewHolder scheme. It differs only in the row layout and in using the label
 * mipmaps ending in _1. The list given to the constructor is kept for the adapter's life, and
 * getCount, getItem and getView all read it directly.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseListNewAdapter extends BaseAdapter {

    private final Context ctx;
    private List<IndexPageResult.DataBean.VideoBean> datas;

    /**
     * Keeps the caller's list by reference, so edits made to it appear once notifyDataSetChanged
     * is called.
     */
    public CourseListNewAdapter(Context ctx, @NonNull List<IndexPageResult.DataBean.VideoBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public IndexPageResult.DataBean.VideoBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated; later calls take the cached
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_live_video_new, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.edittext_title);
            viewHolder.date = (TextView) view.findViewById(R.id.date);
            viewHolder.teacher = (TextView) view.findViewById(R.id.teacher);
            viewHolder.notice = (ImageView) view.findViewById(R.id.typeTitle);
            viewHolder.img = (ImageView) view.findViewById(R.id.img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        IndexPageResult.DataBean.VideoBean videoData = getItem(i);
        viewHolder.teacher.setText(videoData.getV_teacher());
        viewHolder.date.setText(videoData.getV_length_time());
        viewHolder.name.setText(videoData.getV_name());
        // A null or unrecognised v_type reaches the final branch and the label is cleared, because
        // equals is called on the string literal rather than on the value.
        if ("回顾".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_huigu_1));
        } else if ("直播".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_zhibo_1));
        } else if ("预告".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_yugao_1));
        } else {
            viewHolder.notice.setImageDrawable(null);
        }
        // Decoding with RGB_565 halves memory: a 200 by 200 cover takes 80,000 bytes rather than
        // 160,000. default_info fills in while loading, on error, and when there is no URL.
        if (!TextUtils.isEmpty(videoData.getV_image())) {
            Picasso.with(ctx)
                    .load(videoData.getV_image())
                    .placeholder(R.drawable.default_info)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.default_info)
                    .into(viewHolder.img);
        } else {
            Picasso.with(ctx)
                    .load(R.drawable.default_info)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.default_info)
                    .into(viewHolder.img);
        }
        return view;
    }

    private static class ViewHolder {
        public TextView date;
        public ImageView img;
        public TextView name;
        public ImageView notice;
        public TextView teacher;
    }
}
