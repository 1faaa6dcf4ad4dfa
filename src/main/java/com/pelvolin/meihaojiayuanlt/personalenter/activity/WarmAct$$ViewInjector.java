/*
 * Binds WarmAct's header, pull-to-refresh list and empty-state text to its fields, and clears them
 * in reset. The layout ids do not match the field names: xHeader comes from R.id.top and
 * emptyValue from R.id.empty_value.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WarmAct$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.WarmAct>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field, not the id, and is used only if the lookup or cast
        // fails.
        view = finder.findRequiredView(source, R.id.top, "field 'xHeader'");
        target.xHeader = (XHeader) finder.castView(view, R.id.top, "field 'xHeader'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'emptyValue'");
        target.emptyValue = (TextView) finder.castView(view, R.id.empty_value, "field 'emptyValue'");
    }

    @Override
    public void reset(T target) {
        target.xHeader = null;
        target.listView = null;
        target.emptyValue = null;
    }
}
