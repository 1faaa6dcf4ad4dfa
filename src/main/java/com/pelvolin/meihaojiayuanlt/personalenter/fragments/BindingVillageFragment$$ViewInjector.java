/*
 * Binds the six views of BindingVillageFragment from the source onto its fields and clears them
 * again. It looks each one up by its resource id and casts it to the field's declared type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BindingVillageFragment$$ViewInjector<T extends BindingVillageFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout without one of these ids fails here.
   * castView then converts the view to the field's type, which is PullToRefreshListView for
   * villageListview and TextView for the rest.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.village_listview, "field 'villageListview'");
    target.villageListview = finder.castView(view, R.id.village_listview, "field 'villageListview'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.county, "field 'county'");
    target.county = finder.castView(view, R.id.county, "field 'county'");
    view = finder.findRequiredView(source, R.id.towns, "field 'towns'");
    target.towns = finder.castView(view, R.id.towns, "field 'towns'");
    view = finder.findRequiredView(source, R.id.village, "field 'village'");
    target.village = finder.castView(view, R.id.village, "field 'village'");
  }

  /**
   * Clears every field that inject sets, so the target holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.villageListview = null;
    target.confirm = null;
    target.city = null;
    target.county = null;
    target.towns = null;
    target.village = null;
  }
}
