/*
 * Shows expert search results as list rows, each with a name, job title, skill area and avatar
 * taken from one ExpertSearchResult.DataBean. getCount and getItem read straight from the list
 * given to the constructor, and the adapter has no methods that change it, so that list's contents
 * decide the rows. getView inflates a row once, keeps its four views in a ViewHolder stored as the
 * view tag, and rebinds those views on every later call, including for recycled rows.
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

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.ExpertSearchResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExpertSearchAdapter extends BaseAdapter{

    private final Context ctx;
    private final List<ExpertSearchResult.DataBean> list;

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once
     * notifyDataSetChanged is called on this adapter.
     */
    public ExpertSearchAdapter(Context ctx, @NonNull List<ExpertSearchResult.DataBean> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ExpertSearchResult.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row builds a holder, and a recycled convertView already carries one in its
        // tag. The tag is read back just below in both cases.
        if (convertView == null){
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_expert, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.userImg = (ImageView) convertView.findViewById(R.id.userImg);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
            viewHolder.userUnit = (TextView) convertView.findViewById(R.id.userUnit);
            viewHolder.userDesc = (TextView) convertView.findViewById(R.id.userDesc);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ExpertSearchResult.DataBean item = getItem(position);
        viewHolder.userName.setText(item.getLecturer_name());
        viewHolder.userUnit.setText(item.getLecturer_job_title());
        viewHolder.userDesc.setText(item.getLecturer_skill_area());
        // Without an avatar URL the default image still goes through Picasso. Picasso replaces any
        // load still pending for this recycled ImageView, so that load cannot overwrite the
        // default later.
        if (TextUtils.isEmpty(item.getLecturer_head_img())){
            Picasso.with(ctx)
                    .load(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(viewHolder.userImg);
        }else{
            Picasso.with(ctx)
                    .load(item.getLecturer_head_img())
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .into(viewHolder.userImg);
        }
        return convertView;
    }

    private static class ViewHolder {
        public ImageView userImg;
        public TextView userName;
        public TextView userUnit;
        public TextView userDesc;
    }
}
