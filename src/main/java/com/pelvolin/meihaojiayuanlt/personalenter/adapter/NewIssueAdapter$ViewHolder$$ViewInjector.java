/*
 * Binds the view fields of a NewIssueAdapter.ViewHolder to the views with matching resource ids
 * under a source view, and clears them again. The holder's constructor calls ButterKnife.inject,
 * which the library hands to this injector. inject fills all ten fields, and reset sets the same
 * ten back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;

public class NewIssueAdapter$ViewHolder$$ViewInjector<T extends NewIssueAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps. findRequiredView fails, naming the field through the description
     * string, when the id is absent from the source. castView then converts the found view to the
     * field's declared type, so a layout whose view has a different type fails here rather than
     * later in getView.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.newquestioncontent, "field 'newquestioncontent'");
        target.newquestioncontent = finder.castView(view, R.id.newquestioncontent, "field 'newquestioncontent'");
        view = (View) finder.findRequiredView(source, R.id.pictrue, "field 'pictrue'");
        target.pictrue = finder.castView(view, R.id.pictrue, "field 'pictrue'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = (View) finder.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
        target.imagegridview = finder.castView(view, R.id.imagegridview, "field 'imagegridview'");
        view = (View) finder.findRequiredView(source, R.id.newtime, "field 'newtime'");
        target.newtime = finder.castView(view, R.id.newtime, "field 'newtime'");
        view = (View) finder.findRequiredView(source, R.id.newpraise, "field 'newpraise'");
        target.newpraise = finder.castView(view, R.id.newpraise, "field 'newpraise'");
        view = (View) finder.findRequiredView(source, R.id.newdiscuss, "field 'newdiscuss'");
        target.newdiscuss = finder.castView(view, R.id.newdiscuss, "field 'newdiscuss'");
        view = (View) finder.findRequiredView(source, R.id.playImageView, "field 'playImageView'");
        target.playImageView = finder.castView(view, R.id.playImageView, "field 'playImageView'");
        view = (View) finder.findRequiredView(source, R.id.item_bt, "field 'item_bt'");
        target.item_bt = finder.castView(view, R.id.item_bt, "field 'item_bt'");
    }

    /**
     * Nulls every field that inject set, so the holder stops referencing views from the layout it
     * was injected from.
     */
    public void reset(T target) {
        target.newquestioncontent = null;
        target.pictrue = null;
        target.name = null;
        target.content = null;
        target.imagegridview = null;
        target.newtime = null;
        target.newpraise = null;
        target.newdiscuss = null;
        target.playImageView = null;
        target.item_bt = null;
    }
}
