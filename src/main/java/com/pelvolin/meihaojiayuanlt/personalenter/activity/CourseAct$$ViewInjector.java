/*
 * Looks up CourseAct's header, pull-to-refresh list and empty-state text by view id, stores them
 * in its fields, and sets them back to null on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class CourseAct$$ViewInjector<T extends CourseAct> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if its id is missing from the layout or the view has the wrong type,
        // so course_act must keep all three ids.
        view = finder.findRequiredView(source, R.id.top, "field 'header'");
        target.header = finder.castView(view, R.id.top, "field 'header'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
        target.emptyValue = finder.castView(view, R.id.empty_value, "field 'emptyValue'");
    }

    @Override public void reset(T target) {
        target.header = null;
        target.listView = null;
        target.emptyValue = null;
    }
}
