/*
 * Binds CourseFragment's logo field to the view with id logo in the inflated layout, failing if
 * that view is absent; reset sets the field back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class CourseFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.CourseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override public void reset(T target) {
    target.logo = null;
  }
}
