package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 电话黄页列表，按首字母分组（列表须已按首字母排序），点击整行拨号，不显示行内按钮
 */
public class PhonePageAdapter extends BaseAdapter {

    private Context mContext;
    private List<PhoneListResult.DataBean> list;

    public PhonePageAdapter(Context context, List<PhoneListResult.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public List<PhoneListResult.DataBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        PhoneListResult.DataBean item = list.get(pos);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.phonepage_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 每个首字母分组的第一项显示分组标题
        int section = getSectionForPosition(pos);
        if (pos == getPositionForSection(section)) {
            viewHolder.item_catalog.setVisibility(View.VISIBLE);
            viewHolder.item_catalog.setText(item.getSortLetters());
        } else {
            viewHolder.item_catalog.setVisibility(View.GONE);
        }
        viewHolder.item_name.setText(item.getName());
        viewHolder.item_phone.setText(item.getMobile());
        viewHolder.item_bt.setVisibility(View.GONE);
        viewHolder.item_bt2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getHead_icon())) {
            Picasso.with(mContext)
                    .load(item.getHead_icon())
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

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有时返回 -1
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

    static class ViewHolder {
        TextView item_catalog;
        TextView item_name;
        TextView item_phone;
        ImageView item_image;
        ImageView item_bt;
        ImageView item_bt2;

        ViewHolder(View view) {
            item_catalog = (TextView) view.findViewById(R.id.item_catalog);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_phone = (TextView) view.findViewById(R.id.item_phone);
            item_image = (ImageView) view.findViewById(R.id.item_image);
            item_bt = (ImageView) view.findViewById(R.id.item_bt);
            item_bt2 = (ImageView) view.findViewById(R.id.item_bt2);
        }
    }
}
