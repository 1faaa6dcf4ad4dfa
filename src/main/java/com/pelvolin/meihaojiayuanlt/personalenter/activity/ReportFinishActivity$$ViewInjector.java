/*
 * Wires ReportFinishActivity to its layout. inject finds the photo grid, header and content views
 * in source and stores them on target, then gives the back image and the publish button listeners
 * that call target.myOnClick. reset nulls only the three stored views; the listeners stay on their
 * views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class ReportFinishActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportFinishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    target.createissue_show_photo = finder.castView(view, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    view = finder.findRequiredView(source, R.id.create_message_xheader, "field 'create_message_xheader'");
    target.create_message_xheader = finder.castView(view, R.id.create_message_xheader, "field 'create_message_xheader'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // This view is looked up only to attach a listener and is never stored, hence the method
    // description rather than a field one.
    view = finder.findRequiredView(source, R.id.imageView_back, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view
        // on; myOnClick tells back from publish by that view's id.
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
