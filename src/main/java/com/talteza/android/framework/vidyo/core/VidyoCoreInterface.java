/*
 * Bridges a native video-conferencing library to Java: the native methods expose login,
 * conference, rendering and device controls, and the JniCallback methods turn library outcomes
 * into events for app listeners. Each callback method logs, updates isLogined when the outcome is
 * a login or sign-off, then passes a negative event code and an optional parameter to
 * notifyAllCallback. That method queues one Handler message per registered listener, and the
 * Handler unpacks each message into a VidyoEvent and calls onEvent, so delivery is asynchronous on
 * the Handler's thread. The single shared instance from getInstance also holds public
 * initialization and user state that VidyoHelper writes.
 */
package com.talteza.android.framework.vidyo.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talteza.android.framework.vidyo.entity.VidyoUser;

import java.util.ArrayList;
import java.util.HashSet;

import talteza.android.library.utils.LogUtil;

/**
 * Vidyo核心接口类
 * @see VidyoHelper#getNativeInterface()
 * @see com.talteza.android.framework.vidyo.core.VidyoEventListener
 */
public class VidyoCoreInterface{

	/**登陆成功*/
	public static final int JniCallbackLoginSuccessful = -1000;
	/**登陆失败*/
	public static final int JniCallbackLoginFail = -1001;
	/**登陆冲突*/
	public static final int JniCallbackLoginConflict = -1002;
	
	/**注销成功*/
	public static final int JniCallbackSignOffSuccessful = -1003;
	/**注销失败*/
	public static final int JniCallbackSignOffFail = -1004;
	
	/**开始会议*/
	public static final int JniCallbackStartConference = -1005;
	/**结束会议*/
	public static final int JniCallbackEndConference = -1006;
	/**加入会议室失败*/
	public static final int JniCallbackJoinConferenceFailed = -1007;
	/**有人呼叫*/
	public static final int JniCallbackSomebodyCall = -1008;
	/**收到其他邀请*/
	public static final int JniCallbackReciveOtherInvite = -1009;
	/**用户输入失败*/
	public static final int JniCallbackUserInputError = -1010;
	/**摄像头已切换*/
	public static final int JniCallbackSwitchCamera = -1011;
	/**其他未定义事件，如有其他非注释中事件的相关描述说明，可在app事件处理层分析具体事件code，
	 * 找到相关的逻辑代码块，或在<code>VidyoEvent</code>中添加具体事件常量 【warn：即非-1000开始的值】*/
	public static final int JniCallbackOutputEvent = -1012;
	
	/**<code>VidyoCoreInterface</code>单例实例引用*/
	private static VidyoCoreInterface mVidyoCoreInterface;
	/**vidyo初始化结果*/
	public long initializeResult = 0;
	/**vidyo初始化是否执行*/
	public boolean vidyoInitSuccess = false;
	/**用户是否已成功登陆*/
	public boolean isLogined = false;
	/**vidyo底层是否初始化*/
	public boolean isInit = false;
	/**初始化参数*/
	public InitializeParam mInitializeParam;
	/**当前用户*/
	public VidyoUser vidyoUser;
	/**注册的回调函数引用*/
	public ArrayList<VidyoEventListener> callbacks = new ArrayList<VidyoEventListener>();
	
	/**使用handler+message机制回调app层的响应逻辑*/
	private Handler handler  = new Handler() {
		// Runs on the looper of the thread that constructed this instance, because the no-argument
		// Handler constructor binds to the current thread's looper. msg.obj is always the
		// two-element array built in notifyAllCallback, with the listener at index 0 and the
		// parameter at index 1.
		public void handleMessage(android.os.Message msg) {
			Object []objs = (Object[]) msg.obj;
			VidyoEventListener l = (VidyoEventListener) objs[0];
			VidyoEvent e = new VidyoEvent();
			// The event code comes from msg.what; for example JniCallbackUserInputError(5) arrives
			// here with what -1010 and params holding the Integer 5.
			e.event = msg.what;
			e.params = objs[1];
			l.onEvent(e);
		}
	};
	
