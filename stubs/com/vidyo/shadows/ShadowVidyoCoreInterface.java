// Stand-in for the Vidyo native libraries (VidyoClientApp, VidyoInterface) behind the native methods of
// com.talteza.android.framework.vidyo.core.VidyoCoreInterface, as a Robolectric shadow (register it with
// shadows= in robolectric.properties). A plain device/renderer: Construct hands out a handle, logins and
// conferences are kept in this object's state, and the same Java callbacks the native library raises
// (JniCallbackLoginSuccessful, JniCallbackStartConference, JniCallbackEndConference, ...) are called on the
// real object. No remote party exists, so a conference holds the local participant only.
package com.vidyo.shadows;

import android.app.Activity;
import android.text.TextUtils;

import com.talteza.android.framework.vidyo.core.VidyoCoreInterface;
import com.vidyo.LmiDeviceManager.LmiVideoCapturer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

@Implements(VidyoCoreInterface.class)
public class ShadowVidyoCoreInterface {

	private static long nextHandle = 1;

	@RealObject
	private VidyoCoreInterface real;

	private long handle;
	private Activity boundActivity;
	private boolean loggedIn;
	private boolean inConference;
	private boolean mediaStarted;
	private String host;
	private String roomKey;
	private final List<String> participants = new ArrayList<String>();

	private boolean microphoneClosed;
	private boolean speakerClosed;
	private boolean cameraClosed;
	private boolean previewOn = true;
	private boolean videoStreamsEnabled = true;
	private boolean shareEventsEnabled = true;
	private boolean toolBarShown = true;
	private boolean applicationDockShown;
	private int cameraDevice = 1;
	private int speakerVolume = 65535;
	private int orientation;
	private int videoPreference;
	private int width;
	private int height;
	private int renderedFrames;

	@Implementation
	protected long Construct(String certificate, String logDir, String appDir, Activity activity) {
		if (activity == null || TextUtils.isEmpty(certificate)) {
			return 0;
		}
		if (handle == 0) {
			synchronized (ShadowVidyoCoreInterface.class) {
				handle = nextHandle++;
			}
		}
		boundActivity = activity;
		return handle;
	}

	@Implementation
	protected void Dispose() {
		inConference = false;
		mediaStarted = false;
		participants.clear();
		loggedIn = false;
		boundActivity = null;
		handle = 0;
	}

	@Implementation
	protected void BindActivity(Activity activity) {
		boundActivity = activity;
	}

	@Implementation
	protected String GetVidyoLibVersion() {
		return "VidyoClientLib stand-in";
	}

	@Implementation
	protected void Login(String entityId, String entityPwd, String url) {
		if (handle == 0 || TextUtils.isEmpty(entityId) || TextUtils.isEmpty(entityPwd) || TextUtils.isEmpty(url)) {
			real.JniCallbackLoginFail();
			return;
		}
		loggedIn = true;
		real.JniCallbackLoginSuccessful();
	}

	@Implementation
	protected void GuestLoginWithPin(String host, String guestName, String roomKey, String pin) {
		if (handle == 0 || TextUtils.isEmpty(host) || TextUtils.isEmpty(roomKey)) {
			real.JniCallbackLoginFail();
			return;
		}
		if (inConference) {
			endConference();
		}
		this.host = host;
		this.roomKey = roomKey;
		loggedIn = true;
		real.JniCallbackLoginSuccessful();
		participants.clear();
		participants.add(guestName);
		inConference = true;
		real.JniCallbackStartConference();
	}

	@Implementation
	protected void LeaveConference() {
		if (inConference) {
			endConference();
		}
	}

	@Implementation
	protected void SignOff() {
		if (inConference) {
			endConference();
		}
		if (loggedIn) {
			loggedIn = false;
			real.JniCallbackSignOffSuccessful();
		} else {
			real.JniCallbackSignOffFail();
		}
	}

	@Implementation
	protected void StartConferenceMedia() {
		mediaStarted = inConference;
	}

	@Implementation
	protected int GetParticipantSize() {
		return inConference ? participants.size() : 0;
	}

	@Implementation
	protected Object GetParticipantInfoList() {
		return inConference ? participants.toArray(new String[participants.size()]) : new String[0];
	}

	/** 0：未登录；1：已登录；2：会议中 */
	@Implementation
	protected int GetEndpointStatus() {
		return inConference ? 2 : (loggedIn ? 1 : 0);
	}

	@Implementation
	protected void Render() {
		if (mediaStarted && videoStreamsEnabled) {
			renderedFrames++;
		}
	}

	@Implementation
	protected void RenderRelease() {
		renderedFrames = 0;
	}

	@Implementation
	protected void Resize(int x, int y) {
		width = x;
		height = y;
	}

	@Implementation
	protected void TouchEvent(int touchId, int eventGesture, int x, int y) {
		// 工具栏显示时，点击视频区域切换应用停靠栏
		if (toolBarShown && eventGesture == 1) {
			applicationDockShown = !applicationDockShown;
		}
	}

	@Implementation
	protected void SetOrientation(int val) {
		orientation = val;
	}

	@Implementation
	protected void SetSpeakerVolume(int val) {
		speakerVolume = Math.max(0, Math.min(65535, val));
	}

	@Implementation
	protected void SetCameraDevice(int index) {
		cameraDevice = index;
		cameraClosed = false;
		if (inConference) {
			real.JniCallbackSwitchCamera(index == 1 ? "front" : "back");
		}
	}

	@Implementation
	protected void CloseMicrophone(boolean enable) {
		microphoneClosed = enable;
	}

	@Implementation
	protected void CloseSpeaker(boolean enable) {
		speakerClosed = enable;
	}

	@Implementation
	protected void CloseCamera(boolean enable) {
		cameraClosed = enable;
	}

	@Implementation
	protected void EnableAllVideoStreams() {
		videoStreamsEnabled = true;
	}

	@Implementation
	protected void DisableAllVideoStreams() {
		videoStreamsEnabled = false;
	}

	@Implementation
	protected void DisableShareEvents() {
		shareEventsEnabled = false;
	}

	@Implementation
	protected void SetPreviewModeON(boolean enable) {
		previewOn = enable;
	}

	@Implementation
	protected void ToggleApplicationDock() {
		applicationDockShown = !applicationDockShown;
	}

	@Implementation
	protected void ShowToolBar(boolean enable) {
		toolBarShown = enable;
	}

	@Implementation
	protected void SetVideoPreferences(int preference) {
		videoPreference = preference;
	}

	private void endConference() {
		inConference = false;
		mediaStarted = false;
		participants.clear();
		real.JniCallbackEndConference();
	}

	/** 本地视频是否在发送：会议媒体已启动、摄像头未关闭且渲染界面在前台 */
	public boolean isSendingLocalVideo() {
		return mediaStarted && !cameraClosed && LmiVideoCapturer.isActivityResumed();
	}

	public boolean isInConference() {
		return inConference;
	}

	public String getHost() {
		return host;
	}

	public String getRoomKey() {
		return roomKey;
	}
}
