/*
 * Fills ReplyAdapter.ViewHolder's five view fields from a row by id. ButterKnife.inject(this,
 * view), called in the holder's constructor, uses this injector to bind them.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class ReplyAdapter$ViewHolder$$ViewInjector<T extends ReplyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout. castView fails the same way when a view has the wrong type. So reply_item must hold
   * all five ids, each with a matching view type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_content, "field 'item_content'");
    target.item_content = (TextView) finder.castView(view, R.id.item_content, "field 'item_content'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = (TextView) finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_bt, "field 'item_bt'");
    target.item_bt = (TextView) finder.castView(view, R.id.item_bt, "field 'item_bt'");
    view = finder.findRequiredView(source, R.id.message_imageView1, "field 'message_imageView1'");
    target.message_imageView1 = (ImageView) finder.castView(view, R.id.message_imageView1, "field 'message_imageView1'");
    view = finder.findRequiredView(source, R.id.message_imageView2, "field 'message_imageView2'");
    target.message_imageView2 = (ImageView) finder.castView(view, R.id.message_imageView2, "field 'message_imageView2'");
  }

  /**
   * Nulls every field so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.item_content = null;
    target.item_date = null;
    target.item_bt = null;
    target.message_imageView1 = null;
    target.message_imageView2 = null;
  }
}
