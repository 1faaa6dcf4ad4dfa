/*
 * Shows course search results in the same item_live_video rows as CourseListAdapter: teacher,
 * length, name, type label and cover image for each result. The results list is kept as given and
 * read by getCount, getItem and getView, and getItem returns the result bean so getView needs no
 * cast. Recycled rows reuse a private ViewHolder kept in the tag. Each field is set again on every
 * call, so no earlier result shows through.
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
import com.pelvolin.meihaojiayuanlt.bean.CourseSearchResultBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 课程列表
 */
public class CourseSearchAdapter extends BaseAdapter {

    private final Context ctx;
    private List<CourseSearchResultBean.DataBean> datas;

    /**
     * The list is held, not copied, so a caller that changes it must call notifyDataSetChanged for
     * the rows to update.
     */
    public CourseSearchAdapter(Context ctx, @NonNull List<CourseSearchResultBean.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CourseSearchResultBean.DataBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Only a new row pays for the five findViewById lookups; a reused one already carries them
        // in its ViewHolder.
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
        CourseSearchResultBean.DataBean searchData = getItem(i);
        viewHolder.teacher.setText(searchData.getV_teacher());
        viewHolder.date.setText(searchData.getV_length_time());
        viewHolder.name.setText(searchData.getV_name());
        // The three type strings map to the same label mipmaps as in CourseListAdapter. Any other
        // value, null included, clears the label on this possibly reused view.
        if ("回顾".equals(searchData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_huigu));
        } else if ("直播".equals(searchData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_zhibo));
        } else if ("预告".equals(searchData.getV_type())) {
            viewHolder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_yugao));
        } else {
            viewHolder.notice.setImageDrawable(null);
        }

        // Cover images decode as RGB_565 at two bytes per pixel, so a 300 by 200 image needs
        // 120,000 bytes instead of 240,000. Without a URL, the default_info drawable is loaded
        // through Picasso too.
        if (!TextUtils.isEmpty(searchData.getV_image())) {
            Picasso.with(ctx)
                    .load(searchData.getV_image())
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
