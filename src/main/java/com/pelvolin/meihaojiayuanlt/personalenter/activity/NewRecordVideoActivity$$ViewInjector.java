/*
 * Binds NewRecordVideoActivity's progress bar and circular record button from the layout into its
 * fields. Each view is found with findRequiredView and cast with castView, which raise an error
 * naming the field if it is missing or of the wrong type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.view.ProgressView;

import sz.itguy.wxlikevideo.views.CircleBackgroundTextView;

public class NewRecordVideoActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.NewRecordVideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = (ProgressView) finder.castView(view, R.id.progressView, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.button_start, "field 'buttonStart'");
    target.buttonStart = (CircleBackgroundTextView) finder.castView(view, R.id.button_start, "field 'buttonStart'");
  }

  /**
   * Nulls the two references inject set.
   */
  @Override public void reset(T target) {
    target.progressView = null;
    target.buttonStart = null;
  }
}
