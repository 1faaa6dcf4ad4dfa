/*
 * Wires a WarmAdapter.ViewHolder to a row view. inject looks up the three required views
 * wart_title, wart_date and wart_bt by ID in the source, casts each to its field's type and
 * assigns it. reset sets the same three fields back to null. The name string passed with each
 * lookup identifies the field when a required view is absent.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class WarmAdapter$ViewHolder$$ViewInjector<T extends WarmAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wart_title, "field 'wart_title'");
        target.wart_title = finder.castView(view, R.id.wart_title, "field 'wart_title'");
        view = finder.findRequiredView(source, R.id.wart_date, "field 'wart_date'");
        target.wart_date = finder.castView(view, R.id.wart_date, "field 'wart_date'");
        view = finder.findRequiredView(source, R.id.wart_bt, "field 'wart_bt'");
        target.wart_bt = finder.castView(view, R.id.wart_bt, "field 'wart_bt'");
    }

    @Override public void reset(T target) {
        target.wart_title = null;
        target.wart_date = null;
        target.wart_bt=null;
    }
}
