/*
 * Binds the three views of a Groupdynamics screen: inject looks up each required ID in the source
 * and casts the view into the matching field, and reset sets those fields back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class Groupdynamics$$ViewInjector<T extends Groupdynamics> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the ID is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.dynamicslist, "field 'dynamicslist'");
    target.dynamicslist = finder.castView(view, R.id.dynamicslist, "field 'dynamicslist'");
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.dynamicslist = null;
    target.release = null;
    target.header = null;
  }
}
