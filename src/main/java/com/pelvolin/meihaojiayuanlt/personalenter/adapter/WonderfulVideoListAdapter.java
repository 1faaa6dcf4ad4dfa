/*
 * Renders video entries as rows with title, length, teacher, a type label image and a cover image
 * loaded by Picasso. The list is supplied at construction and never replaced, so getCount and
 * getView read the caller's list directly. Rows are recycled through a ViewHolder stored as the
 * view's tag.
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
import com.pelvolin.meihaojiayuanlt.bean.WonderfulVideoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WonderfulVideoListAdapter extends BaseAdapter {

    private final Context ctx;
    /**
     * Shared with the caller. Changes made to it show up once notifyDataSetChanged is called on
     * this adapter.
     */
    private List<WonderfulVideoBean.DataBean> datas;

    public WonderfulVideoListAdapter(Context ctx, @NonNull List<WonderfulVideoBean.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public WonderfulVideoBean.DataBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use of a row view, this inflates item_live_video and caches its five child
        // views in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_live_video, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.edittext_title);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.teacher = (TextView) convertView.findViewById(R.id.teacher);
            holder.notice = (ImageView) convertView.findViewById(R.id.typeTitle);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WonderfulVideoBean.DataBean item = getItem(position);
        holder.teacher.setText(item.getV_teacher());
        // The date view shows the video's length, not a date.
        holder.date.setText(item.getV_length_time());
        holder.name.setText(item.getV_name());
        // The label image follows the type string: 回顾, 直播 and 预告 each map to their own label. Any
        // other value, including null, clears the image so a reused row does not keep an old
        // label.
        if ("回顾".equals(item.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_huigu));
        } else if ("直播".equals(item.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_zhibo));
        } else if ("预告".equals(item.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_yugao));
        } else {
            holder.notice.setImageDrawable(null);
        }
        //加载图片
        if (!TextUtils.isEmpty(item.getV_image())) {
            Picasso.with(ctx).load(item.getV_image())
                    .placeholder(R.drawable.default_info)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.default_info).into(holder.img);
        } else {
            Picasso.with(ctx).load(R.drawable.default_info).config(Bitmap.Config.RGB_565).error(R.drawable.default_info).into(holder.img);
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView date;
        public TextView name;
        public ImageView notice;
        public TextView teacher;
        public ImageView img;
    }
}
