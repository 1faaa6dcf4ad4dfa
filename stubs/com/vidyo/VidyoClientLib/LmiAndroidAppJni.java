// Stand-in for the Vidyo client library's JNI application object (com.vidyo.VidyoClientLib.LmiAndroidAppJni).
// The real library can't be had; the code only obtains and keeps the singleton. Loads no native library.
package com.vidyo.VidyoClientLib;

public class LmiAndroidAppJni {

	private static LmiAndroidAppJni instance;

	private LmiAndroidAppJni() {
	}

	public static synchronized LmiAndroidAppJni getInstance() {
		if (instance == null) {
			instance = new LmiAndroidAppJni();
		}
		return instance;
	}
}
