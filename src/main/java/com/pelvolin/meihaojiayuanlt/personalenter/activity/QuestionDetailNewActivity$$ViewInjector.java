/*
 * Binds the views of QuestionDetailNewActivity to its fields and wires up two click handlers.
 * inject looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. reset clears the same fields so the activity stops holding the views.
 * The praise text and the question layout both pass their clicks to the target's myOnClick through
 * debouncing listeners. inject must run after the activity's layout is set, because every lookup
 * is required.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The injector writes the target's fields directly, so those fields must not be private.
 */
public class QuestionDetailNewActivity$$ViewInjector<T extends QuestionDetailNewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so a
    // removed or renamed view stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // castView converts the found view to the field's declared type, so a view class in the layout
    // that does not match that type fails here.
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = finder.castView(view, R.id.question_image, "field 'questionImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.imagegridview, "field 'imagegridview'");
    target.imagegridview = finder.castView(view, R.id.imagegridview, "field 'imagegridview'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.discuss, "field 'discuss'");
    target.discuss = finder.castView(view, R.id.discuss, "field 'discuss'");
    // The description names both the field and the click method because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'myOnClick'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    // The debouncing listener filters out rapid repeated taps before they reach myOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.replyLayout, "field 'replyLayout'");
    target.replyLayout = finder.castView(view, R.id.replyLayout, "field 'replyLayout'");
    view = finder.findRequiredView(source, R.id.questionLayout, "field 'questionLayout' and method 'myOnClick'");
    // questionLayout is declared as a plain View, so the found view is stored without a cast.
    target.questionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.replylist, "field 'replylist'");
    target.replylist = finder.castView(view, R.id.replylist, "field 'replylist'");
    view = finder.findRequiredView(source, R.id.video_pic, "field 'videoPic'");
    target.videoPic = finder.castView(view, R.id.video_pic, "field 'videoPic'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.playImageView, "field 'playImageView'");
    target.playImageView = finder.castView(view, R.id.playImageView, "field 'playImageView'");
    view = finder.findRequiredView(source, R.id.playlayout, "field 'playlayout'");
    target.playlayout = finder.castView(view, R.id.playlayout, "field 'playlayout'");
  }

  /**
   * Nulls every field that inject set; the click listeners remain attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.questionImage = null;
    target.name = null;
    target.type = null;
    target.imagegridview = null;
    target.time = null;
    target.discuss = null;
    target.praise = null;
    target.reply = null;
    target.textView = null;
    target.scrollView = null;
    target.replyLayout = null;
    target.questionLayout = null;
    target.content = null;
    target.replylist = null;
    target.videoPic = null;
    target.layout = null;
    target.playImageView = null;
    target.playlayout = null;
  }
}
