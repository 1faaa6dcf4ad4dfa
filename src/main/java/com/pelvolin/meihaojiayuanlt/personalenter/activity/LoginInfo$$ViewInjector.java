/*
 * Wires the LoginInfo screen's views into its fields in the usual ButterKnife injector way. inject
 * finds each required view in source by id, casts it when the field's type is narrower than View,
 * and assigns it. Both village rows get debouncing click listeners that call the same bindVillage,
 * which tells them apart by view id. reset nulls the same eight fields.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginInfo$$ViewInjector<T extends LoginInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so if the id is absent from the layout,
    // ButterKnife's required lookup fails with that name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.top, "field 'xHeader'");
    target.xHeader = finder.castView(view, R.id.top, "field 'xHeader'");
    view = finder.findRequiredView(source, R.id.head_info, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_info, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.info_name, "field 'infoName'");
    target.infoName = finder.castView(view, R.id.info_name, "field 'infoName'");
    view = finder.findRequiredView(source, R.id.binding_village, "field 'binding_village' and method 'bindVillage'");
    // binding_village, like imageRight and auth_village, is declared as a plain View, so it is
    // assigned without castView.
    target.binding_village = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindVillage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindingTxt, "field 'bindingTxt'");
    target.bindingTxt = finder.castView(view, R.id.bindingTxt, "field 'bindingTxt'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imageRight'");
    target.imageRight = view;
    view = finder.findRequiredView(source, R.id.authTxt, "field 'authTx'");
    target.authTx = finder.castView(view, R.id.authTxt, "field 'authTx'");
    view = finder.findRequiredView(source, R.id.auth_village, "field 'auth_village' and method 'bindVillage'");
    target.auth_village = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindVillage(p0);
      }
    });
  }

  /**
   * After reset every bound field is null, so the target must not touch its views until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.xHeader = null;
    target.headImage = null;
    target.infoName = null;
    target.binding_village = null;
    target.bindingTxt = null;
    target.imageRight = null;
    target.authTx = null;
    target.auth_village = null;
  }
}
