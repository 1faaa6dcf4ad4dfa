/*
 * Reuses NetPhoneAdapter's rows as they are and only hides both per-row buttons, which leaves the
 * whole row as the only tap target.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;

import java.util.List;

/**
 * 电话黄页列表：与 NetPhoneAdapter 相同的首字母分组，点击整行拨号，不显示行内按钮
 */
public class PhonePageAdapter extends NetPhoneAdapter {

    public PhonePageAdapter(Context context, List<PhoneListResult.DataBean> list) {
        super(context, list, null);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        view = super.getView(pos, view, parent);
        // Relies on the superclass having set a ViewHolder as the row's tag. The buttons are
        // hidden on every call because recycled rows keep their earlier visibility.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.item_bt.setVisibility(View.GONE);
        viewHolder.item_bt2.setVisibility(View.GONE);
        return view;
    }
}
