/*
 * Shows notice entries as rows with a title whose opening characters are coloured, the notice
 * date, and a detail button visible only when the entry's show-detail flag is "1". setList swaps
 * the list, appendToList extends it and cleanList empties it, each notifying the ListView. getView
 * reads the same list by position. Row views are reused through a ButterKnife-injected ViewHolder
 * stored as the view's tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.WarmResult;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;

import java.util.List;

public class WarmAdapter extends BaseAdapter {
    /**
     * This constructor leaves mList unset, so setList must be called before getCount, appendToList
     * or cleanList.
     */
    public WarmAdapter(Context context) {
        this.context = context;
    }

    private List<WarmResult.DataBean> mList;

    public WarmAdapter(List<WarmResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<WarmResult.DataBean> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    /**
     * A null page is ignored. Otherwise the entries are added to the end of the current list in
     * place.
     */
    public void appendToList(List<WarmResult.DataBean> lists) {
        if (lists == null) {
            return;
        }
        mList.addAll(lists);
        notifyDataSetChanged();
    }

    public List<WarmResult.DataBean> getList() {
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

    private Context context;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarmResult.DataBean item = mList.get(position);
        ViewHolder holder;
        // On first use of a row view, this inflates warm_item and has ButterKnife bind the
        // holder's fields to it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.warm_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.wart_title.setText(createContent(item));
        holder.wart_date.setText(item.getNotice_addtime());
        // TextUtils.equals accepts a null flag, which counts as not "1" and hides the button.
        if(TextUtils.equals("1",item.getNotice_show_detail())){
            holder.wart_bt.setVisibility(View.VISIBLE);
        }else{
            holder.wart_bt.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.wart_title)
        TextView wart_title;
        @InjectView(R.id.wart_date)
        TextView wart_date;
        @InjectView(R.id.wart_bt)
        TextView wart_bt;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Builds the title text. Non-empty content gets the textname_color span over its start, so
     * "Notice text" colours "Noti" and a three-character content is coloured in full. Empty or
     * null content falls back to the string returned by MyTextUtils.getNotNullString.
     */
    private Spannable createContent(WarmResult.DataBean item) {
        String replyContent = MyTextUtils.getNotNullString("" + item.getNotice_content());
        Spannable spannable;
        if (!TextUtils.isEmpty(item.getNotice_content())) {
            spannable = new SpannableString(item.getNotice_content());
            ForegroundColorSpan span = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.textname_color));
            // colour at most the first four characters
            spannable.setSpan(span, 0, Math.min(4, spannable.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(replyContent);
        }
        return spannable;
    }
}
