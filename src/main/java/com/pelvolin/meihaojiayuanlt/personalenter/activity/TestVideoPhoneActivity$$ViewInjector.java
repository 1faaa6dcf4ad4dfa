/*
 * Binds the content and ceshi text views of a TestVideoPhoneActivity layout to its fields by id,
 * and clears both on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class TestVideoPhoneActivity$$ViewInjector<T extends TestVideoPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both ids are required, so a layout missing either fails at inject time.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.ceshi, "field 'ceshi'");
    target.ceshi = finder.castView(view, R.id.ceshi, "field 'ceshi'");
  }

  /**
   * The fields are nulled in reset.
   */
  @Override public void reset(T target) {
    target.content = null;
    target.ceshi = null;
  }
}
