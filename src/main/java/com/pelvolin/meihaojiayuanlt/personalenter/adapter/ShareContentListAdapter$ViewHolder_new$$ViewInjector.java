/*
 * Binds the eleven fields of ShareContentListAdapter.ViewHolder_new, the holder for type "2"
 * message rows, to views found by id in the row passed as source, and resets them to null. Each
 * pair of calls looks up a required view and then casts it to the field's type. A missing id or a
 * wrong class ends inject with an error naming the field. That error surfaces from
 * ButterKnife.inject in the holder's constructor, on the first getView that inflates
 * item_fragment_message.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareContentListAdapter$ViewHolder_new$$ViewInjector<T extends ShareContentListAdapter.ViewHolder_new> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    // message_imageView1 and message_imageView2 are the two thumbnail slots that getView shows or
    // hides by image count. Both are required here even when a row will hide them.
    view = finder.findRequiredView(source, R.id.message_imageView1, "field 'messageImageView1'");
    target.messageImageView1 = finder.castView(view, R.id.message_imageView1, "field 'messageImageView1'");
    view = finder.findRequiredView(source, R.id.message_imageView2, "field 'messageImageView2'");
    target.messageImageView2 = finder.castView(view, R.id.message_imageView2, "field 'messageImageView2'");
    // message_portrait_image is cast to the de.hdodenhof CircleImageView imported here, which is
    // the type ViewHolder_new declares. The layout must use that same class or the cast fails.
    view = finder.findRequiredView(source, R.id.message_portrait_image, "field 'messagePortraitImage'");
    target.messagePortraitImage = finder.castView(view, R.id.message_portrait_image, "field 'messagePortraitImage'");
    view = finder.findRequiredView(source, R.id.message_username, "field 'messageUsername'");
    target.messageUsername = finder.castView(view, R.id.message_username, "field 'messageUsername'");
    view = finder.findRequiredView(source, R.id.message_sendtime, "field 'messageSendtime'");
    target.messageSendtime = finder.castView(view, R.id.message_sendtime, "field 'messageSendtime'");
    view = finder.findRequiredView(source, R.id.message_position, "field 'messagePosition'");
    target.messagePosition = finder.castView(view, R.id.message_position, "field 'messagePosition'");
    view = finder.findRequiredView(source, R.id.message_comment_num, "field 'messageCommentNum'");
    target.messageCommentNum = finder.castView(view, R.id.message_comment_num, "field 'messageCommentNum'");
    view = finder.findRequiredView(source, R.id.message_view_num, "field 'messageViewNum'");
    target.messageViewNum = finder.castView(view, R.id.message_view_num, "field 'messageViewNum'");
  }

  /**
   * Nulls all eleven fields that inject set.
   */
  @Override
  public void reset(T target) {
    target.image = null;
    target.messageTitle = null;
    target.messageContent = null;
    target.messageImageView1 = null;
    target.messageImageView2 = null;
    target.messagePortraitImage = null;
    target.messageUsername = null;
    target.messageSendtime = null;
    target.messagePosition = null;
    target.messageCommentNum = null;
    target.messageViewNum = null;
  }
}
