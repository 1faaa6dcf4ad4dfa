/*
 * Binds the two views a VillageFragment needs from its inflated layout. inject looks up the list
 * and the header by id, fails if either is absent, casts each to its field type and stores it on
 * the target. reset sets both fields back to null so the fragment no longer holds them.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VillageFragment$$ViewInjector<T extends VillageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_listview, "field 'message_listview'");
    target.message_listview = (PullToRefreshListView) finder.castView(view, R.id.message_listview, "field 'message_listview'");
    view = finder.findRequiredView(source, R.id.message_xheader, "field 'message_xheader'");
    target.message_xheader = (TextView) finder.castView(view, R.id.message_xheader, "field 'message_xheader'");
  }

  @Override public void reset(T target) {
    target.message_listview = null;
    target.message_xheader = null;
  }
}
