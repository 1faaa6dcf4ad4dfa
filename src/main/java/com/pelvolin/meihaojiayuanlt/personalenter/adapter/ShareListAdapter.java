/*
 * Binds a list of shared items into rows that show a name, a description and an image, and opens a
 * different detail screen when a row is tapped. getView reuses recycled rows through a ViewHolder
 * stored as the view's tag. On each bind it refills every view from the item at that position and
 * installs a fresh click listener bound to that item. The share type decides both whether the play
 * icon shows and which screen opens. Lecturer type "2" shows the expert-team badge and changes the
 * expert and answer routes.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelvolin.meihaojiayuanlt.bean.DongTaiBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertDatialFragment;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;

import java.util.List;

public class ShareListAdapter extends BaseAdapter {


    /**
     * The list is stored as given, not copied, so the caller's later changes to it show once
     * notifyDataSetChanged runs.
     */
    private final Context ctx;
    private final List<DongTaiBean.DataBean.DynamicBean.ShareListBean> list;

    public ShareListAdapter(Context ctx, @NonNull List<DongTaiBean.DataBean.DynamicBean.ShareListBean> list) {
        this.ctx = ctx;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DongTaiBean.DataBean.DynamicBean.ShareListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with no parent means the root's layout parameters from the XML are not
            // applied; the five view lookups happen only here, once per new row.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_dongtai_share, null, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.ecretaryname);
            holder.desc = (TextView) convertView.findViewById(R.id.content);
            holder.expert_team = (TextView) convertView.findViewById(R.id.expert_team);
            holder.thumb = (ImageView) convertView.findViewById(R.id.pictrue);
            holder.play = (ImageView) convertView.findViewById(R.id.ecretaryplay);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Every view is set again on each bind, because a recycled row still holds the previous
        // item's text, image and visibility.
        final DongTaiBean.DataBean.DynamicBean.ShareListBean item = getItem(position);
        holder.title.setText(item.getName());
        holder.desc.setText(item.getDes());
        // A null or empty image value shows the default picture instead of starting a Glide load.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.thumb.setImageResource(R.drawable.default_info);
        } else {
            // Concatenating with an empty string passes the value to Glide as a String.
            Glide.with(ctx).load("" + item.getImage()).into(holder.thumb);
        }
        if (!TextUtils.isEmpty(item.lecturer_type) && "2".equals(item.lecturer_type)) {
            holder.expert_team.setVisibility(View.VISIBLE);
        } else {
            holder.expert_team.setVisibility(View.GONE);
        }
        // The play icon shows only for share type 1, the same type that opens the course screen.
        holder.play.setVisibility(1 == item.getShare_type() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so that a recycled row opens the item now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Share types other than 1 to 4 match no case, and the tap does nothing.
                switch (item.getShare_type()) {
                    case 1://课程（点开课程）
                        intent.setClass(ctx, CourseDetailActivity.class);
                        intent.putExtra("vid", item.getInfo_id());
                        ctx.startActivity(intent);

                        break;
                    case 2://信息(热点资讯)
                        intent.putExtra("messageId", item.getInfo_id());
                        intent.putExtra("examine", "0");
                        intent.setClass(ctx, MessageDetailActivity.class);
                        ctx.startActivity(intent);
                        break;
                    case 3://专家(专家,农村使)
                        // Lecturer type "2" goes to ZhuNongTuanActivity; any other value, null
                        // included, opens ExpertDatialFragment inside FragmentContainerActivity,
                        // which receives the fragment class name and the id in a Bundle.
                        if ("2".equals(item.lecturer_type)) {//专业团队

                            intent.setClass(ctx, ZhuNongTuanActivity.class);
                            intent.putExtra("expertID", item.getInfo_id());
                            ctx.startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("fragmentName", ExpertDatialFragment.class.getName());
                            bundle.putString("expertID", item.getInfo_id());
                            FragmentContainerActivity.openSelfActivity(ctx, bundle);
                        }
                        break;
                    case 4://问题
                        // With no lecturer id the item is a question and opens
                        // QuestionDetailNewActivity. With one it is a reply, which opens
                        // QuestionDetailActivity with both ids only when the lecturer type is not
                        // "2", so tapping a team reply does nothing.
                        if (MyTextUtils.isEmpty(item.getLectruer_id())) {//问题
                            intent.setClass(ctx, QuestionDetailNewActivity.class);
                            intent.putExtra("questionId", item.getInfo_id());
                            ctx.startActivity(intent);
                        } else {//回复
                            if (!"2".equals(item.lecturer_type)) {//专家

                                intent.setClass(ctx, QuestionDetailActivity.class);
                                intent.putExtra("questionId", item.getInfo_id());
                                intent.putExtra("lectruer_id", item.getLectruer_id());
                                ctx.startActivity(intent);
                            }
                        }
                        break;
                }

            }
        });
        return convertView;
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row, not on every bind.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView desc;
        public TextView expert_team;
        public ImageView thumb;
        public ImageView play;
    }

}
