/*
 * Binds the five view fields of VideoPhone for ButterKnife. inject looks up each id in source
 * through the finder and casts it to the field's type. reset clears the same fields so the
 * activity stops holding the views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.CircleImageView;

public class VideoPhone$$ViewInjector<T extends VideoPhone> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source. castView fails on a wrong widget
        // type, and the string names the field in that error.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.accept, "field 'accept'");
        target.accept = (ImageView) finder.castView(view, R.id.accept, "field 'accept'");
        view = finder.findRequiredView(source, R.id.Refuse, "field 'Refuse'");
        target.Refuse = (ImageView) finder.castView(view, R.id.Refuse, "field 'Refuse'");
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = (CircleImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.ceshi, "field 'ceshi'");
        target.ceshi = (TextView) finder.castView(view, R.id.ceshi, "field 'ceshi'");
    }

    @Override public void reset(T target) {
        // Must mirror inject: a field bound above but not nulled here keeps its view after reset.
        target.content = null;
        target.accept = null;
        target.Refuse = null;
        target.headImage = null;
        target.ceshi = null;
    }

}
