/*
 * Binds TIMCommentFragment's emptyContent TextView from the inflated view when ButterKnife injects
 * the fragment, and clears that reference on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class TIMCommentFragment$$ViewInjector<T extends TIMCommentFragment>
        implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent, so the layout passed in must contain
   * emptyContent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyContent, "field 'emptyContent'");
    target.emptyContent = (TextView) finder.castView(view, R.id.emptyContent, "field 'emptyContent'");
  }

  @Override public void reset(T target) {
    target.emptyContent = null;
  }
}
