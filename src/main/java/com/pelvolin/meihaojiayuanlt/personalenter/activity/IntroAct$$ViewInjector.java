/*
 * Binds the About screen's header and text views into an IntroAct: inject casts each required view
 * into its field, and reset nulls both fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class IntroAct$$ViewInjector<T extends IntroAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head field is bound from the layout ID top, not from an ID matching the field's name.
    view = finder.findRequiredView(source, R.id.top, "field 'head'");
    target.head = finder.castView(view, R.id.top, "field 'head'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
  }

  @Override public void reset(T target) {
    target.head = null;
    target.intro = null;
  }
}
