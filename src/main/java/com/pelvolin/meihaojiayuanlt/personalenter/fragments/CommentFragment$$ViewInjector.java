/*
 * Binds the comment button, the input field and the empty-list label of CommentFragment by
 * resource id, and reset nulls them again.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class CommentFragment$$ViewInjector<T extends CommentFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated fragment view that CommentFragment passes to ButterKnife.inject. A
   * missing id makes findRequiredView fail.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pubComment, "field 'pubComment'");
    target.pubComment = finder.castView(view, R.id.pubComment, "field 'pubComment'");
    view = finder.findRequiredView(source, R.id.liveComment, "field 'liveComment'");
    target.liveComment = finder.castView(view, R.id.liveComment, "field 'liveComment'");
    view = finder.findRequiredView(source, R.id.emptyContent, "field 'emptyContent'");
    target.emptyContent = finder.castView(view, R.id.emptyContent, "field 'emptyContent'");
  }

  @Override public void reset(T target) {
    target.pubComment = null;
    target.liveComment = null;
    target.emptyContent = null;
  }
}
