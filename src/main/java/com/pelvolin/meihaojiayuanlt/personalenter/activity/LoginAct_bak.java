/*
 * Logs a user in by mobile number and a code requested through LoginPresenter. The login button is
 * kept enabled only after the number field last lost focus holding 11 characters. The code request
 * and the login each show a loading indicator that the matching LoginView callback hides. A
 * successful loginResult stores user data in PreferencesUtil, marks the user logged in and closes
 * the screen.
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

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LoginPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LoginView;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import nucleus.factory.RequiresPresenter;

/**
 * nucleus instantiates the LoginPresenter named here for this activity.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginAct_bak extends BasePresentActivity<LoginPresenter> implements LoginView {


    @InjectView(R.id.top)
    XHeader xheader;

    @InjectView(R.id.login_mobile)
    EditText loginMobile;
    @InjectView(R.id.login_code)
    EditText loginCode;
    @InjectView(R.id.login_codeBt)
    Button loginCodeBt;
    @InjectView(R.id.login_bt)
    Button loginBt;

    private String TAG = LoginAct_bak.class.getName();

    private boolean flay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);
        // Runs after setContentView so the ids resolve, and before initView, which reads the
        // fields.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        xheader.setTitle("账号登录");
        xheader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // On focus loss, an 11-character number enables loginBt and any other non-empty length
        // disables it. Clearing the field only shows a toast and leaves the button's state
        // unchanged.
        loginMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String sd = loginMobile.getText().toString();
                    if (!TextUtils.isEmpty(sd)) {
                        if (sd.length() != 11) {
                            showToast("请输入正确的手机号");
                            loginBt.setEnabled(false);
                        } else {
                            loginBt.setEnabled(true);
                        }
                    } else {
                        showToast("手机号不可为空!");
                    }
                }
            }
        });

        // Replaces the listener ButterKnife.inject put on this button, so its taps bypass onClick.
        // The request goes out only for an 11-character number, and no countdown is started.
        loginCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = loginMobile.getText().toString();
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    showToast("请输入正确的手机号");
                } else {
                    showLoading();
                    getPresenter().getLoginCode(mobile, TAG);
                }
            }
        });

    }

    @OnClick({R.id.login_bt, R.id.login_codeBt})
    public void onClick(View v) {
        Bundle bd = new Bundle();
        switch (v.getId()) {

            case R.id.login_bt:
                String mobile = loginMobile.getText().toString();
                String pwd = loginCode.getText().toString();
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(pwd)) {
                    showLoading();
                    // The mobile string fills both of the first two arguments.
                    getPresenter().getLogin(mobile, mobile, pwd, TAG);
                } else {
                    if (mobile.length() != 11) {
                        showToast("请输入正确的手机号");
                    } else {
                        if (TextUtils.isEmpty(pwd)) {
                            showToast("请输入正确的验证码");
                        }
                    }
                }

                break;

        }
    }

    @Override
    public void getResult(BaseResult data) {
        hideLoading();
        // A null result only hides the loading indicator.
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
            } else {
                showToast(data.getError());
            }
        }


    }

    @Override
    public void loginResult(LoginResult data) {
        hideLoading();
        // A null result only hides the loading indicator.
        if (data != null) {
            // A true isSuccess result is the branch that stores the user data and closes the screen.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                LoginResult.DataBean obj = data.getData();
                // Preferences are reached through the application context, and the mobile number
                // is the value stored as the password.
                PreferencesUtil.getInstance(getApplication()).setUserName(obj.getUsername());
                PreferencesUtil.getInstance(getApplication()).setVillage(obj.getVillage_name());
                PreferencesUtil.getInstance(getApplication()).setUserPassword(obj.getMobile());
                PreferencesUtil.getInstance(getApplication()).setHeadImage(obj.getHead_icon());
                postPushTag(obj.getPush_tag());
                ValidLoginUtils.setUserLogin(this);
                finish();
            } else {
                // A rejected login shows the server's message and blanks the stored password.
                showToast(data.getError());
                PreferencesUtil.getInstance(this).setUserPassword("");
            }
        }

    }

    @Override
    public void startRegister(RegisterResult data) {

    }

    @Override
    public void imageResult(ImageResult data) {

    }

    @Override
    public void checkUpdateResult(VersionBean data) {

    }

    @Override
    public void PersonInfoResult(PersonInfo data) {

    }

    @Override
    public void showProgress() {


    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // The loading indicator is hidden before the message is shown, so a failed request does
        // not leave it on screen.
        hideLoading();
        showToast(error);
    }

}
