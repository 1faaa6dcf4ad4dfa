/*
 * ButterKnife view binder: inject looks up the required header view in the source and casts it
 * into the target's header field, and reset nulls that field so the activity stops holding the
 * view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class VideoPlayerWebViewActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
    }

    @Override public void reset(T target) {
        target.header = null;
    }
}
