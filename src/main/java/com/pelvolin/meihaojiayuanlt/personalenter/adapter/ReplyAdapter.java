/*
 * Lists the user's submitted questions. Each row shows the text, the date, a reply-status badge
 * colored by status, and up to two thumbnails. The list comes in at construction or later through
 * setList; appendToList adds a page and cleanList empties it. setList, cleanList and any non-null
 * append redraw the ListView. ButterKnife finds a row's views once per inflated row, through the
 * ViewHolder's constructor.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private List<ReplyResult.DataBean> mList;
    private Context context;

    /**
     * Leaves mList null, so setList must run before the ListView asks for a count and before
     * appendToList or cleanList is called.
     */
    public ReplyAdapter(Context context) {
        this.context = context;
    }

    public ReplyAdapter(List<ReplyResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Replaces the reference, so later appends and clears act on the caller's list object.
     */
    public void setList(List<ReplyResult.DataBean> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * A null page is ignored and causes no redraw.
     */
    public void appendToList(List<ReplyResult.DataBean> list) {
        if (null != list) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public List<ReplyResult.DataBean> getList() {
        return mList;
    }

    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReplyResult.DataBean item = mList.get(i);

        ViewHolder viewHolder;
        if (null == view) {
            view = View.inflate(context, R.layout.reply_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.item_content.setText(item.getQuestion_content());
        viewHolder.item_date.setText(item.getQuestion_addtime());
        viewHolder.item_bt.setText(item.getQuestion_status());
        // The status text picks the badge: 已回复 (replied) is blue and 未回复 (not replied) is red. Any
        // other text keeps the background the row already had.
        if (TextUtils.equals("已回复", item.getQuestion_status())) {
            viewHolder.item_bt.setBackgroundResource(R.drawable.rounded_blue);
        } else if (TextUtils.equals("未回复", item.getQuestion_status())) {
            viewHolder.item_bt.setBackgroundResource(R.drawable.rounded_red);
        }

        // getQuestion_thumb must be non-null. Two or more thumbs show the first two, one thumb
        // shows the first and hides the second, and none hides both. Each load shows default_info
        // while loading and on failure.
        List<ReplyResult.DataBean.QuestionThumbBean> listImage = item.getQuestion_thumb();
        if (listImage.size() > 0) {
            if (listImage.size() > 1) {//获取到两个图片
                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.VISIBLE);
                Picasso.with(context).load(listImage.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.message_imageView1);
                Picasso.with(context).load(listImage.get(1).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.message_imageView2);
            } else {//界面添加一个图片
                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.GONE);
                Picasso.with(context).load(listImage.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.message_imageView1);
            }
        } else {
            viewHolder.message_imageView1.setVisibility(View.GONE);
            viewHolder.message_imageView2.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Static, so it holds no reference to the adapter. The annotated fields are filled when the
     * constructor calls ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.item_content)
        TextView item_content;
        @InjectView(R.id.item_date)
        TextView item_date;
        @InjectView(R.id.item_bt)
        TextView item_bt;
        @InjectView(R.id.message_imageView1)
        ImageView message_imageView1;
        @InjectView(R.id.message_imageView2)
        ImageView message_imageView2;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
