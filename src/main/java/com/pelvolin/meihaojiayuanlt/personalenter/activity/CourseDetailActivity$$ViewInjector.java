/*
 * Binds the views of CourseDetailActivity's layout to the activity's fields, and clears them
 * again. inject looks up each view by resource id through the Finder against the given source. It
 * writes each view into the matching field of target, passing it through castView where the field
 * is narrower than View. reset sets the same eighteen fields back to null. The activity calls
 * ButterKnife.inject(this) right after setContentView, so the layout exists when these lookups
 * run.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.meihaojiayuanlt.R;

public class CourseDetailActivity$$ViewInjector<T extends CourseDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every field uses a required lookup, so a layout missing any of these ids makes injection fail
   * at the first missing one instead of leaving a null field. The quoted string is only the label
   * used in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.liveComment, "field 'liveComment'");
    target.liveComment = (EditText) finder.castView(view, R.id.liveComment, "field 'liveComment'");
    view = (View) finder.findRequiredView(source, R.id.pubComment, "field 'pubComment'");
    target.pubComment = (TextView) finder.castView(view, R.id.pubComment, "field 'pubComment'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.app_video_replay, "field 'appVideoReplay'");
    // Fields declared as plain View take the found view directly, with no castView step.
    target.appVideoReplay = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_bg, "field 'appVideoBg'");
    target.appVideoBg = (ImageView) finder.castView(view, R.id.app_video_bg, "field 'appVideoBg'");
    view = (View) finder.findRequiredView(source, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'");
    target.appVideoReplayIcon = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_bottom_box, "field 'app_video_bottom_box'");
    target.app_video_bottom_box = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_box, "field 'app_video_box'");
    target.app_video_box = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_endTime, "field 'app_video_endTime'");
    target.app_video_endTime = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_seekBar, "field 'app_video_seekBar'");
    target.app_video_seekBar = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_currentTime, "field 'app_video_currentTime'");
    target.app_video_currentTime = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_play, "field 'app_video_play'");
    target.app_video_play = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_fullscreen, "field 'app_video_fullscreen'");
    target.app_video_fullscreen = view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // The field name and id differ here: header is bound to head_height, and backBtn below to
    // app_video_finish. Renaming either id means keeping these pairs in step.
    view = (View) finder.findRequiredView(source, R.id.head_height, "field 'header'");
    target.header = view;
    view = (View) finder.findRequiredView(source, R.id.app_video_finish, "field 'backBtn'");
    target.backBtn = view;
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    // tabs is the ViewPager; the activity later attaches tabsTitle to it with setViewPager.
    target.tabs = (ViewPager) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = (View) finder.findRequiredView(source, R.id.tabsTitle, "field 'tabsTitle'");
    target.tabsTitle = (SlidingTabLayout) finder.castView(view, R.id.tabsTitle, "field 'tabsTitle'");
  }

  /**
   * Nulls the same eighteen fields that inject set, so the activity stops holding the views. A
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.liveComment = null;
    target.pubComment = null;
    target.layout = null;
    target.appVideoReplay = null;
    target.appVideoBg = null;
    target.appVideoReplayIcon = null;
    target.app_video_bottom_box = null;
    target.app_video_box = null;
    target.app_video_endTime = null;
    target.app_video_seekBar = null;
    target.app_video_currentTime = null;
    target.app_video_play = null;
    target.app_video_fullscreen = null;
    target.back = null;
    target.header = null;
    target.backBtn = null;
    target.tabs = null;
    target.tabsTitle = null;
  }
}
