/*
 * Shows a phone directory in which each row has a name, mobile number, avatar and two action
 * buttons. The first row for each sort letter also shows that letter as a header. Headers mark the
 * first occurrence of a letter, so groups appear together only when the list is ordered by sort
 * letter. Button taps go to the CallBack given at construction, with a button index and the row
 * position as a string. updateListView swaps in a new list and redraws.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NetPhoneAdapter extends BaseAdapter {

    public CallBack mcallBack;
    private List<PhoneListResult.DataBean> list;
    private Context mContext;

    /**
     * clickIndex is 1 for item_bt and 2 for item_bt2; position is the row index as a decimal
     * string, e.g. "3".
     */
    public interface CallBack {
        void click(int clickIndex, String position);
    }

    public List<PhoneListResult.DataBean> getList() {
        return list;
    }

    public NetPhoneAdapter(Context context, List<PhoneListResult.DataBean> list, CallBack callBack) {
        mcallBack = callBack;
        this.list = list;
        this.mContext = context;
    }

    public void updateListView(List<PhoneListResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The list must be non-null, since its size is read with no check.
     */
    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int pos, View view, ViewGroup group) {
        final ViewHolder viewHolder;
        final PhoneListResult.DataBean mContent = list.get(pos);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.phonepage_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 每个首字母分组的第一项显示分组标题
        int section = getSectionForPosition(pos);
        // The section is the numeric code of the row's first sort character; the header shows only
        // when this row is the first in the list with that character, e.g. sort letters "A", "A",
        // "B" give headers at positions 0 and 2.
        if (pos == getPositionForSection(section)) {
            viewHolder.item_catalog.setVisibility(View.VISIBLE);
            viewHolder.item_catalog.setText(mContent.getSortLetters());
        } else {
            viewHolder.item_catalog.setVisibility(View.GONE);
        }

        viewHolder.item_name.setText(mContent.getName());
        viewHolder.item_phone.setText(mContent.getMobile());
        viewHolder.item_bt.setVisibility(View.VISIBLE);
        viewHolder.item_bt2.setVisibility(View.VISIBLE);
        // Fresh listeners are attached on every bind, so a recycled row reports its current
        // position rather than the one it was built for.
        viewHolder.item_bt.setOnClickListener(new OnItemChildClickListener(1, "" + pos));
        viewHolder.item_bt2.setOnClickListener(new OnItemChildClickListener(2, "" + pos));
        // Avatars are resized to 80x80 pixels; an empty head_icon loads default_head directly.
        if (!TextUtils.isEmpty(mContent.getHead_icon())) {
            Picasso.with(mContext)
                    .load(mContent.getHead_icon())
                    .resize(80, 80)
                    .error(R.drawable.default_head)
                    .into(viewHolder.item_image);
        } else {
            Picasso.with(mContext)
                    .load(R.drawable.default_head)
                    .resize(80, 80)
                    .into(viewHolder.item_image);
        }
        return view;
    }

    public class OnItemChildClickListener implements View.OnClickListener {

        private int clickIndex;
        private String position;

        public OnItemChildClickListener(int clickIndex, String pos) {
            this.clickIndex = clickIndex;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            mcallBack.click(clickIndex, position);
        }
    }

    /**
     * Scans rows from the top, comparing each row's uppercased first sort character with the
     * section code. Returns the first match, or -1 when no row has it. Every sort string must be
     * non-empty for charAt(0).
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the character code of the first sort letter, e.g. 'B' gives 66.
     */
    public int getSectionForPosition(int position) {
        return this.list.get(position).getSortLetters().charAt(0);
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Takes the first non-space character in uppercase, or "#" when it is not A–Z; e.g. " bob"
     * gives "B" and "1a" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    static class ViewHolder {

        @InjectView(R.id.item_catalog)
        TextView item_catalog;

        @InjectView(R.id.item_id)
        TextView item_id;

        @InjectView(R.id.item_name)
        TextView item_name;

        @InjectView(R.id.item_phone)
        TextView item_phone;

        @InjectView(R.id.item_image)
        ImageView item_image;

        @InjectView(R.id.item_bt)
        ImageView item_bt;

        @InjectView(R.id.item_bt2)
        ImageView item_bt2;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

}
