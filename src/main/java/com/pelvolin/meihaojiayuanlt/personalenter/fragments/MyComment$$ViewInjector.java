/*
 * Binds the MyComment fragment's views from an inflated layout. The finder looks up each required
 * id and casts the grid and the text view into the target's fields. It also attaches debounced
 * click listeners that send both the photo-picker button and the send button to the same handler,
 * which then branches on the view id.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class MyComment$$ViewInjector<T extends MyComment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userImgs, "field 'userImgs'");
    target.userImgs = finder.castView(view, R.id.userImgs, "field 'userImgs'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.showSelectBtn, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendComment, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
  }

  /**
   * Only the two injected fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.userImgs = null;
    target.commentContent = null;
  }
}
