/*
 * Binds the share-list fragment's search box and search button to searchEt and screachTv, looking
 * each one up as a required view. reset nulls both fields, so the fragment drops its view
 * references once onDestroyView calls it.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class ShareContentListFragment$$ViewInjector<T extends ShareContentListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.screach_tv, "field 'screachTv'");
        target.screachTv = (TextView) finder.castView(view, R.id.screach_tv, "field 'screachTv'");
    }

    @Override
    public void reset(T target) {
        target.searchEt = null;
        target.screachTv = null;
    }
}
