/*
 * Binds RemindActivity's header and list views. inject looks up each id in source and casts the
 * view into the matching field on target, and reset nulls the same two fields so the target no
 * longer holds them.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class RemindActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.RemindActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // either view stops inject.
    view = finder.findRequiredView(source, R.id.remindlist_xheader, "field 'remindlist_xheader'");
    target.remindlist_xheader = finder.castView(view, R.id.remindlist_xheader, "field 'remindlist_xheader'");
    view = finder.findRequiredView(source, R.id.remindlist_listview, "field 'remindlist_listview'");
    target.remindlist_listview = finder.castView(view, R.id.remindlist_listview, "field 'remindlist_listview'");
  }

  @Override public void reset(T target) {
    target.remindlist_xheader = null;
    target.remindlist_listview = null;
  }
}
