/*
 * Logs a user in by mobile number and one-time code. A code request starts a countdown on the code
 * button; the login sends the number, the code and the stored coordinates through LoginPresenter.
 * Results come back through the LoginView callbacks. loginResult then calls MyApplication.loginTim
 * and, only when that reports success, writes the user's data to PreferencesUtil and closes the
 * screen. The countdown lives in timeHandler, which re-posts itself each second and is cleared in
 * onDestroy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.MyApplication;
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
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * nucleus creates the LoginPresenter named here, and getPresenter returns it.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginAct extends BasePresentActivity<LoginPresenter> implements LoginView {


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

    /**
     * The full class name is passed as the last argument of each presenter request.
     */
    private String TAG = LoginAct.class.getName();

    private boolean flay;

    /**
     * Message code shared by the countdown's first send, its per-tick handling and its removal in
     * onDestroy.
     */
    private final static int TIME_TICK = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);
        // Must run after setContentView so the ids resolve, and before initView, which uses the
        // injected fields.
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

        // Leaving the number field only warns. An empty entry or one that is not 11 characters
        // shows a toast, but nothing is blocked.
        loginMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String sd = loginMobile.getText().toString();
                    if (!TextUtils.isEmpty(sd)) {
                        if (sd.length() != 11) {
                            showToast("请输入正确的手机号");
                        }
                    } else {
                        showToast("手机号不可为空!");
                    }
                }
            }
        });

        loginCodeBt.setText("获取验证码");
        loginCodeBt.setClickable(true);

        // Replaces the listener ButterKnife.inject set on this button, so its taps no longer reach
        // onClick.
        loginCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = loginMobile.getText().toString();
                // Example: 13012345678 passes and the code is requested. 13812345678 fails on its
                // prefix, and only a toast is shown.
                if (isLiantong(mobile)) {
                    // Clicks are disabled before the countdown starts at 60, so the button stays
                    // blocked while the request is pending and until the count runs out.
                    loginCodeBt.setClickable(false);
                    timeHandler.sendMessage(timeHandler.obtainMessage(TIME_TICK, 60, 0));
                    showLoading();
                    getPresenter().getLoginCode(mobile, TAG);
                } else {
                    showToast("请输入正确的联通手机号");
                }
            }
        });

    }


    /**
     * Returns true only for an 11-character string whose first three characters are one of the
     * nine listed prefixes. Input that MyTextUtils.isEmpty rejects, or any other length, gives
     * false without building the list.
     */
    private boolean isLiantong(String mobile) {
        boolean isRigth = false;
        if (!MyTextUtils.isEmpty(mobile)) {

            if (mobile.length() == 11) {
                List<String> liantong = new ArrayList<String>() {{
                    add("130");
                    add("131");
                    add("132");
                    add("155");
                    add("156");
                    add("185");
                    add("186");
                    add("145");
                    add("176");
                }};

                // The length check above keeps substring(0, 3) in range.
                String phone = mobile.substring(0, 3);
                if (liantong.contains(phone)) {
                    isRigth = true;
                }
            }
        }
        return isRigth;
    }


    @OnClick({R.id.login_bt, R.id.login_codeBt})
    public void onClick(View v) {
        Bundle bd = new Bundle();
        switch (v.getId()) {

            case R.id.login_bt:
                String lat = PreferencesUtil.getInstance(this).getLatitude();
                String longt = PreferencesUtil.getInstance(this).getLongitude();
                // Joins the two stored values with a comma; for example, 31.2 and 121.5 give
                // "31.2,121.5".
                String coord = lat + "," + longt;
                String mobile = loginMobile.getText().toString();
                String pwd = loginCode.getText().toString();

                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(pwd)) {
                    showLoading();
                    getPresenter().getLogin(mobile, pwd, coord, TAG);
                } else {
                    // Checks run in order. A wrong-length number, including an empty one of length
                    // 0, gets the number toast; otherwise an empty code gets its own toast.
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
    public void loginResult(LoginResult data) {
        hideLoading();
        // A null result only hides the loading indicator.
        if (data != null) {
            // A true result from isSuccess is the branch treated as a successful login.
            if (isSuccess(data.getErrorcode())) {


                final LoginResult.DataBean obj = data.getData();

                // The HUD stays up during the asynchronous loginTim call and is dismissed in its
                // callback, whichever way the call ends.
                showHUD(false);
                MyApplication.loginTim(obj.getMobile(), obj.getTim_user_sig(), new MyApplication.LoginFinishListener() {
                    @Override
                    public void onLoginResult(boolean deal) {
                        dismissHUD();
                        // User data is saved and the login is marked only after loginTim reports
                        // success. A failed sign-in leaves preferences untouched and the screen
                        // open.
                        if (deal) {
                            showToast(data.getError());
                            PreferencesUtil.getInstance(LoginAct.this).setUserName(obj.getUsername());
                            PreferencesUtil.getInstance(LoginAct.this).setVillage(obj.getVillage_name());
                            // The mobile number is the value stored under the password key.
                            PreferencesUtil.getInstance(LoginAct.this).setUserPassword(obj.getMobile());
                            PreferencesUtil.getInstance(LoginAct.this).setHeadImage(obj.getHead_icon());
                            PreferencesUtil.getInstance(LoginAct.this).setPushTag(obj.getPush_tag());
                            PreferencesUtil.setBindingVillage(LoginAct.this, obj.getVillage_code());
                            PreferencesUtil.setBindingVillageName(LoginAct.this, obj.getVillage_name());
                            // Concatenating with an empty string turns the status into text; for
                            // example, 2 becomes "2".
                            PreferencesUtil.setLiveStatus(LoginAct.this, obj.getLive_status() + "");
                            PreferencesUtil.getInstance(LoginAct.this).setEexpert(obj.group_id);
                            postPushTag(obj.getPush_tag());
                            ValidLoginUtils.setUserLogin(LoginAct.this);
                            PreferencesUtil.getInstance(LoginAct.this).setMobile(LoginAct.this,obj.getMobile());
                            PreferencesUtil.getInstance(LoginAct.this).setUserSig(LoginAct.this,obj.getTim_user_sig());
                            PreferencesUtil.getInstance(LoginAct.this).setHeadImagefalg("1");
                            finish();
                        } else {
                            showToast("登录失败!");
                        }
                    }
                });
            } else {
                // On a rejected login, the server's message is shown and the stored password is
                // cleared.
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

    /**
     * The server message is shown whether or not isSuccess accepts the code.
     */
    @Override
    public void getResult(BaseResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
            } else {
                showToast(data.getError());
            }
        }

    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Removing queued ticks stops the countdown from touching the button after the activity is
        // destroyed.
        timeHandler.removeMessages(TIME_TICK);
        super.onDestroy();
    }

    /**
     * Each tick decrements arg1 and reposts itself one second later with the new value. The first
     * message carries 60, so the button shows 59 down to 1. It is restored when the message
     * holding 1 drops to 0, about 59 seconds after the tap.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == TIME_TICK) {
                msg.arg1--;
                if (msg.arg1 < 1) {
                    loginCodeBt.setClickable(true);
                    loginCodeBt.setText("获取验证码");
                } else {
                    loginCodeBt.setText(msg.arg1 + " 秒");
                    timeHandler.sendMessageDelayed(timeHandler.obtainMessage(TIME_TICK, msg.arg1, 0), 1000);
                }
            }
        }
    };

}
