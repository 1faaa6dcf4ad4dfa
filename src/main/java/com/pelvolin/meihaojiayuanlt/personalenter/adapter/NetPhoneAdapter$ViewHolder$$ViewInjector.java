/*
 * Binds the seven view fields of NetPhoneAdapter.ViewHolder to the views with matching ids inside
 * a row, using ButterKnife's Finder. inject looks each id up as a required view, so a row layout
 * missing one fails at bind time with that field named in the message. reset nulls every field
 * again.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class NetPhoneAdapter$ViewHolder$$ViewInjector<T extends NetPhoneAdapter.ViewHolder> implements ButterKnife.Injector<T>{
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view by id, then castView converts it to the field's declared
        // type, TextView or ImageView.
        view = (View) finder.findRequiredView(source, R.id.item_catalog,"field 'item_catalog'");
        target.item_catalog = finder.castView(view, R.id.item_catalog,"field 'item_catalog'");
        view = (View) finder.findRequiredView(source, R.id.item_id,"field 'item_id'");
        target.item_id = finder.castView(view, R.id.item_id,"field 'item_id'");
        view = (View) finder.findRequiredView(source, R.id.item_name,"field 'item_name'");
        target.item_name = finder.castView(view, R.id.item_name,"field 'item_name'");
        view = (View) finder.findRequiredView(source, R.id.item_phone,"field 'item_phone'");
        target.item_phone = finder.castView(view, R.id.item_phone,"field 'item_phone'");
        view = (View) finder.findRequiredView(source, R.id.item_image,"field 'item_image'");
        target.item_image = finder.castView(view, R.id.item_image,"field 'item_image'");
        view = (View) finder.findRequiredView(source, R.id.item_bt,"field 'item_bt'");
        target.item_bt = finder.castView(view, R.id.item_bt,"field 'item_bt'");
        view = (View) finder.findRequiredView(source, R.id.item_bt2,"field 'item_bt2'");
        target.item_bt2 = finder.castView(view, R.id.item_bt2,"field 'item_bt2'");
    }

    /**
     * Clears every reference so the holder no longer points at the row's views.
     */
    @Override public void reset(T target) {
        target.item_catalog = null;
        target.item_id = null;
        target.item_name = null;
        target.item_phone = null;
        target.item_image = null;
        target.item_bt = null;
        target.item_bt2 = null;
    }
}
