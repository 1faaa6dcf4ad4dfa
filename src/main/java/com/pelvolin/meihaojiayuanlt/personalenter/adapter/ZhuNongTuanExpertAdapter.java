/*
 * Renders expert lecturers as rows with head image, name, job title, skill area and a team badge.
 * Head images are loaded with Glide. The list is fixed at construction and only read by getCount
 * and getView. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;

import java.util.List;

public class ZhuNongTuanExpertAdapter extends BaseAdapter {

    private final Context ctx;
    /**
     * A final reference to the caller's list. The adapter reads it but never changes it.
     */
    private final List<ExpertListResult.DataBean.LectureInfoBean> list;

    public ZhuNongTuanExpertAdapter(Context ctx, @NonNull List<ExpertListResult.DataBean.LectureInfoBean> list) {

        this.ctx = ctx;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ExpertListResult.DataBean.LectureInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false, so the row is returned unattached for the ListView to add
            // itself.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_zhunongtuan_expert, null, false);
            holder = new ViewHolder();
            holder.userImg = (ImageView) convertView.findViewById(R.id.userImg);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.userUnit = (TextView) convertView.findViewById(R.id.userUnit);
            holder.userDesc = (TextView) convertView.findViewById(R.id.userDesc);
            holder.expert_team = (TextView) convertView.findViewById(R.id.expert_team);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
         }
        ExpertListResult.DataBean.LectureInfoBean item = getItem(position);
        // Appending "" turns each value into a String, so a null getter result shows as the text
        // "null".
        holder.userName.setText(item.getLecturer_name() + "");
        holder.userUnit.setText(item.getLecturer_job_title() + "");
        holder.userDesc.setText(item.getLecturer_skill_area() + "");
        // The team badge shows only when lecturer_type is exactly "2". Null, empty or any other
        // value hides it with GONE.
        if (!TextUtils.isEmpty(item.lecturer_type) && "2".equals(item.lecturer_type)) {
            holder.expert_team.setVisibility(View.VISIBLE);
        } else {
            holder.expert_team.setVisibility(View.GONE);
        }
        // dontAnimate skips Glide's transition, so recycled rows switch images immediately.
        // default_head shows while loading and on failure.
        Glide.with(ctx)
                .load(item.getLecturer_head_img() + "")
                .dontAnimate()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(holder.userImg);
        return convertView;
    }

    /**
     * Caches a row's five child views, found once when the row is inflated.
     */
    private static class ViewHolder {
        public TextView userName;
        public TextView userUnit;
        public ImageView userImg;
        public TextView userDesc;
        public TextView expert_team;
    }
}
