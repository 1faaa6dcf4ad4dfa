/*
 * Wires ReportGroupFinishActivity to its layout. inject stores the photo grid, header and content
 * views found in source on target, and attaches to the back image and the publish button listeners
 * that forward the clicked view to target.myOnClick. reset clears only the three stored fields and
 * leaves the listeners in place.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class ReportGroupFinishActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportGroupFinishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    target.createissue_show_photo = finder.castView(view, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    view = finder.findRequiredView(source, R.id.create_message_xheader, "field 'create_message_xheader'");
    target.create_message_xheader = finder.castView(view, R.id.create_message_xheader, "field 'create_message_xheader'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // Looked up only to receive a click listener and never stored on target, which is why its
    // description names a method.
    view = finder.findRequiredView(source, R.id.imageView_back, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener suppresses rapid repeat clicks; both buttons share myOnClick,
        // which branches on the view's id.
        @Override public void doClick(
          View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publish, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.createissue_show_photo = null;
    target.create_message_xheader = null;
    target.content = null;
  }
}
