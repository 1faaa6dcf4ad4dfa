/*
 * Backs a ListView of call records: each row shows a name, phone number and time, an icon for the
 * call direction and a round head picture. The record list is held by reference and is swapped,
 * extended or cleared through setList, appendToList and cleanList, each followed by
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder stored in the view tag.
 * It sets every field on each call, so old values never carry over into a reused row.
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
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunicateAdapter extends BaseAdapter {
    private Context context;
    private List<NetRecordResult.DataBean> mList;

    /**
     * mList stays null here, so setList has to come before getCount, appendToList or cleanList.
     */
    public CommunicateAdapter(Context context) {
        this.context = context;

    }

    public CommunicateAdapter(List<NetRecordResult.DataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * The given list is stored, not copied, so appendToList and cleanList then modify the caller's
     * list too.
     */
    public void setList(List<NetRecordResult.DataBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();

    }

    /**
     * Null input is skipped without a redraw.
     */
    public void appendToList(List<NetRecordResult.DataBean> lists) {
        if (lists != null) {
            this.mList.addAll(lists);
            this.notifyDataSetChanged();
        }

    }

    public List<NetRecordResult.DataBean> getList() {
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
        // The position doubles as the id, so ids are not tied to particular records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NetRecordResult.DataBean dataBean = mList.get(position);
        ViewHolder holder = null;
        // Only a freshly inflated row needs its views bound; a recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.communicate_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_name.setText(dataBean.getUser_name());
        holder.item_phone.setText(dataBean.getUser_mobile());
        holder.item_time.setText(dataBean.getUser_time());
        // The call type is compared as a string: "1" shows call_out and "2" shows call_in. Any
        // other value, including null, clears the icon view.
        if (TextUtils.equals(dataBean.getUser_call_type(), "1")) {
            Picasso.with(context).load(R.drawable.call_out).into(holder.item_image2);
        } else if (TextUtils.equals(dataBean.getUser_call_type(), "2")) {
            Picasso.with(context).load(R.drawable.call_in).into(holder.item_image2);
        } else {
            Picasso.with(context).cancelRequest(holder.item_image2);
            holder.item_image2.setImageDrawable(null);
        }

        // With a URL, the 80 by 80 picture shows call_head while loading and again if the load
        // fails. With no URL, call_head itself is loaded at that size, so a recycled row's old
        // picture is replaced either way.
        if (!TextUtils.isEmpty(dataBean.getUser_head_icon())) {
            String url = dataBean.getUser_head_icon();
            Picasso.with(context)
                    .load(url)
                    .resize(80, 80)
                    .placeholder(R.drawable.call_head)
                    .error(R.drawable.call_head)
                    .into(holder.item_image);
        } else {
            Picasso.with(context).load(R.drawable.call_head).resize(80, 80).into(holder.item_image);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_image)
        CircleImageView item_image;
        @InjectView(R.id.item_name)
        TextView item_name;
        @InjectView(R.id.item_phone)
        TextView item_phone;
        @InjectView(R.id.item_image2)
        ImageView item_image2;
        @InjectView(R.id.item_time)
        TextView item_time;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
