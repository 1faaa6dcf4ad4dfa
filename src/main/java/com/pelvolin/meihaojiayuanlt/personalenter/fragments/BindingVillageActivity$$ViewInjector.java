/*
 * Looks up each required view of a BindingVillageActivity in the given source, stores it in the
 * matching field of the target, and gives six of those views a debouncing click listener that
 * forwards to the target's bkOnClick. inject has to run before the activity touches any of these
 * fields, because they stay null until then. reset sets all ten fields back to null so the target
 * no longer holds its views. The description strings only report which field or method a missing
 * or mistyped view belonged to.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 绑定村庄
 */
public class BindingVillageActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.BindingVillageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, so
        // every field set here is non-null once inject returns.
        view = finder.findRequiredView(source, R.id.village_listview, "field 'villageListview'");
        // castView converts the found View to the field's declared type, here the pull-to-refresh
        // list.
        target.villageListview = finder.castView(view, R.id.village_listview, "field 'villageListview'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'bkOnClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        // The listener captures the final target, so each click calls bkOnClick on the injected
        // activity, which then tells the six views apart by their ids.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // Debouncing drops a second click that arrives before the first has been
                    // handled, so a quick double tap on confirm opens a single dialog.
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'bkOnClick'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.county, "field 'county' and method 'bkOnClick'");
        target.county = finder.castView(view, R.id.county, "field 'county'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.towns, "field 'towns' and method 'bkOnClick'");
        target.towns = finder.castView(view, R.id.towns, "field 'towns'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.village, "field 'village' and method 'bkOnClick'");
        target.village = finder.castView(view, R.id.village, "field 'village'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.closebtn, "field 'closeBtn' and method 'bkOnClick'");
        // closeBtn, nearVillage and emptyVillage are plain View fields, so the found view is
        // stored without a cast.
        target.closeBtn = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.bkOnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.near_village, "field 'nearVillage'");
        target.nearVillage = view;
        view = finder.findRequiredView(source, R.id.emptyContent, "field 'emptyVillage'");
        target.emptyVillage = view;
    }

    /**
     * Clears exactly the ten fields that inject filled; the listeners already attached to the
     * views are left in place.
     */
    @Override public void reset(T target) {
        target.villageListview = null;
        target.confirm = null;
        target.city = null;
        target.county = null;
        target.towns = null;
        target.village = null;
        target.closeBtn = null;
        target.userName = null;
        target.nearVillage = null;
        target.emptyVillage = null;
    }
}
