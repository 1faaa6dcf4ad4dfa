/*
 * Binds the views of QuestionDetailActivity's layout to the activity's fields, and later clears
 * them. inject looks up each id in source through the finder and casts the view to the field's
 * declared type, one field after another. reset sets the same twelve fields back to null.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionDetailActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so the finder fails during inject if the layout lacks the id. The
   * string names the field for that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in the shared local only until castView turns it into the field's type.
    // castView also reports the field name if the view has the wrong class.
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = (CircleImageView) finder.castView(view, R.id.question_image, "field 'questionImage'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
    target.imagegridview = (NineGridView) finder.castView(view, R.id.imagegridview, "field 'imagegridview'");
    view = (View) finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = (TextView) finder.castView(view, R.id.reply, "field 'reply'");
    view = (View) finder.findRequiredView(source, R.id.replylist, "field 'replylist'");
    target.replylist = (MyListView) finder.castView(view, R.id.replylist, "field 'replylist'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullToRefreshScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.replyLayout, "field 'replyLayout'");
    // replyLayout is typed only as ViewGroup because the activity uses it as a container that a
    // comment fragment is placed into.
    target.replyLayout = (ViewGroup) finder.castView(view, R.id.replyLayout, "field 'replyLayout'");
  }

  /**
   * Clears exactly the fields that inject set, so the target stops holding references to views
   * once unbinding is done.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.questionImage = null;
    target.name = null;
    target.time = null;
    target.type = null;
    target.content = null;
    target.imagegridview = null;
    target.reply = null;
    target.replylist = null;
    target.textView = null;
    target.scrollView = null;
    target.replyLayout = null;
  }
}
