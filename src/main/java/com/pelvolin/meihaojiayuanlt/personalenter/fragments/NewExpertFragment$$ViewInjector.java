/*
 * Binds the seven view fields of NewExpertFragment to views found by id in the given source, and
 * clears them again. inject must run before the fragment reads any of these fields. reset sets
 * each field back to null, so the fragment holds no views from a destroyed hierarchy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class NewExpertFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.NewExpertFragment> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("all")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is absent, so every id
    // used here must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.fast, "field 'fast'");
    target.fast = finder.castView(view, R.id.fast, "field 'fast'");
    view = finder.findRequiredView(source, R.id.expert, "field 'expert'");
    target.expert = finder.castView(view, R.id.expert, "field 'expert'");
    view = finder.findRequiredView(source, R.id.fastLayout, "field 'fastLayout'");
    // fastLayout and expertLayout are declared as plain View, so they are assigned without a cast.
    target.fastLayout = view;
    view = finder.findRequiredView(source, R.id.expertLayout, "field 'expertLayout'");
    target.expertLayout = view;
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.replylist, "field 'replylist'");
    target.replylist = finder.castView(view, R.id.replylist, "field 'replylist'");
    view = finder.findRequiredView(source, R.id.image_screach, "field 'imageScreach'");
    target.imageScreach = finder.castView(view, R.id.image_screach, "field 'imageScreach'");
  }

  @Override @SuppressWarnings("all")
  public void reset(T target) {
    // Nulls every field that inject assigns.
    target.fast = null;
    target.expert = null;
    target.fastLayout = null;
    target.expertLayout = null;
    target.reply = null;
    target.replylist = null;
    target.imageScreach = null;
  }
}
