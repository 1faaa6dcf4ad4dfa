/*
 * Binds the fragment's view fields and click handlers from an inflated layout, and clears them
 * again later. inject looks up each required view by id in source, casts it to the field's type
 * and stores it on target. For findGroup, join and createGroup it attaches a debounced listener
 * that passes the tapped view to butterKnifeOnClick. For dynamicslayout it attaches one that calls
 * the no-argument onClick. reset nulls every field that inject sets, and the fragment calls it
 * from onDestroyView.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class IMgroupFrament$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view. findRequiredView throws if an id is missing, so the layout
   * must contain every id used below. The description string is used only in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupnumber, "field 'groupnumber'");
    target.groupnumber = finder.castView(view, R.id.groupnumber, "field 'groupnumber'");
    view = finder.findRequiredView(source, R.id.pit, "field 'pit'");
    target.pit = finder.castView(view, R.id.pit, "field 'pit'");
    // The same view is both stored and given a listener. The debouncing base class ignores repeat
    // clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.findGroup, "field 'findGroup' and method 'butterKnifeOnClick'");
    target.findGroup = finder.castView(view, R.id.findGroup, "field 'findGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupactivitynumber, "field 'groupactivitynumber'");
    target.groupactivitynumber = finder.castView(view, R.id.groupactivitynumber, "field 'groupactivitynumber'");
    view = finder.findRequiredView(source, R.id.dit, "field 'dit'");
    target.dit = finder.castView(view, R.id.dit, "field 'dit'");
    // Bound to the no-argument onClick, so the tapped view is not passed on.
    view = finder.findRequiredView(source, R.id.dynamicslayout, "field 'dynamicslayout' and method 'onClick'");
    target.dynamicslayout = finder.castView(view, R.id.dynamicslayout, "field 'dynamicslayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.villageimage, "field 'villageimage'");
    target.villageimage = finder.castView(view, R.id.villageimage, "field 'villageimage'");
    view = finder.findRequiredView(source, R.id.vtitle, "field 'vtitle'");
    target.vtitle = finder.castView(view, R.id.vtitle, "field 'vtitle'");
    view = finder.findRequiredView(source, R.id.vcontent, "field 'vcontent'");
    target.vcontent = finder.castView(view, R.id.vcontent, "field 'vcontent'");
    // The fragment later sets its own listener on join in onCreateView, and that listener replaces
    // this one.
    view = finder.findRequiredView(source, R.id.join, "field 'join' and method 'butterKnifeOnClick'");
    target.join = finder.castView(view, R.id.join, "field 'join'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.guroup, "field 'guroup'");
    target.guroup = finder.castView(view, R.id.guroup, "field 'guroup'");
    view = finder.findRequiredView(source, R.id.createGroup, "field 'createGroup' and method 'butterKnifeOnClick'");
    target.createGroup = finder.castView(view, R.id.createGroup, "field 'createGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.creat, "field 'Creat'");
    target.Creat = finder.castView(view, R.id.creat, "field 'Creat'");
    view = finder.findRequiredView(source, R.id.bangding, "field 'Bangding'");
    target.Bangding = finder.castView(view, R.id.bangding, "field 'Bangding'");
    view = finder.findRequiredView(source, R.id.Grouplayout, "field 'Grouplayout'");
    target.Grouplayout = finder.castView(view, R.id.Grouplayout, "field 'Grouplayout'");
  }

  /**
   * Keeps the fragment from holding views of a destroyed layout. Listeners set on those views are
   * left in place.
   */
  @Override public void reset(T target) {
    target.groupnumber = null;
    target.pit = null;
    target.findGroup = null;
    target.groupactivitynumber = null;
    target.dit = null;
    target.dynamicslayout = null;
    target.villageimage = null;
    target.vtitle = null;
    target.vcontent = null;
    target.join = null;
    target.guroup = null;
    target.createGroup = null;
    target.Creat = null;
    target.Bangding = null;
    target.Grouplayout = null;
  }
}
