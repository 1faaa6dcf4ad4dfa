/*
 * Binds the eight view fields of LiveAuthenticationActivity to the views with matching ids in
 * source, and sets them back to null on reset. inject pairs each lookup with a cast into the
 * field's declared type, and reset clears every field that inject sets.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class LiveAuthenticationActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.LiveAuthenticationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted string names
   * the field in that error; castView then converts the View to the field's type. Three field
   * names differ from their ids: bt_submit feeds submit, cb_true feeds checkBox and imageButton
   * feeds im_back.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'user_id'");
    target.user_id = finder.castView(view, R.id.user_id, "field 'user_id'");
    view = finder.findRequiredView(source, R.id.im_id_A, "field 'im_id_A'");
    target.im_id_A = finder.castView(view, R.id.im_id_A, "field 'im_id_A'");
    view = finder.findRequiredView(source, R.id.im_id_B, "field 'im_id_B'");
    target.im_id_B = finder.castView(view, R.id.im_id_B, "field 'im_id_B'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.bt_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.cb_true, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_true, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.imageButton, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
  }

  /**
   * Must stay in step with inject: every field assigned there is nulled here.
   */
  @Override public void reset(T target) {
    target.user_name = null;
    target.user_id = null;
    target.im_id_A = null;
    target.im_id_B = null;
    target.submit = null;
    target.checkBox = null;
    target.im_back = null;
    target.tv_notice = null;
  }
}
