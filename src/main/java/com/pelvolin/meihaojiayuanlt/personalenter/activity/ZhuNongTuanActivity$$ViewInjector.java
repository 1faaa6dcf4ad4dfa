/*
 * Binds the ViewPager, head image, name label and share button of a ZhuNongTuanActivity by
 * resource id, and routes clicks on the share button to its myOnClick. reset nulls the four fields
 * but leaves the click listener on the button view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class ZhuNongTuanActivity$$ViewInjector<T extends ZhuNongTuanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.userName, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.sendShare, "field 'sendShare' and method 'myOnClick'");
    target.sendShare = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a single tap starts only one share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.headImg = null;
    target.userNameText = null;
    target.sendShare = null;
  }
}
