/*
 * Binds the six view fields of ShareContentListAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again in reset. ButterKnife.inject in the holder's constructor
 * reaches inject, passing the inflated row as source.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class ShareContentListAdapter$ViewHolder$$ViewInjector<T extends ShareContentListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field takes two calls on the one reused local. findRequiredView looks the id up under
    // source and fails with an error quoting the field text if the id is absent. castView then
    // converts the View to the field's declared type and fails the same way on a mismatch.
    View view;
    view = finder.findRequiredView(source, R.id.pictrue, "field 'pictrue'");
    target.pictrue = finder.castView(view, R.id.pictrue, "field 'pictrue'");
    view = finder.findRequiredView(source, R.id.ecretaryplay, "field 'ecretaryplay'");
    target.ecretaryplay = finder.castView(view, R.id.ecretaryplay, "field 'ecretaryplay'");
    view = finder.findRequiredView(source, R.id.secretarylayout, "field 'secretarylayout'");
    target.secretarylayout = finder.castView(view, R.id.secretarylayout, "field 'secretarylayout'");
    view = finder.findRequiredView(source, R.id.ecretaryname, "field 'ecretaryname'");
    target.ecretaryname = finder.castView(view, R.id.ecretaryname, "field 'ecretaryname'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.secretary, "field 'secretary'");
    target.secretary = finder.castView(view, R.id.secretary, "field 'secretary'");
  }

  /**
   * Clears every field that inject set, so the holder no longer references the row's views.
   */
  @Override
  public void reset(T target) {
    target.pictrue = null;
    target.ecretaryplay = null;
    target.secretarylayout = null;
    target.ecretaryname = null;
    target.content = null;
    target.secretary = null;
  }
}
