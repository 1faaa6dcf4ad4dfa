/*
 * Binds CourseAdapter.ViewHolder's item_title and item_image to views of the inflated row, and
 * reset nulls them. Either lookup fails with the quoted field description if its id is missing
 * from courser_item or its view has another type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class CourseAdapter$ViewHolder$$ViewInjector<T extends CourseAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = (TextView) finder.castView(view, R.id.item_title, "field 'item_title'");
    view = (View) finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = (ImageView) finder.castView(view, R.id.item_image, "field 'item_image'");
  }

  @Override public void reset(T target) {
    target.item_title = null;
    target.item_image = null;
  }
}
