/*
 * Wires the login layout's views into a LoginAct_bak's fields and routes its two buttons' clicks
 * to that activity's onClick. reset undoes the binding by clearing the fields, and inject must
 * come first.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class LoginAct_bak$$ViewInjector<T extends LoginAct_bak> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view. findRequiredView fails with the supplied
        // description if an id is missing, so no bound field is left null.
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'xheader'");
        target.xheader = finder.castView(view, R.id.top, "field 'xheader'");
        view = finder.findRequiredView(source, R.id.login_mobile, "field 'loginMobile'");
        target.loginMobile = finder.castView(view, R.id.login_mobile, "field 'loginMobile'");
        view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
        target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
        view = finder.findRequiredView(source, R.id.login_codeBt, "field 'loginCodeBt' and method 'onClick'");
        target.loginCodeBt = finder.castView(view, R.id.login_codeBt, "field 'loginCodeBt'");
        // Repeated fast taps reach onClick only once through the debouncing listener.
        // LoginAct_bak's initView later swaps in its own listener on this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
        target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clearing the fields releases the activity's references to its views.
        target.xheader = null;
        target.loginMobile = null;
        target.loginCode = null;
        target.loginCodeBt = null;
        target.loginBt = null;
    }


}
