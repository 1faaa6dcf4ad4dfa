/*
 * Binds ShareContentActivity's header, tab strip and pager fields to views in its layout, and
 * clears those fields again on reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class ShareContentActivity$$ViewInjector<T extends ShareContentActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent. castView
		// then casts the view to the field's type.
		view = finder.findRequiredView(source, R.id.header, "field 'header'");
		target.header = finder.castView(view, R.id.header, "field 'header'");
		view = finder.findRequiredView(source, R.id.pagerTitle, "field 'pagerTitle'");
		target.pagerTitle = finder.castView(view, R.id.pagerTitle, "field 'pagerTitle'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
	}

	/**
	 * Nulls every bound field so the activity no longer holds its views.
	 */
	@Override public void reset(T target) {
		target.header = null;
		target.pagerTitle = null;
		target.viewPager = null;
	}
}
