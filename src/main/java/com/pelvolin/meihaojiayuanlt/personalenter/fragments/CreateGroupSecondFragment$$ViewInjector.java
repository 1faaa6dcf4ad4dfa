/*
 * Binds the group-creation fragment's views. inject looks up three required views by id, casts
 * them into the fragment's public fields and gives the back and finish buttons listeners that call
 * the fragment's single click handler. reset clears the three fields again.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class CreateGroupSecondFragment$$ViewInjector<T extends CreateGroupSecondFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 布局文件 R.layout.fragment_create_group_sencond
        view = (View) finder.findRequiredView(source, R.id.groupIntro, "field 'groupIntro'");
        // The description string is only used in the error ButterKnife raises when the view is
        // absent from the layout or has a different type.
        target.groupIntro = (EditText) finder.castView(view, R.id.groupIntro, "field 'groupIntro'");
        // 布局文件 R.layout.fragment_create_group_sencond
        view = (View) finder.findRequiredView(source, R.id.location_text, "field 'location_text'");
        target.location_text = (TextView) finder.castView(view, R.id.location_text, "field 'location_text'");
        // 布局文件 R.layout.fragment_create_group_sencond
        view = (View) finder.findRequiredView(source, R.id.show_location, "field 'showLocation'");
        target.showLocation = (ToggleButton) finder.castView(view, R.id.show_location, "field 'showLocation'");
        // The local view is reused for the buttons; both route to one handler, which tells them
        // apart by view id.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'butterKnifeOnClick'");
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap on finish calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) { target.butterKnifeOnClick(view); }
        });
        view = (View) finder.findRequiredView(source, R.id.finish, "method 'butterKnifeOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) { target.butterKnifeOnClick(view); }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listeners set in inject stay on the
        // back and finish views.
        target.groupIntro = null;
        target.location_text = null;
        target.showLocation = null;
    }
}
