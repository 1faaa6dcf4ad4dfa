/*
 * Binds the four views of PhoneAdd from its layout and releases them again. inject looks up each
 * id in the source and stops with the quoted field name if the view is missing, then casts it to
 * the field's declared type. reset drops every reference.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class PhoneAdd$$ViewInjector<T extends PhoneAdd> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // castView fails if the view under R.id.top is not an XHeader, so the layout and the field
    // type must change together.
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.add_name, "field 'addName'");
    target.addName = finder.castView(view, R.id.add_name, "field 'addName'");
    view = finder.findRequiredView(source, R.id.add_phone, "field 'addPhone'");
    target.addPhone = finder.castView(view, R.id.add_phone, "field 'addPhone'");
  }

  /**
   * reset has to null each field that inject sets, or the activity keeps holding a stale view.
   */
  @Override public void reset(T target) {
    target.top = null;
    target.headImage = null;
    target.addName = null;
    target.addPhone = null;
  }
}
