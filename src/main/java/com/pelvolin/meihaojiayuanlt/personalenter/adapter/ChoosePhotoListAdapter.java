/*
 * Shows a grid of chosen image files, plus one add cell while fewer than six are chosen. The add
 * cell calls openImageSelecter on the hosting Activity, found by checking the context's type, and
 * setData swaps in a new path list and redraws.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateMessageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportFinishActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportGroupFinishActivity;

import java.io.File;
import java.util.List;

/**
 * 已选图片（本地路径）的缩略图网格，位置与 photoPaths 的下标一致；不满六张时末尾一格为“添加”，点击打开宿主的选图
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
        // The extra cell appears only below six paths: 3 paths give 4 cells with the add cell at
        // position 3, while 6 paths give exactly 6 cells.
        return photoPaths.size() < 6 ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < photoPaths.size() ? photoPaths.get(position) : null;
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
        // With six paths, position never equals size, so the add cell never shows.
        if (position == photoPaths.size()) {
            // A recycled cell may still have a Glide load pending for an earlier photo; clearing
            // it stops that load from replacing the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(android.R.drawable.ic_input_add);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageSelecter();
                }
            });
            return convertView;
        }
        // A recycled cell may still carry the add cell's listener, so photo cells drop it and stop
        // taking clicks.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        Glide.with(mContext).load(new File(photoPaths.get(position))).centerCrop()
                .placeholder(R.drawable.default_info).error(R.drawable.default_info).into(imageView);
        return convertView;
    }

    private void openImageSelecter() {
        // A context of any other type makes the add cell do nothing.
        if (mContext instanceof CreateMessageActivity) {
            ((CreateMessageActivity) mContext).openImageSelecter();
        } else if (mContext instanceof CreateIssueActivity) {
            ((CreateIssueActivity) mContext).openImageSelecter();
        } else if (mContext instanceof ReportFinishActivity) {
            ((ReportFinishActivity) mContext).openImageSelecter();
        } else if (mContext instanceof ReportGroupFinishActivity) {
            ((ReportGroupFinishActivity) mContext).openImageSelecter();
        }
    }
}
