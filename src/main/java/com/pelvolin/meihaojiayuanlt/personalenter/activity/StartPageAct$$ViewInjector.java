/*
 * Binds the version_bt view in a StartPageAct layout to its versionBt field, and clears that field
 * again on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class StartPageAct$$ViewInjector<T extends StartPageAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so versionBt is never left
    // silently null after inject.
    view = finder.findRequiredView(source, R.id.version_bt, "field 'versionBt'");
    target.versionBt = finder.castView(view, R.id.version_bt, "field 'versionBt'");
  }

  @Override public void reset(T target) {
    target.versionBt = null;
  }
}
