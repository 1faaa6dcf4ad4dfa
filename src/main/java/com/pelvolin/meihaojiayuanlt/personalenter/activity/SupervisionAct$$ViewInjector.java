/*
 * Binds the header, pull-to-refresh list and empty-state text of a SupervisionAct layout to its
 * fields by view id, and nulls all three on reset. Each id is looked up in the given source and
 * then cast to the field's type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SupervisionAct$$ViewInjector<T extends SupervisionAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these three ids fails at inject time
    // rather than later.
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
    target.emptyValue = finder.castView(view, R.id.empty_value, "field 'emptyValue'");
  }

  /**
   * Reset drops the references so the target no longer holds views of a layout it has left.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.listView = null;
    target.emptyValue = null;
  }
}
