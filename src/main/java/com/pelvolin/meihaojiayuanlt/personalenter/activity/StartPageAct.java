/*
 * Startup screen that checks the SIM carrier, registers the device with the server when no app key
 * is stored, and then opens the welcome guide on first launch or the main screen after that. The
 * two accepted carrier values go straight to initView; any other value shows a notice whose button
 * also calls initView. initView either asks LoginPresenter to register, with startRegister or
 * showError continuing through handler message 1, or it sends message 2. Message 2 polls
 * MyApplication.timLogFinished every 200 ms before sending message 1. Message 1 starts a Timer
 * that runs Task after 500 ms to choose the next screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.MyApplication;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LoginPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LoginView;

import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LoginPresenter.class)
public class StartPageAct extends BasePresentActivity<LoginPresenter> implements LoginView {
    private String TAG = StartPageAct.class.getName();
    @InjectView(R.id.version_bt)
    TextView versionBt;

    private String version = "";
    private String brand = "";
    private String model = "";
    private String serial_no = "";//设备唯一标识
    private String os_name = "";
    private String os_ver = "";

    private int screen_width = 0;
    private int screen_height = 0;
    /**
     * Holds the "parameter" extra from the launching intent, passed on unchanged to MainActivity.
     */
    private String videolist;

    /**
     * SIM卡信息
     */
    public class SIMCardInfo {
        private TelephonyManager telephonyManager;
        private String IMSI;

        public SIMCardInfo(Context context) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        public String getNativePhoneNumber() {
            return telephonyManager.getLine1Number();
        }

        /**
         * Maps the subscriber ID prefix to a carrier name. An ID with none of the listed prefixes
         * returns null, and any exception, such as one from a null ID, returns the no-card value.
         */
        public String getProvidersName() {
            try {
                String ProvidersName = null;
                IMSI = telephonyManager.getSubscriberId();
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                    ProvidersName = "中国移动";
                } else if (IMSI.startsWith("46001")) {
                    ProvidersName = "中国联通";
                } else if (IMSI.startsWith("46003")) {
                    ProvidersName = "中国电信";
                }
                return ProvidersName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the lookup above threw.
            return "无卡";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page_act);
        videolist = getIntent().getStringExtra("parameter") ;
        ButterKnife.inject(this);
        //获取手机运营商名称
        SIMCardInfo sim = new SIMCardInfo(this);
        // A null result from an unknown prefix matches neither accepted value below, so it leads
        // to the dialog.
        String type = sim.getProvidersName();
        Log.e("debug", "simType:" + type);
        //如果是中国联通(有 卡||无卡)的就允许登陆
        if ("无卡".equals(type)||"中国联通".equals(type)){
            initView();
        }else {
            // The dialog only informs the user: its button still runs initView, so startup is not
            // blocked.
            showdialog();
        }
    }

    private void showdialog() {
        final MaterialDialog dialog = new MaterialDialog(this).setTitle("提示").setMessage("请使用联通业务");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initView() {
        // An exception here leaves the remaining fields at their empty-string or zero defaults,
        // and registration still proceeds with those values.
        try {
            TelephonyManager mTm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            brand = android.os.Build.BRAND;
            model = android.os.Build.MODEL;
            serial_no = mTm.getDeviceId();
            os_name = "android";
            os_ver = android.os.Build.VERSION.RELEASE;

            WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Width and height of the default display in pixels, sent to the server as strings.
            screen_width = mWindowManager.getDefaultDisplay().getWidth();
            screen_height = mWindowManager.getDefaultDisplay().getHeight();


            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;

        } catch (Exception e) {
            Log.e("==注册设备==", e.toString());
            e.printStackTrace();
        }
        // An empty stored key means the device has not registered yet. A stored key skips
        // registration.
        String akey = PreferencesUtil.getInstance(getApplication()).getAppKey();
        if (TextUtils.isEmpty(akey)) {
            // The reply arrives in startRegister, or in showError on failure. Both continue
            // startup with message 1.
            getPresenter().getRegister(
                    brand,
                    model,
                    serial_no,
                    "" + screen_width,
                    "" + screen_height,
                    os_name,
                    os_ver,
                    version, TAG);
        } else {
            // Message 2 waits for timLogFinished before routing onward.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * LoginView callbacks other than startRegister and showError do nothing on this screen.
     */
    @Override
    public void loginResult(LoginResult data) {

    }

    /**
     * Stores the key and cert in both preferences and ApiService only when isSuccess(...) holds;
     * otherwise shows the server's error. In every case, including a null result, startup goes on
     * via message 1.
     */
    @Override
    public void startRegister(RegisterResult data) {
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                Bundle b = new Bundle();
                PreferencesUtil.getInstance(StartPageAct.this).setAppKey(data.getData().getAppkey());
                PreferencesUtil.getInstance(StartPageAct.this).setAppCert(data.getData().getAppcert());
                ApiService.getInstance().appkey = data.getData().getAppkey();
                ApiService.getInstance().appSert = data.getData().getAppcert();
            } else {
                showToast(data.getError());
            }
        }
        handler.sendEmptyMessage(1);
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
    public void getResult(BaseResult data) {

    }

    @Override
    public void showError(String error) {
        // A failed registration still moves on without storing a key, so the next launch tries to
        // register again.
        hideLoading();
        showToast(error);
        handler.sendEmptyMessage(1);
    }

    /**
     * Created by message 1 and kept so that onDestroy can cancel it.
     */
    private Timer timer;

    /**
     * Bound to the looper of the thread that creates the activity. Message 1 routes onward and
     * message 2 waits for the app's init flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //跳转到首页或者引导页
                    timer = new Timer();
                    // Task runs after 500 ms on the Timer's own background thread, not on the
                    // handler's thread.
                    timer.schedule(new Task(), 500);
                    break;
                case 2:
                    // If the flag turns true 450 ms after the first check, message 2 is handled at
                    // 0, 200, 400 and 600 ms, and message 1 is sent at the 600 ms check.
                    if (!MyApplication.timLogFinished){
                        Log.e("wait","wait for tim init finished");
                        handler.sendEmptyMessageDelayed(2,200);
                    }else{
                        handler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Removing pending messages ends the 200 ms polling loop. Cancelling the timer stops a
        // Task that has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Chooses the next screen from the first-launch flag stored through getStr2.
     */
    class Task extends TimerTask {
        @Override
        public void run() {
            //用于判断是否第一次进入APP
            String appkey = PreferencesUtil.getInstance(StartPageAct.this).getStr2();
            // A non-empty flag opens MainActivity with videolist. An empty flag is set to "1"
            // before WelcomeIndex opens, so only the first launch shows the guide.
            if (!TextUtils.isEmpty(appkey)) {
                //直接去首页
                Bundle bundle = new Bundle();
                bundle.putString("parameter", videolist);
                openActivity(MainActivity.class, bundle);
                finish();
            } else {
                //存入键值（第一次已经进入）
                PreferencesUtil.getInstance(StartPageAct.this).setStr2("1");
                Bundle bundle = new Bundle();
                openActivity(WelcomeIndex.class, bundle);
                finish();
            }
            finish();
        }
    }


}
