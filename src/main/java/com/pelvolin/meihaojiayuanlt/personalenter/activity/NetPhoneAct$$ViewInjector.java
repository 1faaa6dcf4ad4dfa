/*
 * Binds NetPhoneAct's header, empty-list text, contact list, letter side bar and letter popup text
 * from the inflated layout into the activity's fields. inject finds each id with findRequiredView
 * and casts it with castView. The quoted field description goes into the error raised when a view
 * is missing or has the wrong type. reset nulls the same five fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.SideBar;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class NetPhoneAct$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.NetPhoneAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'xHeader'");
    target.xHeader = (XHeader) finder.castView(view, R.id.top, "field 'xHeader'");
    view = finder.findRequiredView(source, R.id.txl_null, "field 'txlNull'");
    target.txlNull = (TextView) finder.castView(view, R.id.txl_null, "field 'txlNull'");
    view = finder.findRequiredView(source, R.id.txl_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.txl_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sild_bar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sild_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.txt_dialog, "field 'dialogTxt'");
    target.dialogTxt = (TextView) finder.castView(view, R.id.txt_dialog, "field 'dialogTxt'");
  }

  /**
   * Nulls exactly the five references inject filled, so none of these views stays referenced by
   * the activity.
   */
  @Override public void reset(T target) {
    target.xHeader = null;
    target.txlNull = null;
    target.listView = null;
    target.sideBar = null;
    target.dialogTxt = null;
  }
}
