/*
 * Shows submitted messages as rows, each with a status-colored title, a date and up to two
 * thumbnails, taken from IssueResult.DataBean items. The list is held by reference and changed
 * through setList, appendToList and cleanList, each followed by notifyDataSetChanged. Each row's
 * button reports taps through an OnItemChildClickListener to the CallBack given at construction.
 * The ViewHolder is filled by ButterKnife.inject and reused through the view tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.IssueResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IssueAdapter extends BaseAdapter {
    private Context context;
    private CallBack mCallBack;
    private List<IssueResult.DataBean> mList;

    /**
     * This constructor sets no list and no callback, so setList must run before the adapter is
     * asked for rows. Button taps are then ignored.
     */
    public IssueAdapter(Context context){
        this.context =context;
    }

    /**
     * mList is kept by reference, so appendToList and cleanList also change the caller's list.
     */
    public IssueAdapter(List<IssueResult.DataBean> mList, Context context, CallBack callBack) {
        mCallBack = callBack;
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<IssueResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored and triggers no refresh.
     */
    public void appendToList(List<IssueResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<IssueResult.DataBean> getList() {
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
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        IssueResult.DataBean dataBean = mList.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.issue_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The status text is wrapped in a font tag whose color depends on its value, followed by
        // four non-breaking spaces and the title. Html.fromHtml then turns this into styled text.
        // Two exact status labels each have their own color, and any other value gets the third.
        // For example, status S with title T displays as S in color, four spaces, then T.
        String format ="";
        if (TextUtils.equals(dataBean.getMessage_status(), "已审核"))
            format = "<font color='#2cc17b'>"+dataBean.getMessage_status()+"</font>&nbsp;&nbsp;&nbsp;&nbsp;"+dataBean.getMessage_title();
        else if (TextUtils.equals(dataBean.getMessage_status(), "已拒绝"))
            format = "<font color='red'>"+dataBean.getMessage_status()+"</font>&nbsp;&nbsp;&nbsp;&nbsp;"+dataBean.getMessage_title();
        else
            format = "<font color='#ff8c00'>"+dataBean.getMessage_status()+"</font>&nbsp;&nbsp;&nbsp;&nbsp;"+dataBean.getMessage_title();

        holder.item_content.setText(Html.fromHtml(format));
        holder.item_date.setText(dataBean.getMessage_addtime());
        // getMessage_thumb must not return null here, because its size is read without a null
        // check.
        List<IssueResult.DataBean.MessageThumbBean> listImage = dataBean.getMessage_thumb();
        if(listImage.size() > 0){
            // With two or more images only the first two are shown. With exactly one, the second
            // view is hidden so that a recycled row does not keep an old second image.
            if(listImage.size() > 1) {
                holder.message_imageView1.setVisibility(View.VISIBLE);
                holder.message_imageView2.setVisibility(View.VISIBLE);
                Picasso.with(context).load(listImage.get(0).getThumb_url())
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .into(holder.message_imageView1);
                Picasso.with(context).load(listImage.get(1).getThumb_url())
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .into(holder.message_imageView2);
            }else {
                holder.message_imageView1.setVisibility(View.VISIBLE);
                holder.message_imageView2.setVisibility(View.GONE);
                Picasso.with(context).load(listImage.get(0).getThumb_url())
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .into(holder.message_imageView1);
            }
        }else{
            // With no images both views are hidden, which again clears anything left from a
            // recycled row.
            holder.message_imageView1.setVisibility(View.GONE);
            holder.message_imageView2.setVisibility(View.GONE);
        }
        // The callback receives clickIndex 1 and the message id, passed in the parameter named
        // position. A tap is ignored while mCallBack is null.
        holder.item_bt.setOnClickListener(new OnItemChildClickListener(1,dataBean.getMessage_id()));
        return convertView;
    }

    /**
     * Stores the click index and the message id captured at bind time, so a tap reports the item
     * the row showed when it was bound.
     */
    public class OnItemChildClickListener implements View.OnClickListener{
        private int clickIndex;
        private String position;
        public OnItemChildClickListener(int clickIndex, String position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (mCallBack != null) {
                mCallBack.click(clickIndex,position);
            }
        }
    }

    /**
     * Receives the index and the id string stored in the listener. Here the position parameter
     * holds a message id, not a list index.
     */
    public interface CallBack {
        public void click(int clickIndex,String position);
    }

    /**
     * Each inflated row gets one holder, and its constructor lets ButterKnife fill the annotated
     * fields from that row's views.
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

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
