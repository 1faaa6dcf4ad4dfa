/*
 * Binds the views of PubStreamActivity's layout to the activity's public fields and sends their
 * clicks to a single handler. inject looks up each required view by id in source and stores it in
 * the matching field, casting it when the field has a narrower type. For seven of the ten views it
 * also attaches a debounced listener that calls butterKnifeOnClick. reset sets all ten fields back
 * to null, so the fields are only usable between inject and reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class PubStreamActivity$$ViewInjector<T extends PubStreamActivity> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife.inject runs this from onCreate after setContentView, and the finder searches the
   * activity's own view tree, so the layout must already be set or every lookup fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description string when the id is
    // absent, so every id bound here must exist in activity_pub_stream. The one view local is
    // reused for each lookup.
    view = finder.findRequiredView(source, R.id.start_publish_stream, "field 'btnPublish' and method 'butterKnifeOnClick'");
    target.btnPublish = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which helps keep a
    // double tap from running the handler twice, for example firing two createLive requests from
    // the publish button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'butterKnifeOnClick'");
    target.btnExit = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_live_type, "field 'selectCategory' and method 'butterKnifeOnClick'");
    // castView checks the found view against TextView and fails, naming the field, if it is
    // another type. btnPublish, btnExit, addPic and fengmian are plain View fields and need no
    // cast.
    target.selectCategory = (TextView) finder.castView(view, R.id.select_live_type, "field 'selectCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    // locationTextView, showLocation and edittextTitle get no click listener; the activity gives
    // the toggle its own checked-change listener in onCreate.
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationTextView'");
    target.locationTextView = (TextView) finder.castView(view, R.id.location_text, "field 'locationTextView'");
    view = finder.findRequiredView(source, R.id.show_location, "field 'showLocation'");
    target.showLocation = (ToggleButton) finder.castView(view, R.id.show_location, "field 'showLocation'");
    view = finder.findRequiredView(source, R.id.fengmian_tupian, "field 'fengmianTupian' and method 'butterKnifeOnClick'");
    target.fengmianTupian = (ImageView) finder.castView(view, R.id.fengmian_tupian, "field 'fengmianTupian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.del_feng_mian, "field 'delFengMianBtn' and method 'butterKnifeOnClick'");
    target.delFengMianBtn = (ImageView) finder.castView(view, R.id.del_feng_mian, "field 'delFengMianBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edittext_title, "field 'edittextTitle'");
    target.edittextTitle = (EditText) finder.castView(view, R.id.edittext_title, "field 'edittextTitle'");
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'butterKnifeOnClick'");
    target.addPic = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fengmian, "field 'fengmian' and method 'butterKnifeOnClick'");
    target.fengmian = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the listeners already set on the views stay attached to
   * them.
   */
  @Override public void reset(T target) {
    target.btnPublish = null;
    target.btnExit = null;
    target.selectCategory = null;
    target.locationTextView = null;
    target.showLocation = null;
    target.fengmianTupian = null;
    target.delFengMianBtn = null;
    target.edittextTitle = null;
    target.addPic = null;
    target.fengmian = null;
  }
}
