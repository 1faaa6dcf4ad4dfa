/*
 * Binds the forgot-password screen's seven views into LoginPwdAct fields the same ButterKnife way.
 * inject looks each one up by id in source, casts it to the field's type and assigns it, and reset
 * sets all seven back to null. The code button and the submit button both get debouncing listeners
 * that forward to the single onClick, which branches on the view id.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class LoginPwdAct$$ViewInjector<T extends LoginPwdAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'xheader'");
    target.xheader = finder.castView(view, R.id.top, "field 'xheader'");
    view = finder.findRequiredView(source, R.id.login_mobile, "field 'loginMobile'");
    target.loginMobile = finder.castView(view, R.id.login_mobile, "field 'loginMobile'");
    view = finder.findRequiredView(source, R.id.login_code_bt, "field 'loginCodeBt' and method 'onClick'");
    // The listener is attached to the view just found, so the cast field and the click binding
    // refer to the same button.
    target.loginCodeBt = finder.castView(view, R.id.login_code_bt, "field 'loginCodeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.login_pwd2, "field 'loginPwd2'");
    target.loginPwd2 = finder.castView(view, R.id.login_pwd2, "field 'loginPwd2'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in inject, so the target holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.xheader = null;
    target.loginMobile = null;
    target.loginCodeBt = null;
    target.loginCode = null;
    target.loginPwd = null;
    target.loginPwd2 = null;
    target.loginButton = null;
  }
}
