/*
 * Base Nucleus fragment with helpers that screens share. It starts activities with optional
 * extras, shows short toasts, and reads a json_params value out of a URL-encoded response. It also
 * maps server error codes to clearing the session. A single spinner dialog, created on first use,
 * is shared by showHUD, dismissHUD and the showLoading and hideLoading aliases, and it is
 * dismissed in onDestroy.
 */
package com.pelvolin.meihaojiayuanlt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

public class BasePresentFragment<P extends Presenter> extends NucleusSupportFragment<P> {

    /**
     * Created on the first showHUD call and reused after that; onDestroy sets it back to null.
     */
    private ProgressDialog mSVProgressHUD;

    /**
     * 页面跳转的方法
     * 跳转Activity
     */
    protected void openActivity(Class<? extends Activity> pClass,
                                Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * key is passed as the request code, so the result comes back to this fragment's
     * onActivityResult carrying that code.
     */
    protected void openActivityResust(Class<? extends Activity> pClass,
                                      Bundle pBundle, int key) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, key);
    }

    /**
     * 显示short Toast
     *
     * @param message 消息字符串
     */
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * 方法描述：去掉返回的json数据的多余的url部分，保证解析的数据是正确的
     * <返回值>json数据
     */
    public String getJsonParams(String result) {
        // Stays null, and is returned as null, when decoding throws or when the parsed URI has no
        // json_params parameter.
        String params = null;
        try {
            // The whole string is percent-decoded first and then parsed as a URI, so a
            // ?json_params=... suffix gives back the text after the equals sign.
            params = URLDecoder.decode(result, "UTF-8");
            Uri uri = Uri.parse(params);
            params = uri.getQueryParameter("json_params");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 判断是否请求成功
     *
     * @param errorCode 请求返回的errorcode
     * @return 是否成功
     */
    public boolean isSuccess(int errorCode) {
        // Only code 1 counts as success; every other code returns false, and some codes clear
        // stored state first.
        if (errorCode == 1) {
            return true;
        } else if (errorCode == 1021) {
            //登录失效，删掉账号密码信息
            ValidLoginUtils.setUserLogout(getActivity());

            // For 1021, the saved password, user name, village and login sign are blanked, and the
            // login screen is opened with an empty Bundle.
            showToast("登录已过期，请重新登录！");
            PreferencesUtil.getInstance(getActivity()).setUserPassword("");
            PreferencesUtil.getInstance(getActivity()).setUserName("");
            PreferencesUtil.getInstance(getActivity()).setVillage("");
            PreferencesUtil.getInstance(getActivity()).setLoginSign("");
            openActivity(LoginAct.class, new Bundle());
            return false;
        } else if (errorCode == 401) {
            new Bundle();
            return false;
        } else if (errorCode == 1013) {
            // For 1013, the stored app key and cert are cleared along with all login and binding
            // data; unlike 1021, no screen is opened.
            showToast("APPKey过期，请重新打开APP！");

            PreferencesUtil.getInstance(getActivity()).setAppKey("");
            PreferencesUtil.getInstance(getActivity()).setAppCert("");

            ValidLoginUtils.setUserLogout(getActivity());
            PreferencesUtil.getInstance(getActivity()).setUserPassword("");
            PreferencesUtil.getInstance(getActivity()).setUserName("");
            PreferencesUtil.getInstance(getActivity()).setVillage("");
            PreferencesUtil.getInstance(getActivity()).setLoginSign("");
            //        登录的相关信息全部置空
            PreferencesUtil.setBindingVillage(getActivity(), "");
            PreferencesUtil.setLiveAuthStatus(getActivity(), "");
            PreferencesUtil.setLiveStatus(getActivity(), "");

            return false;
        } else {
            return false;
        }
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
     * @param pMessage String
     */
    public void showHUD(String pMessage) {
        // The dialog is built once per fragment and reused on later calls.
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new ProgressDialog(getActivity());
            mSVProgressHUD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!mSVProgressHUD.isShowing()) {
            // An empty message keeps the text from the previous call, or none on first use; a call
            // made while the dialog is showing changes nothing, not even the text.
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
    public void onDestroy() {
        // Dismissing before dropping the reference stops a dialog that is still visible from
        // outliving the fragment's window.
        dismissHUD();
        mSVProgressHUD = null;
        super.onDestroy();
    }

    protected boolean isHUDShowing() {
        return mSVProgressHUD != null && mSVProgressHUD.isShowing();
    }

    public void showLoading() {
        showHUD();
    }

    public void showLoading(String msg) {
        showHUD(msg);
    }

    public void hideLoading() {
        dismissHUD();
    }
}
