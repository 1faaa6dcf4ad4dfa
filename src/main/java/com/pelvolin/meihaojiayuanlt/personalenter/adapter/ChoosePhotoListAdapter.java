package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;

import java.io.File;
import java.util.List;

/**
 * 已选图片（本地路径）的缩略图网格，位置与 photoPaths 的下标一致
 */
public class ChoosePhotoListAdapter extends BaseAdapter {

    private List<String> photoPaths;
    private Context mContext;

    public ChoosePhotoListAdapter(List<String> photoPaths, Context context) {
        this.photoPaths = photoPaths;
        this.mContext = context;
    }

    public void setData(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_photo, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        Glide.with(mContext).load(new File(photoPaths.get(position))).centerCrop()
                .placeholder(R.drawable.default_info).error(R.drawable.default_info).into(imageView);
        return convertView;
    }
}
