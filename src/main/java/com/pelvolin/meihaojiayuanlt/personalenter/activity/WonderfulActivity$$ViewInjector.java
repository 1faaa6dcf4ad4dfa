/*
 * Binds each of the nine view fields of a WonderfulActivity to the view with the matching resource
 * id found in the given source, and can clear them again. inject looks up every id through the
 * finder as a required view, casts it to the field's declared type and stores it on the target.
 * The text label in each call names the field, so the finder can report which one failed when a
 * lookup or cast fails. reset sets the same nine fields back to null, so it belongs after inject,
 * and the target must not touch those views afterwards.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class WonderfulActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.WonderfulActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, and a required view that cannot be found stops the run at that
   * point. Earlier fields are then set and later ones are left unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack'");
    target.imageViewBack = finder.castView(view, R.id.imageView_back, "field 'imageViewBack'");
    view = finder.findRequiredView(source, R.id.create_message_xheader, "field 'createMessageXheader'");
    target.createMessageXheader = finder.castView(view, R.id.create_message_xheader, "field 'createMessageXheader'");
    view = finder.findRequiredView(source, R.id.create_message_open_sendmessage, "field 'createMessageOpenSendmessage'");
    target.createMessageOpenSendmessage = finder.castView(view, R.id.create_message_open_sendmessage, "field 'createMessageOpenSendmessage'");
    view = finder.findRequiredView(source, R.id.message_header, "field 'messageHeader'");
    target.messageHeader = finder.castView(view, R.id.message_header, "field 'messageHeader'");
    view = finder.findRequiredView(source, R.id.wonderfnlcontent, "field 'wonderfnlcontent'");
    target.wonderfnlcontent = finder.castView(view, R.id.wonderfnlcontent, "field 'wonderfnlcontent'");
    view = finder.findRequiredView(source, R.id.editText_content, "field 'editTextContent'");
    target.editTextContent = finder.castView(view, R.id.editText_content, "field 'editTextContent'");
    view = finder.findRequiredView(source, R.id.addcontent, "field 'addcontent'");
    target.addcontent = finder.castView(view, R.id.addcontent, "field 'addcontent'");
    view = finder.findRequiredView(source, R.id.groupname, "field 'groupname'");
    target.groupname = finder.castView(view, R.id.groupname, "field 'groupname'");
    view = finder.findRequiredView(source, R.id.sendlayout, "field 'sendlayout'");
    target.sendlayout = finder.castView(view, R.id.sendlayout, "field 'sendlayout'");
  }

  /**
   * Nulls exactly the fields that inject set, so the target no longer holds views from its old
   * layout.
   */
  @Override public void reset(T target) {
    target.imageViewBack = null;
    target.createMessageXheader = null;
    target.createMessageOpenSendmessage = null;
    target.messageHeader = null;
    target.wonderfnlcontent = null;
    target.editTextContent = null;
    target.addcontent = null;
    target.groupname = null;
    target.sendlayout = null;
  }
}
