/*
 * Binds the views of CreateGroupFistFragment's inflated layout to its fields and sends every click
 * to the fragment's single butterKnifeOnClick handler, which branches on the view id. inject must
 * run once the layout exists, which CreateGroupFistFragment.onCreateView does through
 * ButterKnife.inject. reset later clears the six view fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;

public class CreateGroupFistFragment$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.fragments.CreateGroupFistFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description goes
    // into that error message, so a renamed id fails at binding time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.fengmian_tupian, "field 'fengmianTupian'");
    target.fengmianTupian = finder.castView(view, R.id.fengmian_tupian, "field 'fengmianTupian'");
    view = finder.findRequiredView(source, R.id.del_feng_mian, "field 'delFengMianBtn' and method 'butterKnifeOnClick'");
    target.delFengMianBtn = finder.castView(view, R.id.del_feng_mian, "field 'delFengMianBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // delete calls butterKnifeOnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fengmian, "field 'fengmian'");
    // fengmian and addGroupImg are declared as plain View, so they are assigned without castView.
    target.fengmian = view;
    view = finder.findRequiredView(source, R.id.addGroupImg, "field 'addGroupImg' and method 'butterKnifeOnClick'");
    target.addGroupImg = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupNameEdittext, "field 'groupNameEditText'");
    target.groupNameEditText = finder.castView(view, R.id.groupNameEdittext, "field 'groupNameEditText'");
    view = finder.findRequiredView(source, R.id.selectType, "field 'selectType' and method 'butterKnifeOnClick'");
    target.selectType = finder.castView(view, R.id.selectType, "field 'selectType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    // back and nextStep have no field on the fragment; only their click listener is attached.
    view = finder.findRequiredView(source, R.id.back, "method 'butterKnifeOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.butterKnifeOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nextStep, "method 'butterKnifeOnClick'");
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
   * Only the field references are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.fengmianTupian = null;
    target.delFengMianBtn = null;
    target.fengmian = null;
    target.addGroupImg = null;
    target.groupNameEditText = null;
    target.selectType = null;
  }
}
