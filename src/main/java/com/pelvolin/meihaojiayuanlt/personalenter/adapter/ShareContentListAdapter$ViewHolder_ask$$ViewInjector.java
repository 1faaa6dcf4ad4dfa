/*
 * Connects the twelve fields of ShareContentListAdapter.ViewHolder_ask to the views of a question
 * row, and releases them in reset. ButterKnife.inject in the ViewHolder_ask constructor runs
 * inject with the inflated row as source. getView then fills these fields when the adapter's type
 * is "4". The lookups follow the order of the field declarations, and that order has no effect on
 * the result.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareContentListAdapter$ViewHolder_ask$$ViewInjector<T extends ShareContentListAdapter.ViewHolder_ask> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. If activity_newquestion_item lacks one of these ids, or the view
    // found is not of the field's type, inject stops with an error that quotes the field text. For
    // example, R.id.imagegridview must be a NineGridView. So the layout and this holder must
    // change together.
    View view;
    view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = finder.castView(view, R.id.question_image, "field 'questionImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.questioncontent, "field 'questioncontent'");
    target.questioncontent = finder.castView(view, R.id.questioncontent, "field 'questioncontent'");
    view = finder.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
    target.imagegridview = finder.castView(view, R.id.imagegridview, "field 'imagegridview'");
    view = finder.findRequiredView(source, R.id.video_pic, "field 'videoPic'");
    target.videoPic = finder.castView(view, R.id.video_pic, "field 'videoPic'");
    view = finder.findRequiredView(source, R.id.playImageView, "field 'playImageView'");
    target.playImageView = finder.castView(view, R.id.playImageView, "field 'playImageView'");
    view = finder.findRequiredView(source, R.id.play_layout, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.play_layout, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.discuss, "field 'discuss'");
    target.discuss = finder.castView(view, R.id.discuss, "field 'discuss'");
    view = finder.findRequiredView(source, R.id.discussimage, "field 'discussimage'");
    target.discussimage = finder.castView(view, R.id.discussimage, "field 'discussimage'");
    view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
  }

  /**
   * Sets back to null each of the twelve fields set by inject, leaving the holder with no view
   * references.
   */
  @Override
  public void reset(T target) {
    target.questionImage = null;
    target.name = null;
    target.questioncontent = null;
    target.imagegridview = null;
    target.videoPic = null;
    target.playImageView = null;
    target.playLayout = null;
    target.layout = null;
    target.time = null;
    target.discuss = null;
    target.discussimage = null;
    target.praise = null;
  }
}
