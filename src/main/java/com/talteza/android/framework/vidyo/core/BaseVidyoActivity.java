/*
 * Base activity that gives subclasses the video core interface through the Application.
 * getVideoInterface uses VideoHelper when the Application implements IVideoApplication, and
 * otherwise uses the native interface held by BaseVidyoApplication.
 */
package com.talteza.android.framework.vidyo.core;

import android.app.Application;

import com.talteza.android.framework.vidyo.decorate.IVideoApplication;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;

import talteza.android.library.base.activity.BaseActivity;

public abstract class BaseVidyoActivity extends BaseActivity{
	
	public BaseVidyoApplication getVidyoApplication(){
		try {
			// A failed cast is swallowed and null is returned, so getVidyoInterface then throws
			// NullPointerException.
			return (BaseVidyoApplication) getApplication();
		} catch (Exception e) {
			//TODO 抛错
		}
		return null;
	}
	
	public ICoreInterface<Long> getVidyoInterface(){
		return getVidyoApplication().getNativeInterface();
	}
	
	public IVideoApplication getVideoApplication(){
		try {
			return (IVideoApplication) getApplication();
		} catch (Exception e) {
			// Unlike getVidyoApplication, a cast failure here is rethrown as a RuntimeException
			// saying the Application must implement IVideoApplication.
			throw new RuntimeException("你的Application必须实现IVideoApplication接口！");
		}
	}
	
	public VideoHelper getVideoHelper(){
		return  getVideoApplication().getVideoHelper();
	}
	
	//如果Application实现了IVideoApplication，则使用VideoHelper的接口，否则使用VidyoInterface
	public ICoreInterface<Long> getVideoInterface(){
		if(getApplication() instanceof IVideoApplication){
			return getVideoHelper().getVideoInterface();
		}else{
			return getVidyoInterface();
		}
	}
	
}
