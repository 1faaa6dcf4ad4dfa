/*
 * Binds the comment fragment's photo grid and text field by view id, with the finder failing if a
 * required view is absent. Clicks on the photo-picker and send buttons both go to one handler,
 * which tells them apart by view id. Reset clears only the two field references; the click
 * listeners stay on their views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class MyCommentNew$$ViewInjector<T extends MyCommentNew> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userImgs, "field 'userImgs'");
    target.userImgs = finder.castView(view, R.id.userImgs, "field 'userImgs'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.showSelectBtn, "method 'butterKnifeOnClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the picker
    // twice or send twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendComment, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.butterKnifeOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.userImgs = null;
    target.commentContent = null;
  }
}
