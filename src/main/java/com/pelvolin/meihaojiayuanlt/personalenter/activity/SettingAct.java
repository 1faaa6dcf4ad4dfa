/*
 * Runs the system settings screen. It shows the cache size and app version, clears the cache,
 * checks for updates, opens the intro screen and logs the user out. Logout goes from a confirm
 * dialog to logOut, then to the IM logout callback. On success that callback wipes the stored
 * identity and settings and restarts MainActivity in a fresh task. An update check shows a HUD and
 * asks the presenter. The answer comes back through checkUpdateResult, one of the LoginView
 * callbacks that this screen acts on.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.android.mylibrary.utils.SPUtil;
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
import com.pelvolin.meihaojiayuanlt.utils.DataCleanManager;
import com.pelvolin.meihaojiayuanlt.utils.UpdateManager;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.tencent.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.GroupInfo;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.io.FileUtils;

/**
 * The nucleus presenter factory reads this annotation to create the LoginPresenter that
 * getPresenter() returns.
 */
@RequiresPresenter(LoginPresenter.class)
public class SettingAct extends BasePresentActivity<LoginPresenter> implements LoginView {
    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.switchMenu)
    Switch switchMenu;
    @InjectView(R.id.claerSum)
    TextView claerSum;
    @InjectView(R.id.wifi)
    Switch wifi;
    @InjectView(R.id.opinion)
    TextView opinion;
    @InjectView(R.id.vistion)
    TextView vistion;
    @InjectView(R.id.s_info)
    TextView sInfo;
    @InjectView(R.id.login_out)
    Button login_out;
    @InjectView(R.id.claerSize)
    LinearLayout claerSize;
    /**
     * Also passed to the presenter calls getOut and checkNewVersion, not only used as a log tag.
     */
    private String TAG = SettingAct.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_act);
        // Injection must come after setContentView because the bound views are looked up in that
        // layout, and initView needs those fields to be non-null.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        xHeader.setTitle("系统设置");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If computing the cache size throws, the trace is printed and the label keeps whatever
        // text the layout gives it.
        try {

            String size = DataCleanManager.getTotalCacheSize(this);
            claerSum.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switchMenu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so both button listeners below can dismiss the same dialog.
                final MaterialDialog dialog = new MaterialDialog(SettingAct.this)
                        .setTitle("退出账号")
                        .setMessage("确定退出账号吗");
                dialog.setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right after logOut starts. The HUD that logOut shows
                        // stays up until the error callback dismisses it or the activity finishes.
                        logOut();
                        dialog.dismiss();
                    }
                })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
        String vnStr = UpdateManager.getAPPVersionCodeFromAPP(this);
        // A version string such as "1.0.3" is shown as "V 1.0.3 ", with a space on each side of
        // the value.
        vistion.setText(String.format("V %s ", vnStr));
    }

    private void logOut() {
        showHUD(false);
        // Nothing local is cleared before the IM logout reports back. On failure the user stays
        // signed in and only the HUD goes away.
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(SettingAct.this, getResources().getString(R.string.setting_logout_fail), Toast.LENGTH_SHORT).show();
                dismissHUD();
            }

            @Override
            public void onSuccess() {
                // The TLS logout reads the user id here, before the next line sets it to null, so
                // these two steps must keep this order.
                TlsBusiness.logout(UserInfo.getInstance().getId());
                UserInfo.getInstance().setId(null);
                FriendshipInfo.getInstance().clear();
                GroupInfo.getInstance().clear();
                // Each stored credential and profile setting is overwritten with an empty string,
                // so a later launch finds no leftover login.
                PreferencesUtil.getInstance(SettingAct.this).setUserPassword("");
                PreferencesUtil.getInstance(SettingAct.this).setUserName("");
                PreferencesUtil.getInstance(SettingAct.this).setVillage("");
                PreferencesUtil.getInstance(SettingAct.this).setLoginSign("");
                PreferencesUtil.setBindingVillage(SettingAct.this, "");
                ValidLoginUtils.setUserLogout(SettingAct.this);
                PreferencesUtil.setLiveAuthStatus(SettingAct.this, "");
                PreferencesUtil.setLiveStatus(SettingAct.this, "");
                PreferencesUtil.getInstance(SettingAct.this).setMobile(SettingAct.this, "");
                PreferencesUtil.getInstance(SettingAct.this).setUserSig(SettingAct.this, "");
                // the village group and the group list belong to this user: the next login joins and lists neither
                MyApplication.villegeID = "";
                SPUtil.putAndApply(SettingAct.this, "villegeID", "");
                ConversationAdapter.groupIDs.clear();
                postPushTag("");
                getPresenter().getOut(TAG);
                Toast.makeText(SettingAct.this, "退出成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(SettingAct.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back
                // cannot return to screens of the logged-out user. finish() then ends this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * This screen acts on only two callbacks, checkUpdateResult and getResult. The other LoginView
     * callbacks have empty bodies.
     */
    @Override
    public void loginResult(LoginResult data) {

    }

    @Override
    public void startRegister(RegisterResult data) {

    }

    @Override
    public void imageResult(ImageResult data) {

    }

    @Override
    public void checkUpdateResult(VersionBean data) {
        // The HUD from the version-check click is dismissed before the error code is tested, so it
        // closes on both outcomes.
        dismissHUD();
        // When isSuccess reports true for the code, the payload goes to UpdateManager. If it finds
        // no newer version, a toast says the app is current.
        if (isSuccess(data.getErrorcode())) {
            UpdateManager mUpdateManager = new UpdateManager(SettingAct.this, data
                    .getData());
            if (!mUpdateManager.checkIsNewUpdate())
                Toast.makeText(SettingAct.this, "当前已是最新版本！",
                        Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "result error:" + data.getError());
        }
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
    public void getResult(BaseResult data) {
        // Hides both kinds of loading indicator. The server message is toasted only for a non-null
        // result whose code isSuccess rejects; a null result does nothing else.
        hideLoading();
        dismissHUD();
        if (data != null && !isSuccess(data.getErrorcode())) {
            showToast(data.getError());
        }
    }

    @Override
    public void showError(String error) {

    }

    @OnClick({R.id.claerSize, R.id.check_new_version, R.id.s_info, R.id.opinion})
    public void onClick(View view) {
        // The bundle stays empty. Only the intro case passes it on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.claerSize:
                showHUD("清理中...");
                // deleteQuietly removes each cache directory itself, not only its contents, and
                // ignores errors. It returns false without throwing when getExternalCacheDir gives
                // null because no external storage is available.
                FileUtils.deleteQuietly(getCacheDir());
                FileUtils.deleteQuietly(getExternalCacheDir());
                showToast("清理完成");
                // The size label is blanked rather than computed again.
                claerSum.setText("");
                dismissHUD();
                break;
            case R.id.check_new_version:
                // This HUD stays up until checkUpdateResult dismisses it.
                showHUD();
                getPresenter().checkNewVersion(TAG);
                break;
            case R.id.s_info:
                openActivity(IntroAct.class, bundle);
                break;
        }
    }
}
