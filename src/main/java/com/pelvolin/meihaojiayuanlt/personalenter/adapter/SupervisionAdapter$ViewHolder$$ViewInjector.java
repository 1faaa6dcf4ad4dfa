/*
 * Fills the eight view fields of SupervisionAdapter.ViewHolder from a row view and clears them
 * again. ButterKnife.inject, called in the holder's constructor, runs inject, which looks up each
 * id in source. If a view is absent it fails with an error naming the field; otherwise it casts
 * the view to the field's type. reset sets every field back to null so the holder no longer refers
 * to the row's views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class SupervisionAdapter$ViewHolder$$ViewInjector<T extends SupervisionAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.s_item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.s_item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.s_item_time, "field 'item_time'");
    target.item_time = finder.castView(view, R.id.s_item_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.s_radioBt1, "field 'radioBt1'");
    target.radioBt1 = finder.castView(view, R.id.s_radioBt1, "field 'radioBt1'");
    view = finder.findRequiredView(source, R.id.s_radioBt2, "field 'radioBt2'");
    target.radioBt2 = finder.castView(view, R.id.s_radioBt2, "field 'radioBt2'");
    view = finder.findRequiredView(source, R.id.s_radioBt3, "field 'radioBt3'");
    target.radioBt3 = finder.castView(view, R.id.s_radioBt3, "field 'radioBt3'");
    view = finder.findRequiredView(source, R.id.s_radioBt4, "field 'radioBt4'");
    target.radioBt4 = finder.castView(view, R.id.s_radioBt4, "field 'radioBt4'");
    view = finder.findRequiredView(source, R.id.s_ok, "field 's_ok'");
    target.s_ok = finder.castView(view, R.id.s_ok, "field 's_ok'");
  }

  @Override public void reset(T target) {
    target.item_title = null;
    target.item_time = null;
    target.radioGroup = null;
    target.radioBt1 = null;
    target.radioBt2 = null;
    target.radioBt3 = null;
    target.radioBt4 = null;
    target.s_ok = null;
  }
}
