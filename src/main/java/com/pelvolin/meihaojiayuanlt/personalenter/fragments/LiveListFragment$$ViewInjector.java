/*
 * Binds LiveListFragment's views from an inflated layout. inject looks up the tab strip, pager,
 * back button and publish button by id and stores them in the fragment's public fields. It then
 * gives both buttons a debounced click listener that passes the clicked view to
 * butterKnifeOnClick, which tells them apart by id. reset clears the four fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class LiveListFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pagerTitle, "field 'pagerTitle'");
    target.pagerTitle = finder.castView(view, R.id.pagerTitle, "field 'pagerTitle'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imageView_back, "field 'backBtn' and method 'butterKnifeOnClick'");
    target.backBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_publish, "field 'pubBtn' and method 'butterKnifeOnClick'");
    target.pubBtn = view;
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
    target.pagerTitle = null;
    target.viewPager = null;
    target.backBtn = null;
    target.pubBtn = null;
  }
}
