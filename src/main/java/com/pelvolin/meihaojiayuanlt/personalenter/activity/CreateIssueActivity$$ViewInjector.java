/*
 * Binds the create-issue screen's views to the activity's fields and unbinds them again. inject
 * looks up each required view id in the given source through the Finder, casts the view to the
 * field's declared type and assigns it on the target. reset sets the same thirteen fields back to
 * null. The quoted field names passed with each id are the text the Finder uses in its error
 * message when a view cannot be found or cast.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyGridView;

/**
 * Typed over any subclass of CreateIssueActivity, so one binder serves them all; it assigns the
 * activity's package-visible fields directly, which is why those fields cannot be private.
 */
public class CreateIssueActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity> implements butterknife.ButterKnife.Injector<T> {


  /**
   * Must run after the activity has set its content view, because every lookup searches the
   * source's view tree. Each lookup is required, so a missing id makes the Finder throw instead of
   * leaving the field null. The single view local is reused for each lookup-then-cast pair.
   */
  public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
      View view;

      view = finder.findRequiredView(source, R.id.create_message_xheader, "field 'create_message_xheader'");
      target.create_message_xheader = finder.castView(view, R.id.create_message_xheader, "field 'create_message_xheader'");
      view = finder.findRequiredView(source, R.id.create_message_open_sendmessage, "field 'create_message_open_sendmessage'");
      target.create_message_open_sendmessage = finder.castView(view, R.id.create_message_open_sendmessage, "field 'create_message_open_sendmessage'");
      view = finder.findRequiredView(source, R.id.create_message_address, "field 'create_message_address'");
      target.create_message_address = finder.castView(view, R.id.create_message_address, "field 'create_message_address'");
    view = finder.findRequiredView(source, R.id.imageView_back, "field 'imageView_back'");
    target.imageView_back = finder.castView(view, R.id.imageView_back, "field 'imageView_back'");
      view = finder.findRequiredView(source, R.id.editText_content, "field 'editText_content'");
      target.editText_content = finder.castView(view, R.id.editText_content, "field 'editText_content'");
    view = finder.findRequiredView(source, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    target.createissue_show_photo = finder.castView(view, R.id.createissue_show_photo, "field 'createissue_show_photo'");
    view = finder.findRequiredView(source, R.id.message_header, "field 'messageHeader'");
    target.messageHeader = finder.castView(view, R.id.message_header, "field 'messageHeader'");
    view = finder.findRequiredView(source, R.id.pictrue_layout, "field 'pictrueLayout'");
    target.pictrueLayout = finder.castView(view, R.id.pictrue_layout, "field 'pictrueLayout'");
    view = finder.findRequiredView(source, R.id.thumbnailImageView, "field 'thumbnailImageView'");
    target.thumbnailImageView = finder.castView(view, R.id.thumbnailImageView, "field 'thumbnailImageView'");
    view = finder.findRequiredView(source, R.id.playImageView, "field 'playImageView'");
    target.playImageView = finder.castView(view, R.id.playImageView, "field 'playImageView'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.groupname, "field 'groupname'");
    target.groupname = finder.castView(view, R.id.groupname, "field 'groupname'");
    view = finder.findRequiredView(source, R.id.sendlayout, "field 'sendlayout'");
    target.sendlayout = finder.castView(view, R.id.sendlayout, "field 'sendlayout'");
  }

  /**
   * Clears every field that inject assigned, so the target stops holding the views; the activity's
   * other state, such as the photo list, is left as it is.
   */
  public void reset(T target) {

    target.create_message_xheader = null;
    target.create_message_open_sendmessage = null;
    target.create_message_address = null;
    target.imageView_back = null;
    target.editText_content = null;
    target.createissue_show_photo = null;
    target.messageHeader = null;
    target.pictrueLayout = null;
    target.thumbnailImageView = null;
    target.playImageView = null;
    target.videoLayout = null;
    target.groupname = null;
    target.sendlayout = null;
  }
}
