/*
 * Feeds a list of live and video entries into a ListView, one row per LiveBean from the list given
 * at construction. getView inflates item_my_video only for new rows and caches its child views in
 * a ViewHolder tag. It then fills the title, length and teacher, picks a type badge, and loads the
 * cover image through Picasso. The list is held by reference, so later changes to it show only
 * after the adapter is notified.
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
import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *
 * 视频点播--item
 */
public class LiveListAdapter extends BaseAdapter {
    private List<LiveListBean.DataBean.LiveBean> datas;

    private final Context ctx;

    public LiveListAdapter(Context context, @NonNull List<LiveListBean.DataBean.LiveBean> datas) {
        this.ctx = context;
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LiveListBean.DataBean.LiveBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    private static class ViewHolder {
        public TextView date;
        public ImageView notice;
        public TextView name;
        public ImageView img;
        public TextView teacher;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when convertView is null lets the ListView reuse scrolled-off rows, and
        // the holder saves repeated findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_my_video, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.edittext_title);//标题
            holder.date = (TextView) convertView.findViewById(R.id.date);//日期
            holder.teacher = (TextView) convertView.findViewById(R.id.teacher);//讲师
            holder.notice = (ImageView) convertView.findViewById(R.id.typeTitle);//状态图
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveListBean.DataBean.LiveBean live = getItem(position);

        holder.teacher.setText(live.getV_teacher());
        holder.date.setText(live.getV_length_time());
        holder.name.setText(live.getV_title());
        // Every branch sets the badge, including null for an unknown type, so a recycled row never
        // keeps its previous badge; e.g. a v_type of "直播" shows label_zhibo, while any other
        // unmatched text clears the image.
        if ("回顾".equals(live.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_huigu));
        } else if ("直播".equals(live.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_zhibo));
        } else if ("预告".equals(live.getV_type())) {
            holder.notice.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.label_yugao));
        } else {
            holder.notice.setImageDrawable(null);
        }
        // A null or empty image path sets default_info directly; otherwise Picasso decodes the
        // image as RGB_565, which uses half the memory per pixel of ARGB_8888.
        if (!TextUtils.isEmpty(live.getV_image())) {
            Picasso.with(ctx)
                    .load(live.getV_image())
                    .placeholder(R.drawable.default_info)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.default_info)
                    .into(holder.img);
        } else {
            holder.img.setImageResource(R.drawable.default_info);
        }
        return convertView;
    }

}