	/**
	 * 返回<code>VidyoCoreInterface</code>单例实例
	 * @return <code>VidyoCoreInterface</code>单实例对象
	 */
	public static VidyoCoreInterface getInstance() {
		// Creates the instance lazily on the first call, and every later call returns that same
		// object, so callbacks and state fields are shared app-wide.
		if(mVidyoCoreInterface == null)
			mVidyoCoreInterface =  new VidyoCoreInterface();
		return mVidyoCoreInterface;
	}
	/**加载Native实现的库，对接Android应用层*/
	public native void BindActivity(Activity bindActivity);
	/**加载Native实现的库，进行高层参数设置*/
	public native long Construct(String casHost, String serialNumber, String certificate, Activity initPath);
	/**加载Native实现的库，程序退出前的资源释放*/
	public native void Dispose();
	/**加载Native实现的库，设置是否显示日志窗口*/
	public native void EnableLogWindow(boolean enable);
	/**加载Native实现的库，获取本地库版本号*/
	public native String GetVidyoLibVersion();
	/**加载Native实现的库，启动会议媒体*/
	public native void StartConferenceMedia();
	/**加载Native实现的库，离开会议*/
	public native void LeaveConference();
	/**加载Native实现的库，设置是否后台渲染*/
	public native void SetBackGroundRender(boolean enable);
	/**加载Native实现的库，客户端使用登录*/
	public native void Login(final String entityId, final String entityPwd, final String url);
	/**加载Native实现的库，取消使用登录*/
	public native void LoginCancel();
	/**加载Native实现的库，客户端注销*/
	public native void SignOff();
	/**vidyo登录成功*/
	public void JniCallbackLoginSuccessful() {
		LogUtil.d("lj 登陆成功！");
		// The flag is set before notifying, so listeners, which run later from the Handler queue,
		// already see the new login state.
		isLogined = true;
		notifyAllCallback(JniCallbackLoginSuccessful, null);
	}
	/**vidyo登录失败*/
	public void JniCallbackLoginFail() {
		LogUtil.d("lj 登陆失败！ ");
		// Failure and conflict both clear the flag, so a conflict counts as logged out.
		isLogined = false;
		notifyAllCallback(JniCallbackLoginFail, null);
	}
	/**vidyo登陆冲突，账号已在别地登陆*/
	public void JniCallbackLoginConflict() {
		LogUtil.d("lj 登陆冲突，当前账号已在其他地方登陆！ ");
		isLogined = false;
		notifyAllCallback(JniCallbackLoginConflict, null);
	}
	/**vidyo注销成功*/
	public void JniCallbackSignOffSuccessful() {
		LogUtil.d("lj 注销成功！ isRunInMainThread->");
		// A successful sign-off clears the login flag, while the sign-off failure below leaves the
		// flag unchanged.
		isLogined = false;
		notifyAllCallback(JniCallbackSignOffSuccessful, null);
	}
	/**vidyo注销失败*/
	public void JniCallbackSignOffFail() {
		LogUtil.d("lj 注销失败！ ");
		notifyAllCallback(JniCallbackSignOffFail, null);
	}
	/**vidyo开始会议成功*/
	public void JniCallbackStartConference() {
		LogUtil.d("lj 加入会议室成功，可以开始渲染！ ");
		notifyAllCallback(JniCallbackStartConference, null);
	}
	/**vidyo结束会议*/
	public void JniCallbackEndConference() {
		LogUtil.d("lj 已退出会议室！");
		notifyAllCallback(JniCallbackEndConference, null);
	}
	/**vidyo加入会议失败*/
	public void JniCallbackJoinConferenceFailed() {
		LogUtil.d("lj 加入会议室失败！");
		notifyAllCallback(JniCallbackJoinConferenceFailed, null);
	}
	/**有人呼叫*/
	public void JniCallbackSomebodyCall(String body) {
		LogUtil.d("lj " + body + "正在呼叫当前账号...");
		// The caller's string is passed on unchanged as the event parameter.
		notifyAllCallback(JniCallbackSomebodyCall, body);
	}
	/**接收到其他邀请*/
	public void JniCallbackReciveOtherInvite() {
		LogUtil.d("lj 接收到其他邀请！ ");
		notifyAllCallback(JniCallbackReciveOtherInvite, null);
	}
	/**用户输入失败*/
	public void JniCallbackUserInputError(int errorcode) {
		LogUtil.d("lj 用户输入失败(errorCode->" + errorcode + ")！ ");
		// The int error code is autoboxed to Integer, so listeners must cast params to Integer to
		// read it.
		notifyAllCallback(JniCallbackUserInputError, errorcode);
	}
	/**摄像头已切换*/
	public void JniCallbackSwitchCamera(String cameraName) {
		LogUtil.d("lj 摄像头已切换(" + cameraName + ")！");
		notifyAllCallback(JniCallbackSwitchCamera, cameraName);
	}
	/**其他未定义事件，如有其他非注释中事件的相关描述说明，可在app事件处理层分析具体事件code,
	 * 找到相关的逻辑代码块，或直接在<code>VidyoEvent</code>中添加具体事件常量【warn：即非-1000开始的值】*/
	public void JniCallbackOutputEvent(int code) {
		// Handles codes that have no constant of their own; listeners receive -1012 as the event
		// and the raw code as an Integer parameter.
		LogUtil.d("其他未定义事件已传递到java层，code["+code+"]");
		notifyAllCallback(JniCallbackOutputEvent, code);
	}

	/**
	 * 注册vidyo的回调函数
	 * @param callback
	 * 需要注册的回调函数
	 */
	public synchronized void addCallback(VidyoEventListener callback) {
		// Appends the listener, then rebuilds the list from a HashSet, so a listener registered
		// twice is kept once and is notified once per event. After the rebuild the list is in
		// HashSet iteration order, not registration order.
		callbacks.add(callback);
		HashSet<VidyoEventListener> temp = new HashSet<VidyoEventListener>(callbacks);
		callbacks.clear();
		callbacks.addAll(temp);
	}
	
