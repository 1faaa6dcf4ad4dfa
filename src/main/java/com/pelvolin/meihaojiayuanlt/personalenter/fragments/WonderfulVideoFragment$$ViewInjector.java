/*
 * Wires the back view of a WonderfulVideoFragment: inject finds it by id, failing if it is absent,
 * and routes its clicks through a debouncing listener to butterKnifeOnClick. No field is bound, so
 * reset has nothing to clear.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class WonderfulVideoFragment$$ViewInjector<T extends WonderfulVideoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
