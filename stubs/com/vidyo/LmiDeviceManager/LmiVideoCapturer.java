// Stand-in for the Vidyo client library's camera capturer (com.vidyo.LmiDeviceManager.LmiVideoCapturer).
// No camera is opened: it only records whether the render screen is in the foreground, which the
// stand-in natives (com.vidyo.shadows.ShadowVidyoCoreInterface) read to tell whether local video is sent.
package com.vidyo.LmiDeviceManager;

public class LmiVideoCapturer {

	private static volatile boolean activityResumed;

	public static void onActivityResume() {
		activityResumed = true;
	}

	public static void onActivityPause() {
		activityResumed = false;
	}

	public static boolean isActivityResumed() {
		return activityResumed;
	}
}
