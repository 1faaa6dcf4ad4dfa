/*
 * Base activity for Nucleus presenter screens that adds navigation, toast and loading-dialog
 * helpers, plus handling of the server's error codes. isSuccess is the central check: code 1
 * passes, while 1021 and 1013 wipe stored login data before returning false. The loading dialog is
 * a single lazily built ProgressDialog. All showHUD overloads share it by funnelling into the
 * private two-argument version, and onDestroy dismisses it. postPushTag registers the given
 * village id as the JPush alias and only logs the outcome.
 */
package com.pelvolin.meihaojiayuanlt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import in.srain.cube.util.CLog;
import nucleus.presenter.Presenter;
import nucleus.view.NucleusFragmentActivity;

public class BasePresentActivity<P extends Presenter> extends NucleusFragmentActivity<P> {

    /**
     * Built on the first show and reused after that; it is null until then, which is why
     * dismissHUD and isHUDShowing check for null.
     */
    private ProgressDialog mSVProgressHUD;

    /**
     * 页面跳转的方法
     * 跳转Activity
     */
    protected void openActivity(Class<? extends Activity> pClass,
                                Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 判断Intent中是否有该参数
     */
    protected boolean hasExtra(String pExtraKey) {
        // Returns false when the activity has no intent instead of throwing.
        return (this.getIntent() != null) ? this.getIntent().hasExtra(pExtraKey) : false;
    }

    /**
     * 显示short Toast
     *
     * @param message 消息字符串
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否请求成功
     *
     * @param errorCode 请求返回的errorcode
     * @return 是否成功
     */
    public boolean isSuccess(int errorCode) {
        // Every code other than 1 returns false; only 1021 and 1013 also change stored state, and
        // other codes have no side effects.
        if (errorCode == 1) {
            return true;
        } else if (errorCode == 1021) {
            //登录失效，删掉账号密码信息
            ValidLoginUtils.setUserLogout(this);

            showToast("登录已过期，请重新登录！");
            PreferencesUtil.getInstance(this).setUserPassword("");
            PreferencesUtil.getInstance(this).setUserName("");
            PreferencesUtil.getInstance(this).setVillage("");
            PreferencesUtil.getInstance(this).setLoginSign("");
            // Opens the login screen with an empty bundle after the credentials are blanked; this
            // activity is not finished, so it stays on the back stack.
            openActivity(LoginAct.class, new Bundle());
            return false;
        } else if (errorCode == 1013) {
            // Unlike 1021, this branch also blanks the app key, the certificate and the
            // binding-village, live-auth and live-status values, but opens no screen, so the
            // current activity stays in front.
            showToast("APPKey过期，请重新打开APP！");

            PreferencesUtil.getInstance(this).setAppKey("");
            PreferencesUtil.getInstance(this).setAppCert("");

            ValidLoginUtils.setUserLogout(this);
            PreferencesUtil.getInstance(this).setUserPassword("");
            PreferencesUtil.getInstance(this).setUserName("");
            PreferencesUtil.getInstance(this).setVillage("");
            PreferencesUtil.getInstance(this).setLoginSign("");
            //        登录的相关信息全部置空
            PreferencesUtil.setBindingVillage(this, "");
            PreferencesUtil.setLiveAuthStatus(this, "");
            PreferencesUtil.setLiveStatus(this, "");

            return false;
        } else {
            return false;
        }
    }

    /**
     * 设置极光推送的别名
     */
    protected void postPushTag(String villageId) {
        // The callback only logs through CLog: code 0 is success, 6002 is a timeout, and any other
        // code is logged with its number. Nothing retries.
        JPushInterface.setAlias(getApplicationContext(), villageId, (code, s, set) -> {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    CLog.e("jpush", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    CLog.e("jpush", logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    CLog.e("jpush", logs);
                    break;
            }
        });
    }

    /**
     * 显示正在加载的对话框
     */
    public void showHUD() {
        showHUD(getResources().getString(R.string.notice_loading));
    }

    /**
     * 显示正在加载的对话框
     *
     * @param cancelable false 时不能取消
     */
    public void showHUD(boolean cancelable) {
        showHUD(getResources().getString(R.string.notice_loading), cancelable);
    }

    /**
     * 显示正在加载的对话框
     *
     * @param pMessage String
     */
    public void showHUD(String pMessage) {
        showHUD(pMessage, true);
    }

    /**
     * All overloads end here; unless given, the message is the loading string and cancelable is
     * true.
     */
    private void showHUD(String pMessage, boolean cancelable) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new ProgressDialog(this);
            mSVProgressHUD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // If the dialog is already showing, the call does nothing, so a new message or cancelable
        // flag is ignored until the dialog is dismissed.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.setCancelable(cancelable);
            // An empty message leaves the text the dialog showed last.
            if (!TextUtils.isEmpty(pMessage)) {
                mSVProgressHUD.setMessage(pMessage);
            }
            mSVProgressHUD.show();
        }
    }

    /**
     * 隐藏正在加载的对话框
     */
    public void dismissHUD() {
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down so that the dialog window is not left
        // attached to a destroyed activity.
        dismissHUD();
        super.onDestroy();
    }

    protected boolean isHUDShowing() {
        return mSVProgressHUD != null && mSVProgressHUD.isShowing();
    }

    /**
     * showLoading and hideLoading are second names for showHUD() and dismissHUD() and behave the
     * same.
     */
    public void showLoading() {
        showHUD();
    }

    public void hideLoading() {
        dismissHUD();
    }
}
