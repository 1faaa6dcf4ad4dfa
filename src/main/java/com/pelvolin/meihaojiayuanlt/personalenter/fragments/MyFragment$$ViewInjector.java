/*
 * Binds the seventeen view fields of a MyFragment to views found by resource id in a source, and
 * clears them again. inject looks up each required view, casts it to the field's declared type and
 * stores it. reset sets the same fields back to null. MyFragment calls ButterKnife.inject in
 * onCreateView and ButterKnife.reset in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class MyFragment$$ViewInjector<T extends MyFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with ButterKnife's error if the id is absent from the source,
   * and the quoted description names the field in that error. A layout missing any one of these
   * ids therefore stops injection instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.login_edit, "field 'loginEdit'");
    target.loginEdit = finder.castView(view, R.id.login_edit, "field 'loginEdit'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
    target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
    view = finder.findRequiredView(source, R.id.my_phone, "field 'myPhone'");
    target.myPhone = finder.castView(view, R.id.my_phone, "field 'myPhone'");
    view = finder.findRequiredView(source, R.id.m_liner1, "field 'mLiner1'");
    target.mLiner1 = finder.castView(view, R.id.m_liner1, "field 'mLiner1'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.course_tv, "field 'courseTv'");
    target.courseTv = finder.castView(view, R.id.course_tv, "field 'courseTv'");
    view = finder.findRequiredView(source, R.id.remind_tv, "field 'remindTv'");
    target.remindTv = finder.castView(view, R.id.remind_tv, "field 'remindTv'");
    view = finder.findRequiredView(source, R.id.release_tv, "field 'releaseTv'");
    target.releaseTv = finder.castView(view, R.id.release_tv, "field 'releaseTv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.comment_tv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.surplus_tv, "field 'surplusTv'");
    target.surplusTv = finder.castView(view, R.id.surplus_tv, "field 'surplusTv'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.set_tv, "field 'setTv'");
    target.setTv = finder.castView(view, R.id.set_tv, "field 'setTv'");
    view = finder.findRequiredView(source, R.id.course_kefu, "field 'kefu'");
    target.kefu = finder.castView(view, R.id.course_kefu, "field 'kefu'");
    view = finder.findRequiredView(source, R.id.course_live, "field 'course_live'");
    // course_live and course_shuoming are declared as plain View, so the found view is assigned
    // directly without castView.
    target.course_live = view;
    view = finder.findRequiredView(source, R.id.course_shuoming, "field 'course_shuoming'");
    target.course_shuoming = view;
    view = finder.findRequiredView(source, R.id.village, "field 'village'");
    target.village = finder.castView(view, R.id.village, "field 'village'");
  }

  /**
   * Nulls every field set by inject, so the fragment no longer holds views from a destroyed
   * hierarchy; the fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.profileImage = null;
    target.loginEdit = null;
    target.myName = null;
    target.myPhone = null;
    target.mLiner1 = null;
    target.gridView = null;
    target.courseTv = null;
    target.remindTv = null;
    target.releaseTv = null;
    target.commentTv = null;
    target.surplusTv = null;
    target.shareTv = null;
    target.setTv = null;
    target.kefu = null;
    target.course_live = null;
    target.course_shuoming = null;
    target.village = null;
  }
}
