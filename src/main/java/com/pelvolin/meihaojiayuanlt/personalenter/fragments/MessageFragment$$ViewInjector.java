/*
 * Binds MessageFragment's three view fields by looking each one up by resource id in the inflated
 * source, and sets them back to null on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description if the id is
    // absent, and castView fails if the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.message_listview, "field 'message_listview'");
    target.message_listview = finder.castView(view, R.id.message_listview, "field 'message_listview'");
    view = finder.findRequiredView(source, R.id.message_xheader, "field 'message_xheader'");
    target.message_xheader = finder.castView(view, R.id.message_xheader, "field 'message_xheader'");
    view = finder.findRequiredView(source, R.id.message_open_sendmessage, "field 'message_open_sendmessage'");
    target.message_open_sendmessage = finder.castView(view, R.id.message_open_sendmessage, "field 'message_open_sendmessage'");
  }

  /**
   * After reset the fragment holds no references to the old view tree.
   */
  @Override public void reset(T target) {
    target.message_listview = null;
    target.message_xheader = null;
    target.message_open_sendmessage = null;
  }
}
