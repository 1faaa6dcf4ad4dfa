/*
 * Binds the seven view fields of a CommentAdapter row holder to views in the inflated row, and
 * clears them again. inject looks up each id in the source view, casts it to the field's type and
 * stores it on the target, while reset sets the same seven fields back to null.
 * CommentAdapter.ViewHolder reaches inject through ButterKnife.inject, so every id here must exist
 * in comment_item with a matching view type.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$ViewHolder$$ViewInjector<T extends CommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with an error quoting the field description
   * when an id is absent, and castView does the same when the view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    target.head_image = (CircleImageView) finder.castView(view, R.id.head_image, "field 'head_image'");
    view = (View) finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.item_name, "field 'item_name'");
    view = (View) finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = (TextView) finder.castView(view, R.id.item_date, "field 'item_date'");
    view = (View) finder.findRequiredView(source, R.id.item_coment, "field 'item_coment'");
    target.item_coment = (TextView) finder.castView(view, R.id.item_coment, "field 'item_coment'");
    view = (View) finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = (ImageView) finder.castView(view, R.id.item_image, "field 'item_image'");
    view = (View) finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = (TextView) finder.castView(view, R.id.item_title, "field 'item_title'");
    view = (View) finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = (TextView) finder.castView(view, R.id.item_desc, "field 'item_desc'");
  }

  @Override public void reset(T target) {
    target.head_image = null;
    target.item_name = null;
    target.item_date = null;
    target.item_coment = null;
    target.item_image = null;
    target.item_title = null;
    target.item_desc = null;
  }
}
