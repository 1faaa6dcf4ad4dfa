/*
 * Looks up CommentAct's header, pull-to-refresh list and empty-state text by view id, stores them
 * in its fields, and sets them back to null on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class CommentAct$$ViewInjector<T extends CommentAct> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing and castView fails on a wrong view type, so
        // the layout CommentAct inflates must keep all three ids.
        view = finder.findRequiredView(source, R.id.top, "field 'xHeader'");
        target.xHeader = finder.castView(view, R.id.top, "field 'xHeader'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
        target.emptyValue = finder.castView(view, R.id.empty_value, "field 'emptyValue'");
    }

    @Override public void reset(T target) {
        target.xHeader = null;
        target.listView = null;
        target.emptyValue = null;
    }
}
