/*
 * Binds CommunicateFragment's eight view fields to views in the inflated layout and clears them
 * again. inject looks up each required view by id, casts it to the field's type and stores it on
 * the target. The two menu buttons also get a debouncing click listener that forwards to the
 * fragment's onClick. reset nulls the same fields, so the fragment can use them only between
 * inject and reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CommunicateFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.CommunicateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.com_menu1, "field 'comMenu1' and method 'onClick'");
    target.comMenu1 = finder.castView(view, R.id.com_menu1, "field 'comMenu1'");
    // The debouncing listener drops a second click that arrives before the first has been
    // processed, then hands the clicked view to the fragment's shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.com_menu2, "field 'comMenu2' and method 'onClick'");
    target.comMenu2 = finder.castView(view, R.id.com_menu2, "field 'comMenu2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
    target.emptyValue = finder.castView(view, R.id.empty_value, "field 'emptyValue'");
    view = finder.findRequiredView(source, R.id.back_title, "field 'back_title'");
    target.back_title = finder.castView(view, R.id.back_title, "field 'back_title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.liner_c, "field 'linerC'");
    target.linerC = finder.castView(view, R.id.liner_c, "field 'linerC'");
  }

  /**
   * Nulls exactly the fields inject set; it runs through ButterKnife.reset when the fragment's
   * view is destroyed.
   */
  @Override public void reset(T target) {
    target.comMenu1 = null;
    target.comMenu2 = null;
    target.listView = null;
    target.scrollView = null;
    target.emptyValue = null;
    target.back_title = null;
    target.back = null;
    target.linerC = null;
  }
}
