/*
 * Forgot-password form: phone number, verification code and a new password entered twice. Checks
 * run in focus listeners set up by initView and only show a toast when a field loses focus with
 * bad input; none of them stops the user from moving on. onClick handles the two buttons by view
 * id, and the code button re-checks the number from the field's current text.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

/**
 * 忘记密码
 */
public class LoginPwdAct extends BasePresentActivity {
    @InjectView(R.id.top)
    XHeader xheader;
    @InjectView(R.id.login_mobile)
    EditText loginMobile;
    @InjectView(R.id.login_code_bt)
    Button loginCodeBt;
    @InjectView(R.id.login_code)
    EditText loginCode;
    @InjectView(R.id.login_pwd)
    EditText loginPwd;
    @InjectView(R.id.login_pwd2)
    EditText loginPwd2;
    @InjectView(R.id.login_button)
    Button loginButton;
    private String TAG = LoginPwdAct.class.getName();
    /**
     * Holds the last non-empty number present when the field lost focus. It starts empty.
     */
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_pwd_act);
        ButterKnife.inject(this);
        // Listeners are attached after inject, because the fields are null before it.
        initView();
    }

    private void initView() {
        xheader.setTitle("忘记密码?");
        xheader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        loginMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String str = loginMobile.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        // A number of the wrong length is warned about but still stored; a
                        // 10-character entry shows the toast and still becomes mobile.
                        if (str.length() != 11) {
                            showToast("请输入正确的手机号");
                        }
                        mobile = str;
                    } else {
                        // An empty field leaves mobile holding its previous value.
                        showToast("手机号不可为空!");
                    }
                }
            }
        });
        loginCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only the emptiness of the code is checked.
                if (!hasFocus) {
                    String str = loginCode.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        showToast("请输入验证码");
                    }
                }
            }
        });

        loginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String str = loginPwd.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        showToast("请输入新密码");
                    }
                }
            }
        });
        loginPwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String str = loginPwd2.getText().toString();
                    String pwd = loginPwd.getText().toString();
                    // An empty confirmation gives no warning. Otherwise it must equal the
                    // new-password field's current text, so "abc" against "abd" shows the toast.
                    if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, pwd)) {
                        showToast("两次输入的密码不一致");
                    }
                }
            }
        });
    }

    /**
     * Both ids reach this method through the injector's debouncing listeners.
     */
    @OnClick({R.id.login_code_bt, R.id.login_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_code_bt:
                // Uses the current field text, so an edit made without leaving the field is seen.
                String currentMobile = loginMobile.getText().toString();
                if (!TextUtils.isEmpty(currentMobile) && currentMobile.length() == 11) {
                    showToast("获取验证码");
                } else {
                    // An empty number, or one shorter or longer than 11 characters, gets the same
                    // hint as the focus check.
                    showToast("请输入正确的手机号");
                }

                break;
            case R.id.login_button:

                break;
        }
    }
}
