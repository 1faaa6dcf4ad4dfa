/*
 * Binds the five view fields of TxlBookAdapter.ViewHolder from a row view when ButterKnife.inject
 * runs in the holder's constructor, and nulls them again in reset. Each lookup fails with an error
 * naming the field if the id is missing, and otherwise casts the view to the field's type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class TxlBookAdapter$ViewHolder$$ViewInjector<T extends TxlBookAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_catalog, "field 'item_catalog'");
    target.item_catalog = finder.castView(view, R.id.item_catalog, "field 'item_catalog'");
    // The field user_id is filled from the view with id item_id; the error text uses the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.item_id, "field 'user_id'");
    target.user_id = finder.castView(view, R.id.item_id, "field 'user_id'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.item_phone, "field 'item_phone'");
    target.item_phone = finder.castView(view, R.id.item_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
  }

  @Override public void reset(T target) {
    target.item_catalog = null;
    target.user_id = null;
    target.item_name = null;
    target.item_phone = null;
    target.item_image = null;
  }
}
