/*
 * Binds the views of a LiveDetailFragment layout to the fragment's sixteen view fields, and later
 * releases them. inject looks up each id in the source through the ButterKnife finder and casts
 * the view to the type of the matching field. reset sets every one of those fields back to null.
 * LiveDetailFragment calls ButterKnife.inject right after inflating its layout and
 * ButterKnife.reset in onDestroyView, so the fields are non-null only between those two calls.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class LiveDetailFragment$$ViewInjector<T extends LiveDetailFragment>  implements ButterKnife.Injector<T>{
 /**
  * findRequiredView throws when an id is not found in source, so every id listed here must exist
  * in the inflated layout; the quoted text only names the field in that error. castView casts the
  * found view to the declared type of the field it is assigned to.
  */
 @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoTitle, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.videoTitle, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.target_user, "field 'target_user'");
    target.target_user = finder.castView(view, R.id.target_user, "field 'target_user'");
    view = finder.findRequiredView(source, R.id.teacher_info, "field 'teacher_info'");
    target.teacher_info = finder.castView(view, R.id.teacher_info, "field 'teacher_info'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.startTimeLabel, "field 'startTimeLabel'");
    target.startTimeLabel = finder.castView(view, R.id.startTimeLabel, "field 'startTimeLabel'");
    view = finder.findRequiredView(source, R.id.videoType, "field 'videoType'");
    target.videoType = finder.castView(view, R.id.videoType, "field 'videoType'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.textView14, "field 'textView14'");
    target.textView14 = finder.castView(view, R.id.textView14, "field 'textView14'");
    view = finder.findRequiredView(source, R.id.textView15, "field 'textView15'");
    target.textView15 = finder.castView(view, R.id.textView15, "field 'textView15'");
    view = finder.findRequiredView(source, R.id.textView17, "field 'textView17'");
    target.textView17 = finder.castView(view, R.id.textView17, "field 'textView17'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    // The field title is bound to R.id.edittext_title rather than to an id named title, so a
    // rename on either side has to keep this pairing.
    view = finder.findRequiredView(source, R.id.edittext_title, "field 'title'");
    target.title = finder.castView(view, R.id.edittext_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.titlecontent, "field 'titlecontent'");
    target.titlecontent = finder.castView(view, R.id.titlecontent, "field 'titlecontent'");
    view = finder.findRequiredView(source, R.id.linear_video, "field 'linearVideo'");
    target.linearVideo = finder.castView(view, R.id.linear_video, "field 'linearVideo'");
  }

  /**
   * Drops every reference to the destroyed view hierarchy; it must null the same fields that
   * inject assigns, or a stale view would outlive its layout.
   */
  @Override public void reset(T target) {
    target.videoTitle = null;
    target.teacher = null;
    target.target_user = null;
    target.teacher_info = null;
    target.start_time = null;
    target.desc = null;
    target.startTimeLabel = null;
    target.videoType = null;
    target.textView8 = null;
    target.textView14 = null;
    target.textView15 = null;
    target.textView17 = null;
    target.detail = null;
    target.title = null;
    target.titlecontent = null;
    target.linearVideo = null;
  }
}