	/**
	 * 取消注册vidyo的回调函数
	 * @param callback
	 * 需要取消注册的回调函数
	 */
	public synchronized void removeCallback(VidyoEventListener callback) {
		// Stops only future notifications; messages already queued for this listener still hold a
		// reference to it and are still delivered.
		callbacks.remove(callback);
	}
	
	/**
	 * 执行全部已注册的回调，使用handler+message机制执行<br>
	 * 这样可以确信回调操作全部在主线程中执行
	 * @param event
	 * 事件编码
	 * @param params
	 * 事件参数
	 */
	private synchronized void notifyAllCallback(int event, Object params) {
		// 使用message机制，让此操作全部在主线程中执行
		for(int i = 0, size = callbacks.size(); i < size; i++) {
			//执行回调
			VidyoEventListener l = callbacks.get(i);
			// Builds a new message for each listener, pairing that listener with the shared params
			// object, so every listener gets the same event code and the same params reference.
			// With three listeners, one event posts three messages.
			Message msg = new Message();
			msg.what = event;
			Object []objs = new Object[] {l, params};
			msg.obj = objs;
			// sendMessage only queues the message; listeners run after this method returns,
			// without the lock held here.
			handler.sendMessage(msg);
		}
	}
	
	/**获取带宽信息*/
	public native Object GetBandwidthInfo();
	/**邀请响应：接受*/
	public native void AnswerOK();
	/**邀请响应：拒绝*/
	public native void AnswerCancle();
	
	/**是否自动响应*/
	public native void SetAutoAnswer(boolean enable);
	
	/**开始观看自视图*/
	public native void StartWatchSelfView();
	/**停止观看自视图*/
	public native void StopWatchSelfView();
	
	/**调整渲染尺寸*/
	public native void Resize(int x, int y);
	/**获取当前终点状态*/
	public native int GetEndpointStatus();
	
	/**渲染*/
	public native void Render();
	/**释放渲染资源*/
	public native void RenderRelease();
	
	/**设置接收带宽*/
	public native void SetRecvBandwidth(int bandwidth);
	/**获取参会者信息列表*/
	public native Object GetParticipantInfoList();
	/**获取参会者数量*/
	public native int GetParticipantSize();
	/**终点共享：获取共享信息列表*/
	public native Object GetShareInfoList();
	/**获取会场数*/
	public native int GetTileNum();
	/**设置自视图回环策略*/
	public native void SetSelfViewLoopbackPolicy(int tileNum);
	/**终点共享：切换共享窗口*/
	public native void SwitchShareWindow(int windowShare);
	/**终点共享：获取共享窗口数量*/
	public native int GetWindowShareSize();
	/**Vidyo API：关闭所有视频流*/
	public native void DisableAllVideoStreams();
	/**Vidyo API：打开所有视频流*/
	public native void EnableAllVideoStreams();
	/**Vidyo API：禁用共享事件*/
	public native void DisableShareEvents();
	/**关闭本地麦克风*/
	public native void CloseMicrophone(boolean enable);
	/**关闭扬声器*/
	public native void CloseSpeaker(boolean enable);
	/**关闭本地摄像头*/
	public native void CloseCamera(boolean enable);
	/**配置控制台日志输出*/
	public native void ConsoleLogConfiguration(int level);
	/**访客登录*/
	public native void GuestLogin(String name, String entityId, String pwd);
	/**访客使用PIN登录*/
	public native void GuestLoginWithPin(String name, String entityId, String pwd, String remember);

	
	/**是否显示参会者名称*/
	public native void ShowConfParticipantName(boolean enable);
	/**是否显示工具栏*/
	public native void ShowToolBar(boolean enable);
	/**是否显示状态栏*/
	public native void ShowStatusBar(boolean enable);
	/**配置终点自动登录属性*/
	public native void EnableAutoLogIn(boolean enable);
	/**是否强制使用代理*/
	public native void EnableForceProxy(boolean enable);
	/**显示本地视屏属性*/
	public native void SetPreviewModeON(boolean enable);
	/**回声相关属性*/
	public native void SetEchoCancellation(boolean enable);
	/**设置显示质量属性*/
	public native void SetVideoPreferences(int preference);
	/**切换应用程序停靠栏*/
	public native void ToggleApplicationDock();
	/**切换视频停靠栏*/
	public native void ToggleVideoDock();
	/**摄像头转动控制*/
	public native void CameraControlTrun(String index, int val);
	/**摄像头放大*/
	public native void CameraControlZoomIn(String index);
	/**摄像头缩小*/
	public native void CameraControlZoomOut(String index);
	/**设置摄像头设备*/
	public native void SetCameraDevice(int index);
	/**设置扬声器设备*/
	public native void SetSpeakerDevice(int index);
	/**设置扬声器音量*/
	public native void SetSpeakerVolume(int val);
	/**设置发送带宽*/
	public native void SetSendBandwidth(int val);
	/**设置屏幕方向*/
	public native void SetOrientation(int val);
	/**设置会场数*/
	public native void SetTileNum(int val);
	/**触摸事件*/
	public native void TouchEvent(int p0, int p1, int p2, int p3);
}
