/*
 * Application subclass that, at process start, publishes itself as a static singleton and
 * registers a receiver for connectivity changes. It then reads the device volume information and
 * the current network state, and creates a real-time traffic view. The four action strings are
 * shared broadcast names. getInstance returns null until onCreate has run.
 */
package talteza.android.library.base;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Process;

import talteza.android.library.entity.DeviceVolumeInfo;
import talteza.android.library.function.debug.RealTimeTrafficView;
import talteza.android.library.receiver.ConnectionChangeReceiver;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.NetStatusUtil;
import talteza.android.library.utils.ReceiverUtil;

/**
 * Application基类，负责管理最基础的信息与方法
 */
public class BasicApplication extends Application {

    /** 全局唯一的Android Context对象 */
    protected static BasicApplication      globalContext;
    /** 用于检测网络状态变化 */
    public          ConnectionChangeReceiver mConnectionChangeReceiver;
    /** 是否开启开发者模式 */
    public boolean             devMode             = false;
    /** 设备音量信息 */
    public DeviceVolumeInfo    deviceVolumeInfo;
    /** 当前网络是否可用 */
    public static boolean      netAvailable;
    /** 自定广播：系统配置改变 */
    public static final String ACTION_SYSTEM_SETTING_CHANGED       = "action.system.setting.changed".intern();
    /** 自定广播：系统闹钟响 */
    public static final String ACTION_SYSTEM_APPLICATION_ALARM     = "action.system.application.alarm".intern();
    /** 自定义广播：系统下载完成 */
    public static final String ACTION_SYSTEM_DOWNLOAD_SUCCESS      = "action.system.download.success".intern();
    /** 自定义广播：多功能下载器 */
    public static final String ACTION_DOWNLOADER                   = "action.downloader".intern();

    /**
     * 实时流量：显示系统各个动态变换的值，用于真机测试
     */
    public RealTimeTrafficView realTimeTrafficView;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.d("应用信息：包名[" + getPackageName() + "]、pid[" + Process.myPid() + "]");

        // Set early in onCreate, so later startup steps and any component calling getInstance
        // afterwards get this object.
        globalContext = this;

        // 注册用于检测网络状态变化的广播接收器
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        ReceiverUtil.registReceiver(ConnectivityManager.CONNECTIVITY_ACTION, mConnectionChangeReceiver);
        LogUtil.d("已注册[网络状态变化广播]");
        // 检测设备的音量等信息
        deviceVolumeInfo = new DeviceVolumeInfo(this);
        // 检测当前网络状况
        netAvailable = NetStatusUtil.NetState(this);
        LogUtil.d("网络：" + (netAvailable ? "可用" : "不可用"));

        realTimeTrafficView = new RealTimeTrafficView(this);
    }

    /**
     * 获取全局Application唯一对象
     *
     * @return BasicApplication
     */
    public static BasicApplication getInstance() {
        return globalContext;
    }

}
