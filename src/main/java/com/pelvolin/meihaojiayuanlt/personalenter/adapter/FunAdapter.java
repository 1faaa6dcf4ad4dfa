/*
 * Lists FunResult entries as an icon and a name, reusing row views through a ViewHolder in the
 * view tag and loading each icon with Glide.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.FunResult;

import java.util.List;

/**
 * 娱乐列表：图标 + 名称
 */
public class FunAdapter extends BaseAdapter {

    private Context mContext;
    private List<FunResult.DataBean> datas;

    public FunAdapter(Context context, List<FunResult.DataBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the bean itself, so click handlers can read it straight from the adapter.
     */
    @Override
    public FunResult.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows inflate the layout and look up their views; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fun, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FunResult.DataBean item = datas.get(position);
        holder.name.setText(item.getHappy_name());
        // Appending "" turns the thumbnail value into a String, so a null becomes the text "null";
        // default_info shows while the image loads and again if the load fails.
        Glide.with(mContext).load(item.getHappy_thumb() + "").placeholder(R.drawable.default_info)
                .error(R.drawable.default_info).into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
