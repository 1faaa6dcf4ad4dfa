/*
 * Binds the five view fields of a CommunicateAdapter row holder to views in the row layout, and
 * reset clears them again. Each id is found with findRequiredView and cast with castView; either
 * call fails with the quoted field description if the view is missing or of another type. It runs
 * when CommunicateAdapter.ViewHolder calls ButterKnife.inject, so ids and types must match
 * communicate_item.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunicateAdapter$ViewHolder$$ViewInjector<T extends CommunicateAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = (CircleImageView) finder.castView(view, R.id.item_image, "field 'item_image'");
    view = (View) finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.item_name, "field 'item_name'");
    view = (View) finder.findRequiredView(source, R.id.item_phone, "field 'item_phone'");
    target.item_phone = (TextView) finder.castView(view, R.id.item_phone, "field 'item_phone'");
    view = (View) finder.findRequiredView(source, R.id.item_image2, "field 'item_image2'");
    target.item_image2 = (ImageView) finder.castView(view, R.id.item_image2, "field 'item_image2'");
    view = (View) finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
    target.item_time = (TextView) finder.castView(view, R.id.item_time, "field 'item_time'");
  }

  @Override public void reset(T target) {
    target.item_image = null;
    target.item_name = null;
    target.item_phone = null;
    target.item_image2 = null;
    target.item_time = null;
  }
}
