/*
 * Application that obtains the VidyoHelper singleton on creation and immediately initializes the
 * native library through it. Nearly every method delegates to that helper, and the static
 * accessors reach it through the global context cast to this class. Setting user info also
 * broadcasts ACTION_VIDEO_COMPONENT_INIT_SUCCESS so listeners learn that the component is ready.
 */
package com.talteza.android.framework.vidyo.core;

import android.annotation.TargetApi;
import android.content.Intent;

import com.vidyo.VidyoClientLib.LmiAndroidAppJni;
import com.talteza.android.framework.vidyo.entity.VidyoUser;

import java.io.File;

import talteza.android.library.global.BaseApplication;

public class BaseVidyoApplication extends BaseApplication {

	/**
	 * Broadcast action sent after initVidyoUserInfo stores the user.
	 */
	public final static String ACTION_VIDEO_COMPONENT_INIT_SUCCESS = "action_init_video_component";
	public VidyoHelper vidyoHelper;
	public  boolean isInRenderActivity=false;
	
	public static BaseApplication getInstance() {
		return getVidyoApplication();
	}
	
	@TargetApi(9)
	@Override
	public void onCreate() {
		super.onCreate();
		// The helper must be assigned before initNativeLibrary, which delegates through this
		// field.
		vidyoHelper = VidyoHelper.getInstance();
		initNativeLibrary();
	}
	
	public static BaseVidyoApplication getVidyoApplication() {
		// The cast fails with ClassCastException if the running Application is not a
		// BaseVidyoApplication.
		return (BaseVidyoApplication) globalContext;
	}

	public boolean vidyoInitSuccess(){
		// Reads flags set on the helper's core interface, so the result reflects native
		// initialization status.
		return vidyoHelper.mCoreInterface.mVidyoCoreInterface.vidyoInitSuccess; 
	}
	
	public long initializeResult(){
		return vidyoHelper.mCoreInterface.mVidyoCoreInterface.initializeResult;
	}
	
	public static VidyoUser vidyoUser() {
		return VidyoHelper.vidyoUser();
	}

	public  void initNativeLibrary() {
		vidyoHelper.initNativeLibrary();
	}

	public ICoreInterface<Long> getNativeInterface() {
		return vidyoHelper.getNativeInterface();
	}

	public LmiAndroidAppJni getVidyoJniInterface() {
		return vidyoHelper.getVidyoJniInterface();
	}

	public InitializeParam getInitializeParam() {
		return vidyoHelper.getInitializeParam();
	}

	public void createInitializeParamObject(String certificateFilePath) {
		vidyoHelper.createInitializeParamObject(this, certificateFilePath);
	}

	public File[] getVidyoLogs() {
		return vidyoHelper.getVidyoLogs();
	}

	@Override
	public void saveException(Throwable ex) {
		super.saveException(ex);
	}

	public void initVidyoUserInfo(VidyoUser vidyoUser) {
		vidyoHelper.initVidyoUserInfo(vidyoUser);
		Intent intent = new Intent(ACTION_VIDEO_COMPONENT_INIT_SUCCESS);
		// The broadcast is sent only after the helper holds the user, so receivers can already
		// read vidyoUser().
		BaseVidyoApplication.this.sendBroadcast(intent);
	}
	
	public void resetVidyo() {
		vidyoHelper.resetVidyo();
	}
	public static String getEntityID() {
		return VidyoHelper.getEntityID();
	}

}
