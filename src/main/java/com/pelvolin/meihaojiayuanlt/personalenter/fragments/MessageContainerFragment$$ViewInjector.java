/*
 * Looks up image_screach in the inflated layout, failing with the quoted description if it is
 * missing, and stores it in MessageContainerFragment.imageScreach; reset sets that field back to
 * null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class MessageContainerFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_screach, "field 'imageScreach'");
    target.imageScreach = finder.castView(view, R.id.image_screach, "field 'imageScreach'");
  }

  @Override public void reset(T target) {
    target.imageScreach = null;
  }
}
