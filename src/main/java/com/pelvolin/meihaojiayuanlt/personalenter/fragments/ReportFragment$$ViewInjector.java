/*
 * Binds ReportFragment's RadioGroup field by id and routes clicks on the back view to myOnClick.
 * reset clears only the field, because the click listener lives on the view itself.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

// Generated code from Butter Knife. Do not modify!
public class ReportFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.ReportFragment> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("all")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id "type" fills the field named types.
    view = finder.findRequiredView(source, R.id.type, "field 'types'");
    target.types = finder.castView(view, R.id.type, "field 'types'");
    view = finder.findRequiredView(source, R.id.back, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  @Override @SuppressWarnings("all")
  public void reset(T target) {
    target.types = null;
  }
}
