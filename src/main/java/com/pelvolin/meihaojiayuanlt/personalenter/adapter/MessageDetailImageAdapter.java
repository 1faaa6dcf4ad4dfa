/*
 * Shows the thumbnail images of a post detail page as a list of ImageViews, one per
 * MessageThumbBean. Each row caches its single ImageView in a ViewHolder tag. getView loads the
 * bean's thumb_url through Picasso, using default_info as both the placeholder and the error
 * image.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 帖子详情--图片
 */
public class MessageDetailImageAdapter extends BaseAdapter {

    /**
     * getCount calls size() on this directly, so the constructor must be given a list, even an
     * empty one.
     */
    private List<MessageDetailResult.DataBean.MessageThumbBean> imageBean;
    private Context context;
    private LayoutInflater inflater;

    public MessageDetailImageAdapter(List<MessageDetailResult.DataBean.MessageThumbBean> imageBean, Context context) {
        this.imageBean = imageBean;
        this.context = context;

        // Created once here and reused for every row that needs inflating.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageBean.size();
    }

    @Override
    public MessageDetailResult.DataBean.MessageThumbBean getItem(int position) {
        return imageBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_detail_imageitem, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.message_imageView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null thumb_url still goes through Picasso, which loads the default_info resource, so a
        // recycled row's old picture is replaced rather than left showing.
        if (imageBean.get(position).thumb_url != null) {
            Picasso.with(context).load(imageBean.get(position).thumb_url)
                    .placeholder(R.drawable.default_info).error(R.drawable.default_info)
                    .into(viewHolder.imageView);
        } else {
            Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info)
                    .into(viewHolder.imageView);
        }

        return convertView;
    }

}
