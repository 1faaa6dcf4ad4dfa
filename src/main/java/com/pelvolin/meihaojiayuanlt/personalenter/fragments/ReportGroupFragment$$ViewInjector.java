/*
 * Binds the report fragment's views. It finds the required type radio group and stores it in the
 * target's types field, and it wires the back view to the fragment's myOnClick through a
 * debouncing listener. reset clears only types, so the click listener stays on the view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class ReportGroupFragment$$ViewInjector<T extends ReportGroupFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.type, "field 'types'");
        target.types = (RadioGroup) finder.castView(view, R.id.type, "field 'types'");
        view = finder.findRequiredView(source, R.id.back, "method 'myOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.types = null;
    }
}
