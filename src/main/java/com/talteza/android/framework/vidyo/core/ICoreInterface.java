/*
 * The Java-side contract for driving the native video library, generic in the handle type that
 * initialize returns. It covers the lifecycle (initialize, unInitialize), sign-in and conference
 * control, rendering and touch forwarding, device switches and event listener registration.
 * CoreInterfaceImpl binds T to Long.
 */
package com.talteza.android.framework.vidyo.core;

import android.app.Activity;

/**
 * Vidyo本地库的Java层操作接口
 * @param <T> 初始化结果（本地库句柄）类型
 * @see CoreInterfaceImpl
 */
public interface ICoreInterface<T> {

	/**
	 * 初始化本地库
	 * @return 本地库句柄，0表示失败
	 */
	T initialize(Activity activity, InitializeParam param);

	/**
	 * 使用已创建的初始化参数初始化本地库
	 * @return 是否成功
	 */
	boolean initialize(Activity activity);

	/** 释放本地库 */
	void unInitialize();

	/** 用户登录 */
	void login(String url, String userName, String password);

	/** 访客使用房间PIN加入会议 */
	void guestLoginWithPin(String host, String guestName, String roomKey, String pin);

	/** 离开会议 */
	void leaveConference();

	/** 启动会议媒体 */
	void startConferenceMedia();

	/** 绑定渲染界面 */
	void bindRenderActivity(Activity activity);

	/**
	 * Registered listeners get VidyoEvent callbacks; remove them with removeOutputEventListener
	 * when their owner goes away.
	 */
	void addOutputEventListener(VidyoEventListener listener);

	void removeOutputEventListener(VidyoEventListener listener);

	void render();

	void renderRelease();

	void resize(int width, int height);

	void touchEvent(int touchId, int eventGesture, int x, int y);

	void setOrientation(int orientation);

	/** 扬声器音量，0~65535 */
	void setSpeakerVolume(int volume);

	void setCameraDevice(int index);

	/**
	 * closeMicrophone, closeSpeaker and closeCamera each pass their flag straight through to the
	 * native call of the same name in CoreInterfaceImpl.
	 */
	void closeMicrophone(boolean close);

	void closeSpeaker(boolean close);

	void closeCamera(boolean close);

	void enableAllVideoStreams();

	void disableAllVideoStreams();

	void disableShareEvents();

	void setPreviewModeON(boolean on);

	void toggleApplicationDock();

	void showToolBar(boolean show);

	void setVideoPreferences(int preference);
}
