/*
 * Fills the 22 view fields of DynamicsAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife.inject, called from the ViewHolder constructor, reaches this class. inject then
 * handles each field in two steps: findRequiredView locates the view by id under source, and
 * castView converts it to the field's type. reset sets the same fields back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound lets one injector serve ViewHolder and any subclass of it, since it assigns fields
 * only.
 */
public class DynamicsAdapter$ViewHolder$$ViewInjector<T extends DynamicsAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder in, T target, Object source) {
        View view;
        // Each field takes a find-then-cast pair. The quoted text is used only in error messages,
        // so it names the field, not the id.
        view = (View) in.findRequiredView(source, R.id.ghead, "field 'ghead'");
        target.ghead = (ImageView) in.castView(view, R.id.ghead, "field 'ghead'");
        view = (View) in.findRequiredView(source, R.id.groupname, "field 'groupname'");
        target.groupname = (TextView) in.castView(view, R.id.groupname, "field 'groupname'");
        // The id and the field name differ here. The description follows the field, so an error
        // points at the Java member.
        view = (View) in.findRequiredView(source, R.id.grouname_layout, "field 'grounameLayout'");
        target.grounameLayout = (LinearLayout) in.castView(view, R.id.grouname_layout,
                "field 'grounameLayout'");
        view = (View) in.findRequiredView(source, R.id.line, "field 'line'");
        target.line = (TextView) in.castView(view, R.id.line, "field 'line'");
        view = (View) in.findRequiredView(source, R.id.question_image, "field 'questionImage'");
        target.questionImage = (CircleImageView) in.castView(view, R.id.question_image,
                "field 'questionImage'");
        view = (View) in.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) in.castView(view, R.id.name, "field 'name'");
        view = (View) in.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) in.castView(view, R.id.time, "field 'time'");
        view = (View) in.findRequiredView(source, R.id.questioncontent, "field 'questioncontent'");
        target.questioncontent = (TextView) in.castView(view, R.id.questioncontent,
                "field 'questioncontent'");
        view = (View) in.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
        target.imagegridview = (NineGridView) in.castView(view, R.id.imagegridview,
                "field 'imagegridview'");
        view = (View) in.findRequiredView(source, R.id.video_pic, "field 'videoPic'");
        target.videoPic = (ImageView) in.castView(view, R.id.video_pic, "field 'videoPic'");
        view = (View) in.findRequiredView(source, R.id.playImageView, "field 'playImageView'");
        target.playImageView = (ImageView) in.castView(view, R.id.playImageView,
                "field 'playImageView'");
        view = (View) in.findRequiredView(source, R.id.play_layout, "field 'playLayout'");
        target.playLayout = (RelativeLayout) in.castView(view, R.id.play_layout,
                "field 'playLayout'");
        view = (View) in.findRequiredView(source, R.id.pictrue, "field 'pictrue'");
        target.pictrue = (ImageView) in.castView(view, R.id.pictrue, "field 'pictrue'");
        view = (View) in.findRequiredView(source, R.id.ecretaryplay, "field 'ecretaryplay'");
        target.ecretaryplay = (ImageView) in.castView(view, R.id.ecretaryplay, "field 'ecretaryplay'");
        view = (View) in.findRequiredView(source, R.id.secretarylayout, "field 'secretarylayout'");
        target.secretarylayout = (RelativeLayout) in.castView(view, R.id.secretarylayout,
                "field 'secretarylayout'");
        view = (View) in.findRequiredView(source, R.id.ecretaryname, "field 'ecretaryname'");
        target.ecretaryname = (TextView) in.castView(view, R.id.ecretaryname, "field 'ecretaryname'");
        // This content view is separate from questioncontent. It is the description text inside
        // the shared-item card.
        view = (View) in.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) in.castView(view, R.id.content, "field 'content'");
        view = (View) in.findRequiredView(source, R.id.secretary, "field 'secretary'");
        target.secretary = (RelativeLayout) in.castView(view, R.id.secretary, "field 'secretary'");
        view = (View) in.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (RelativeLayout) in.castView(view, R.id.layout, "field 'layout'");
        view = (View) in.findRequiredView(source, R.id.discuss, "field 'discuss'");
        target.discuss = (TextView) in.castView(view, R.id.discuss, "field 'discuss'");
        view = (View) in.findRequiredView(source, R.id.praise, "field 'praise'");
        target.praise = (TextView) in.castView(view, R.id.praise, "field 'praise'");
        view = (View) in.findRequiredView(source, R.id.upcontent, "field 'upcontent'");
        target.upcontent = (LinearLayout) in.castView(view, R.id.upcontent, "field 'upcontent'");
    }

    /**
     * Clears the same fields that inject assigns, in the same order. A field added to inject needs
     * a matching line here, or the holder keeps a view reference after reset.
     */
    @Override
    public void reset(T target) {
        target.ghead = null;
        target.groupname = null;
        target.grounameLayout = null;
        target.line = null;
        target.questionImage = null;
        target.name = null;
        target.time = null;
        target.questioncontent = null;
        target.imagegridview = null;
        target.videoPic = null;
        target.playImageView = null;
        target.playLayout = null;
        target.pictrue = null;
        target.ecretaryplay = null;
        target.secretarylayout = null;
        target.ecretaryname = null;
        target.content = null;
        target.secretary = null;
        target.layout = null;
        target.discuss = null;
        target.praise = null;
        target.upcontent = null;
    }
}
