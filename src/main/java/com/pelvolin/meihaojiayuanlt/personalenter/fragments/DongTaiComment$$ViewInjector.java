/*
 * Binds the comment fragment's views and click handlers from its layout. inject looks up each
 * required view by id. It casts the grid and the text box into the target's public fields. Clicks
 * on both the picker button and the send button go to the same butterKnifeOnClick method, which
 * branches on view id. reset clears only the two fields and leaves the listeners on the views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class DongTaiComment$$ViewInjector<T extends DongTaiComment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.userImgs, "field 'userImgs'");
        target.userImgs = (GridView)finder.castView(view, R.id.userImgs, "field 'userImgs'");
        view = (View)finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
        target.commentContent = (EditText)finder.castView(view, R.id.commentContent, "field 'commentContent'");
        // Both buttons use debouncing listeners, so a burst of quick repeat taps dispatches once
        // instead of opening several pickers or sending several comments.
        view = (View)finder.findRequiredView(source, R.id.showSelectBtn, "method 'butterKnifeOnClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.butterKnifeOnClick(p0);
                }
            });
        view = (View)finder.findRequiredView(source, R.id.sendComment, "method 'butterKnifeOnClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.butterKnifeOnClick(p0);
                }
            });
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the old views be released when the fragment's view is torn down.
        target.userImgs = null;
        target.commentContent = null;
    }
}
