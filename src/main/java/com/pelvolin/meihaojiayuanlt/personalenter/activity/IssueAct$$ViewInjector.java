/*
 * Binds IssueAct's view fields from its layout and wires its three menu tabs. inject looks up each
 * id and casts it to the field's type. For the three menu views it also installs a click listener
 * that forwards to IssueAct.onClick. reset clears the same six fields. ButterKnife.inject calls
 * inject after the content view is set, so the ids already exist.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IssueAct$$ViewInjector<T extends IssueAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // lacking any of these views stops injection at that view.
    view = finder.findRequiredView(source, R.id.top, "field 'xHeader'");
    target.xHeader = finder.castView(view, R.id.top, "field 'xHeader'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
    target.emptyValue = finder.castView(view, R.id.empty_value, "field 'emptyValue'");
    view = finder.findRequiredView(source, R.id.issue_menu1, "field 'issueMenu1' and method 'onClick'");
    target.issueMenu1 = finder.castView(view, R.id.issue_menu1, "field 'issueMenu1'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap on a tab reaches onClick once. All three menus share that handler, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.issue_menu2, "field 'issueMenu2' and method 'onClick'");
    target.issueMenu2 = finder.castView(view, R.id.issue_menu2, "field 'issueMenu2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tesk_menu1, "field 'teskMenu1' and method 'onClick'");
    target.teskMenu1 = finder.castView(view, R.id.tesk_menu1, "field 'teskMenu1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the six fields inject sets, so the target keeps no references to the layout's
   * views.
   */
  @Override public void reset(T target) {
    target.xHeader = null;
    target.listView = null;
    target.emptyValue = null;
    target.issueMenu1 = null;
    target.issueMenu2 = null;
    target.teskMenu1 = null;
  }
}
