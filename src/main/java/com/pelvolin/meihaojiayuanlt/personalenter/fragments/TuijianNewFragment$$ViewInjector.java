/*
 * Binds views from the fragment's inflated layout to the fragment. inject looks up each view by id
 * through the Finder and stores search and searchContainer on the target. It gives seven views a
 * click listener that calls the one target.butterKnife(View) handler, which then picks its action
 * by view id. reset clears only the two stored fields and leaves the listeners on the views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class TuijianNewFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianNewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method that need this id, so a lookup failure
    // on a layout without it points at what required the view.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'butterKnife'");
    target.search = view;
    // The library base class routes clicks to doClick instead of onClick and drops rapid repeat
    // clicks, so a double tap does not open a screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = view;
    // newsSwitcher, searchNew and btn_001 to btn_004 get only a click listener and no field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.newsSwitcher, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.searchNew, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_001, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_002, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_003, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_004, "method 'butterKnife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.butterKnife(v);
        }
      });
  }

  /**
   * Nulls exactly the two fields that inject assigned, so the target stops holding those views.
   */
  @Override public void reset(T target) {
    target.search = null;
    target.searchContainer = null;
  }
}
