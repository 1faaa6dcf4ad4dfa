/*
 * A singleton that forwards each ICoreInterface call to the VidyoCoreInterface it wraps, using a
 * long native handle. Beyond forwarding, it only manages the lifecycle. initialize stores the
 * param and the handle on the wrapped object and marks it initialised when the handle is nonzero.
 * A repeat call reuses that handle and only rebinds the activity. unInitialize disposes and clears
 * both fields, and logout signs off only while the wrapped object reports a login.
 */
package com.talteza.android.framework.vidyo.core;

import android.app.Activity;

import talteza.android.library.utils.LogUtil;

/**
 * <code>ICoreInterface</code>的实现，将操作转交给<code>VidyoCoreInterface</code>的本地方法
 */
public class CoreInterfaceImpl implements ICoreInterface<Long> {

	private static CoreInterfaceImpl mCoreInterfaceImpl;

	/** 本地方法对象 */
	public VidyoCoreInterface mVidyoCoreInterface;

	private CoreInterfaceImpl() {
		mVidyoCoreInterface = VidyoCoreInterface.getInstance();
	}

	public static CoreInterfaceImpl getInstance() {
		// Locks the class on every call, so concurrent first calls create only one instance.
		synchronized (CoreInterfaceImpl.class) {
			if (mCoreInterfaceImpl == null) {
				mCoreInterfaceImpl = new CoreInterfaceImpl();
			}
			return mCoreInterfaceImpl;
		}
	}

	@Override
	public Long initialize(Activity activity, InitializeParam param) {
		// 已初始化时直接返回句柄
		if (mVidyoCoreInterface.isInit && mVidyoCoreInterface.initializeResult != 0) {
			mVidyoCoreInterface.BindActivity(activity);
			return mVidyoCoreInterface.initializeResult;
		}
		// With no param passed and none stored from an earlier call, this stops and returns 0 as
		// the failure handle.
		if (param == null) {
			LogUtil.e("初始化参数为空，请先复制证书并创建InitializeParam");
			return 0L;
		}
		// Stored before Construct so initialize(Activity) can reuse it later, even if this attempt
		// fails.
		mVidyoCoreInterface.mInitializeParam = param;
		long result = mVidyoCoreInterface.Construct(param.certificateDir, param.logDir, param.appDir, activity);
		mVidyoCoreInterface.initializeResult = result;
		// A zero handle means failure; for example, Construct returning 0 leaves isInit false, so
		// the next initialize call tries again.
		mVidyoCoreInterface.isInit = result != 0;
		LogUtil.d("Vidyo初始化" + (result != 0 ? "成功" : "失败") + "，result->" + result);
		return result;
	}

	@Override
	public boolean initialize(Activity activity) {
		// Reuses the last stored param; if none was ever stored, the null branch logs an error and
		// this returns false.
		return initialize(activity, mVidyoCoreInterface.mInitializeParam) != 0;
	}

	@Override
	public void unInitialize() {
		// Dispose runs only when initialised, but the flag and handle are cleared in every case so
		// a later initialize starts over.
		if (mVidyoCoreInterface.isInit) {
			mVidyoCoreInterface.Dispose();
		}
		mVidyoCoreInterface.isInit = false;
		mVidyoCoreInterface.initializeResult = 0;
	}

	@Override
	public void login(String url, String userName, String password) {
		// The native call takes its arguments in a different order from this method: user name,
		// password, then URL.
		mVidyoCoreInterface.Login(userName, password, url);
	}

	/** 注销（已登录时） */
	public void logout() {
		// Skips SignOff when not logged in, so calling logout in that state does nothing.
		if (mVidyoCoreInterface.isLogined) {
			mVidyoCoreInterface.SignOff();
		}
	}

	@Override
	public void guestLoginWithPin(String host, String guestName, String roomKey, String pin) {
		mVidyoCoreInterface.GuestLoginWithPin(host, guestName, roomKey, pin);
	}

	@Override
	public void leaveConference() {
		mVidyoCoreInterface.LeaveConference();
	}

	@Override
	public void startConferenceMedia() {
		mVidyoCoreInterface.StartConferenceMedia();
	}

	@Override
	public void bindRenderActivity(Activity activity) {
		mVidyoCoreInterface.BindActivity(activity);
	}

	@Override
	public void addOutputEventListener(VidyoEventListener listener) {
		mVidyoCoreInterface.addCallback(listener);
	}

	@Override
	public void removeOutputEventListener(VidyoEventListener listener) {
		mVidyoCoreInterface.removeCallback(listener);
	}

	@Override
	public void render() {
		mVidyoCoreInterface.Render();
	}

	@Override
	public void renderRelease() {
		mVidyoCoreInterface.RenderRelease();
	}

	@Override
	public void resize(int width, int height) {
		mVidyoCoreInterface.Resize(width, height);
	}

	@Override
	public void touchEvent(int touchId, int eventGesture, int x, int y) {
		mVidyoCoreInterface.TouchEvent(touchId, eventGesture, x, y);
	}

	@Override
	public void setOrientation(int orientation) {
		mVidyoCoreInterface.SetOrientation(orientation);
	}

	@Override
	public void setSpeakerVolume(int volume) {
		mVidyoCoreInterface.SetSpeakerVolume(volume);
	}

	@Override
	public void setCameraDevice(int index) {
		mVidyoCoreInterface.SetCameraDevice(index);
	}

	@Override
	public void closeMicrophone(boolean close) {
		mVidyoCoreInterface.CloseMicrophone(close);
	}

	@Override
	public void closeSpeaker(boolean close) {
		mVidyoCoreInterface.CloseSpeaker(close);
	}

	@Override
	public void closeCamera(boolean close) {
		mVidyoCoreInterface.CloseCamera(close);
	}

	@Override
	public void enableAllVideoStreams() {
		mVidyoCoreInterface.EnableAllVideoStreams();
	}

	@Override
	public void disableAllVideoStreams() {
		mVidyoCoreInterface.DisableAllVideoStreams();
	}

	@Override
	public void disableShareEvents() {
		mVidyoCoreInterface.DisableShareEvents();
	}

	@Override
	public void setPreviewModeON(boolean on) {
		mVidyoCoreInterface.SetPreviewModeON(on);
	}

	@Override
	public void toggleApplicationDock() {
		mVidyoCoreInterface.ToggleApplicationDock();
	}

	@Override
	public void showToolBar(boolean show) {
		mVidyoCoreInterface.ShowToolBar(show);
	}

	@Override
	public void setVideoPreferences(int preference) {
		mVidyoCoreInterface.SetVideoPreferences(preference);
	}
}
