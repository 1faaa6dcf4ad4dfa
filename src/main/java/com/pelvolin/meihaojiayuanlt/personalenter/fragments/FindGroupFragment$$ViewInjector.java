/*
 * Binds FindGroupFragment's `search` field and sends clicks on the back and createGroup views to
 * butterKnifeOnClick.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class FindGroupFragment$$ViewInjector<T extends FindGroupFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.back, "method 'butterKnifeOnClick'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.createGroup, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
  }

  /**
   * Clears the binding so the fragment stops holding the view.
   */
  @Override public void reset(T target) {
    target.search = null;
  }
}
