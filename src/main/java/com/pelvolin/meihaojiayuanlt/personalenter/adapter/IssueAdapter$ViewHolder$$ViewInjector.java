/*
 * Binds the five views of an IssueAdapter.ViewHolder from a row layout when ButterKnife.inject
 * runs for the holder's annotated fields. inject looks up each id as a required view and casts it
 * to the field's type, and reset sets the same five fields back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class IssueAdapter$ViewHolder$$ViewInjector<T extends IssueAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout missing one of these ids fails during
    // inject, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.item_content, "field 'item_content'");
    target.item_content = finder.castView(view, R.id.item_content, "field 'item_content'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_bt, "field 'item_bt'");
    target.item_bt = finder.castView(view, R.id.item_bt, "field 'item_bt'");
    view = finder.findRequiredView(source, R.id.message_imageView1, "field 'message_imageView1'");
    target.message_imageView1 = finder.castView(view, R.id.message_imageView1, "field 'message_imageView1'");
    view = finder.findRequiredView(source, R.id.message_imageView2, "field 'message_imageView2'");
    target.message_imageView2 = finder.castView(view, R.id.message_imageView2, "field 'message_imageView2'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.item_content = null;
    target.item_date = null;
    target.item_bt = null;
    target.message_imageView1 = null;
    target.message_imageView2 = null;
  }
}
