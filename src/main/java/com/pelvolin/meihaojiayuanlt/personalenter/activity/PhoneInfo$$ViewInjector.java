/*
 * Binds the six views PhoneInfo uses and releases them. inject finds each id in the source and
 * stops with the quoted field name if it is absent, then casts it to the field's declared type.
 * reset sets every field back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class PhoneInfo$$ViewInjector<T extends PhoneInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header field is named head but is bound from R.id.top, the same id PhoneAdd uses for its
    // header.
    view = finder.findRequiredView(source, R.id.top, "field 'head'");
    target.head = finder.castView(view, R.id.top, "field 'head'");
    view = finder.findRequiredView(source, R.id.info_head, "field 'infoHead'");
    target.infoHead = finder.castView(view, R.id.info_head, "field 'infoHead'");
    view = finder.findRequiredView(source, R.id.info_name, "field 'infoName'");
    target.infoName = finder.castView(view, R.id.info_name, "field 'infoName'");
    view = finder.findRequiredView(source, R.id.info_moble, "field 'infoMoble'");
    target.infoMoble = finder.castView(view, R.id.info_moble, "field 'infoMoble'");
    view = finder.findRequiredView(source, R.id.video_bt, "field 'videoBt'");
    target.videoBt = finder.castView(view, R.id.video_bt, "field 'videoBt'");
    view = finder.findRequiredView(source, R.id.phone_bt, "field 'phoneBt'");
    target.phoneBt = finder.castView(view, R.id.phone_bt, "field 'phoneBt'");
  }

  /**
   * reset must cover each field set in inject, or the activity keeps a reference to a detached
   * view.
   */
  @Override public void reset(T target) {
    target.head = null;
    target.infoHead = null;
    target.infoName = null;
    target.infoMoble = null;
    target.videoBt = null;
    target.phoneBt = null;
  }
}
