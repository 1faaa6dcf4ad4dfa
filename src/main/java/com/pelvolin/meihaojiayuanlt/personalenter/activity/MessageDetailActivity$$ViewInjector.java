/*
 * Binds the views of MessageDetailActivity's layout to its fields, and clears them again. inject
 * looks up each id under source, fails if any is absent, casts the view to the field's declared
 * type and stores it on target. reset sets the same eighteen fields back to null. inject must run
 * before the activity reads any of these fields, and after reset any use of them throws.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class MessageDetailActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the Finder searches, here the activity passed to ButterKnife.inject(this).
   * The order of the lookups does not change the result, because each pair of lines touches only
   * one field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the layout has no view with this
    // id. A layout that drops one of these ids therefore fails at inject time, not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.message_detail_xheader, "field 'message_detail_xheader'");
    // castView converts the view to the field's type. An id whose view is of another class, such
    // as a TextView where the field expects a WebView, also fails here with the same description.
    target.message_detail_xheader = finder.castView(view, R.id.message_detail_xheader, "field 'message_detail_xheader'");
    view = finder.findRequiredView(source, R.id.message_detail_back, "field 'message_detail_back'");
    target.message_detail_back = finder.castView(view, R.id.message_detail_back, "field 'message_detail_back'");
    view = finder.findRequiredView(source, R.id.message_detail_scrollview, "field 'message_detail_scrollview'");
    target.message_detail_scrollview = finder.castView(view, R.id.message_detail_scrollview, "field 'message_detail_scrollview'");
    view = finder.findRequiredView(source, R.id.message_portrait_image, "field 'message_portrait_image'");
    target.message_portrait_image = finder.castView(view, R.id.message_portrait_image, "field 'message_portrait_image'");
    view = finder.findRequiredView(source, R.id.message_username, "field 'message_username'");
    target.message_username = finder.castView(view, R.id.message_username, "field 'message_username'");
    view = finder.findRequiredView(source, R.id.message_sendtime, "field 'message_sendtime'");
    target.message_sendtime = finder.castView(view, R.id.message_sendtime, "field 'message_sendtime'");
    view = finder.findRequiredView(source, R.id.message_view_num, "field 'message_view_num'");
    target.message_view_num = finder.castView(view, R.id.message_view_num, "field 'message_view_num'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'message_content'");
    target.message_content = finder.castView(view, R.id.message_content, "field 'message_content'");
    view = finder.findRequiredView(source, R.id.message_content_html, "field 'message_content_html'");
    target.message_content_html = finder.castView(view, R.id.message_content_html, "field 'message_content_html'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'message_title'");
    target.message_title = finder.castView(view, R.id.message_title, "field 'message_title'");
    view = finder.findRequiredView(source, R.id.message_detail_commentcount, "field 'message_detail_commentcount'");
    target.message_detail_commentcount = finder.castView(view, R.id.message_detail_commentcount, "field 'message_detail_commentcount'");
    view = finder.findRequiredView(source, R.id.message_detail_mylistview, "field 'message_detail_mylistview'");
    target.message_detail_mylistview = finder.castView(view, R.id.message_detail_mylistview, "field 'message_detail_mylistview'");
    view = finder.findRequiredView(source, R.id.message_detail_sendbtn, "field 'message_detail_sendbtn'");
    target.message_detail_sendbtn = finder.castView(view, R.id.message_detail_sendbtn, "field 'message_detail_sendbtn'");
    view = finder.findRequiredView(source, R.id.message_detail_sendet, "field 'message_detail_sendet'");
    target.message_detail_sendet = finder.castView(view, R.id.message_detail_sendet, "field 'message_detail_sendet'");
    view = finder.findRequiredView(source, R.id.message_detail_send, "field 'message_detail_send'");
    target.message_detail_send = finder.castView(view, R.id.message_detail_send, "field 'message_detail_send'");
    view = finder.findRequiredView(source, R.id.bigImg, "field 'bigImg'");
    target.bigImg = finder.castView(view, R.id.bigImg, "field 'bigImg'");
    view = finder.findRequiredView(source, R.id.bigImgContainer, "field 'bigImgContainer'");
    target.bigImgContainer = finder.castView(view, R.id.bigImgContainer, "field 'bigImgContainer'");
    // The back field is typed as plain View, so the view found is stored without a cast.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = view;
  }

  /**
   * Nulls every field that inject set, releasing the view references. The activity code has no
   * null checks on these fields, so nothing may use them after reset.
   */
  @Override public void reset(T target) {
    target.message_detail_xheader = null;
    target.message_detail_back = null;
    target.message_detail_scrollview = null;
    target.message_portrait_image = null;
    target.message_username = null;
    target.message_sendtime = null;
    target.message_view_num = null;
    target.message_content = null;
    target.message_content_html = null;
    target.message_title = null;
    target.message_detail_commentcount = null;
    target.message_detail_mylistview = null;
    target.message_detail_sendbtn = null;
    target.message_detail_sendet = null;
    target.message_detail_send = null;
    target.bigImg = null;
    target.bigImgContainer = null;
    target.back = null;
  }
}
