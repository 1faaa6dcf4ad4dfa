/*
 * Backs a ListView of comments, where each row shows the commenter's name, date and text beside
 * the title, text and thumbnail of the message the comment refers to. The list is held by
 * reference and is replaced, extended or emptied through setList, appendToList and cleanList. Each
 * of these calls notifyDataSetChanged so the attached list redraws. getView fills rows and reuses
 * recycled row views through a ViewHolder kept in the view's tag.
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
import com.pelvolin.meihaojiayuanlt.bean.CommentResult;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentResult.DataBean> mList;

    /**
     * Leaves mList null, so setList must be called before the list is counted, appended to or
     * cleared.
     */
    public CommentAdapter(Context context) {
        this.context = context;

    }

    public CommentAdapter(List<CommentResult.DataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later appendToList and cleanList calls change
     * that same list, and getList returns it.
     */
    public void setList(List<CommentResult.DataBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();

    }

    /**
     * A null argument is ignored and no redraw is requested.
     */
    public void appendToList(List<CommentResult.DataBean> lists) {
        if (lists != null) {
            this.mList.addAll(lists);
            this.notifyDataSetChanged();
        }

    }

    public List<CommentResult.DataBean> getList() {
        return mList;
    }

    public void cleanList() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentResult.DataBean dataBean = mList.get(position);
        ViewHolder holder = null;
        // A new row is inflated and its holder bound once. A recycled row already carries its
        // holder in the tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_name.setText(dataBean.getComment_user_name());
        holder.item_date.setText(dataBean.getComment_addtime());
        holder.item_coment.setText(dataBean.getComment_content());
        CommentResult.DataBean.MessageBean messageBean = dataBean.getMessage();
        holder.item_title.setText(messageBean.getUser_name());
        holder.item_desc.setText(messageBean.getMessage_content());

        // Both branches load into item_image, so a recycled row never keeps an earlier item's
        // thumbnail. With no thumbnail, the default image is loaded at the same 120 by 90 size.
        if (!TextUtils.isEmpty(messageBean.getMessage_thumb())) {
            Picasso.with(context)
                    .load(messageBean.getMessage_thumb())
                    .resize(120, 90)
                    .error(R.drawable.default_messageimage2)
                    .into(holder.item_image);
        } else {
            Picasso.with(context).load(R.drawable.default_messageimage2).resize(120, 90).error(R.drawable.default_messageimage2).into(holder.item_image);
        }


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.head_image)
        CircleImageView head_image;
        @InjectView(R.id.item_name)
        TextView item_name;
        @InjectView(R.id.item_date)
        TextView item_date;
        @InjectView(R.id.item_coment)
        TextView item_coment;
        @InjectView(R.id.item_image)
        ImageView item_image;
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_desc)
        TextView item_desc;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
