// Stand-in for the Vidyo native libraries (VidyoClientApp, VidyoInterface) behind the native methods of
// com.talteza.android.framework.vidyo.core.VidyoCoreInterface, as a Robolectric shadow (register it with
// shadows= in robolectric.properties). A plain device/renderer: Construct hands out a handle, logins and
// conferences are kept in this object's state, and the same Java callbacks the native library raises
// (JniCallbackLoginSuccessful, JniCallbackStartConference, JniCallbackEndConference, ...) are called on the
// real object. No remote party exists. Natives without an @Implementation here do nothing (Robolectric's default).
package com.vidyo.shadows;

import android.app.Activity;
import android.text.TextUtils;

import com.talteza.android.framework.vidyo.core.VidyoCoreInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VidyoCoreInterface.class)
public class ShadowVidyoCoreInterface {

	private static long nextHandle = 1;

	@RealObject
	private VidyoCoreInterface real;

	private long handle;
	private boolean loggedIn;
	private boolean inConference;
	private String roomKey;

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
		return handle;
	}

	@Implementation
	protected void Dispose() {
		inConference = false;
		loggedIn = false;
		handle = 0;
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
		this.roomKey = roomKey;
		loggedIn = true;
		real.JniCallbackLoginSuccessful();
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
	protected void SetCameraDevice(int index) {
		if (inConference) {
			real.JniCallbackSwitchCamera(index == 1 ? "front" : "back");
		}
	}

	private void endConference() {
		inConference = false;
		real.JniCallbackEndConference();
	}

	public boolean isInConference() {
		return inConference;
	}

	public String getRoomKey() {
		return roomKey;
	}
}
