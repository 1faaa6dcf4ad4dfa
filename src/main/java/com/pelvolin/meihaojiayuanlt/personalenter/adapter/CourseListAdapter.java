/*
 * Shows a list of video items, each row giving the teacher, length, name, a type label and a cover
 * image. The item list is passed in once and never replaced, and getItem returns the typed bean so
 * getView can read it without a cast. Rows are built from item_live_video with plain findViewById
 * lookups, which are cached in a private ViewHolder stored in the view tag. Every field is
 * rewritten on each call, so recycled rows show only the current item.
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

/**
 * 课程列表
 */
public class CourseListAdapter extends BaseAdapter {

    private final Context ctx;
    private List<IndexPageResult.DataBean.VideoBean> datas;

    /**
     * The list is kept by reference, so the caller's changes to it appear once
     * notifyDataSetChanged is called; getCount needs it to be non-null.
     */
    public CourseListAdapter(Context ctx, @NonNull List<IndexPageResult.DataBean.VideoBean> datas) {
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
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_live_video, null);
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
        // Each of three fixed v_type strings picks a matching label mipmap. Because equals is
        // called on the literal, a null type falls to the last branch. That branch clears the
        // label, so a recycled row does not keep the previous item's label.
        if ("回顾".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_huigu));
        } else if ("直播".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_zhibo));
        } else if ("预告".equals(videoData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_yugao));
        } else {
            viewHolder.notice.setImageDrawable(null);
        }

        // RGB_565 stores two bytes per pixel instead of four, so a 400 by 300 cover decodes to
        // 240,000 bytes rather than 480,000. With no URL, the default picture is loaded the same
        // way, so the recycled view still gets a new request.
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
