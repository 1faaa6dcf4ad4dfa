// Stand-in for the Vidyo client library's camera capturer (com.vidyo.LmiDeviceManager.LmiVideoCapturer).
// No camera is opened here, so pausing and resuming the render screen has nothing to stop or restart.
package com.vidyo.LmiDeviceManager;

public class LmiVideoCapturer {

	public static void onActivityResume() {
	}

	public static void onActivityPause() {
	}
}
