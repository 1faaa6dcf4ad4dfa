/*
 * Binds the eight view fields of a NewReplyAdapter.ViewHolder to the views with matching ids under
 * a source view, and clears them again. The holder's constructor reaches this injector through
 * ButterKnife.inject. inject looks up each id and casts the view to the field's type, and reset
 * nulls the same eight fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.lzy.ninegrid.NineGridView;

public class NewReplyAdapter$ViewHolder$$ViewInjector<T extends NewReplyAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails, naming the field through the description string, when an id is
     * missing from the layout. castView fails if the view's type does not match the field, for
     * example if imagegridview is not a NineGridView.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.newquestioncontent, "field 'newquestioncontent'");
        target.newquestioncontent = finder.castView(view, R.id.newquestioncontent, "field 'newquestioncontent'");
        view = (View) finder.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
        target.imagegridview = finder.castView(view, R.id.imagegridview, "field 'imagegridview'");
        view = (View) finder.findRequiredView(source, R.id.newtime, "field 'newtime'");
        target.newtime = finder.castView(view, R.id.newtime, "field 'newtime'");
        view = (View) finder.findRequiredView(source, R.id.newdiscuss, "field 'newdiscuss'");
        target.newdiscuss = finder.castView(view, R.id.newdiscuss, "field 'newdiscuss'");
        view = (View) finder.findRequiredView(source, R.id.newpraise, "field 'newpraise'");
        target.newpraise = finder.castView(view, R.id.newpraise, "field 'newpraise'");
        view = (View) finder.findRequiredView(source, R.id.praisecontent, "field 'praisecontent'");
        target.praisecontent = finder.castView(view, R.id.praisecontent, "field 'praisecontent'");
        view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
        view = (View) finder.findRequiredView(source, R.id.pictrue, "field 'pictrue'");
        target.pictrue = finder.castView(view, R.id.pictrue, "field 'pictrue'");
    }

    /**
     * Drops every view reference that inject assigned, leaving the holder detached from its
     * layout.
     */
    public void reset(T target) {
        target.newquestioncontent = null;
        target.imagegridview = null;
        target.newtime = null;
        target.newdiscuss = null;
        target.newpraise = null;
        target.praisecontent = null;
        target.relativeLayout = null;
        target.pictrue = null;
    }
}
