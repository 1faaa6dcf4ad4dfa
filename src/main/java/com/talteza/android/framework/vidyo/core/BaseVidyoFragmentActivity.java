/*
 * Fragment-activity version of the video base activity, resolving the core interface the same way.
 * It uses VideoHelper when the Application implements IVideoApplication, and otherwise
 * BaseVidyoApplication's native interface.
 */
package com.talteza.android.framework.vidyo.core;

import android.app.Application;

import com.talteza.android.framework.vidyo.decorate.IVideoApplication;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;

import talteza.android.library.base.activity.BaseFragmentActivity;

public abstract class BaseVidyoFragmentActivity extends BaseFragmentActivity {

	public BaseVidyoApplication getVidyoApplication() {
		// An unsuitable Application throws ClassCastException here instead of returning null.
		return (BaseVidyoApplication) getApplication();
	}

	public ICoreInterface<Long> getVidyoInterface() {
		return getVidyoApplication().getNativeInterface();
	}

	public IVideoApplication getVideoApplication() {
		try {
			return (IVideoApplication) getApplication();
		} catch (Exception e) {
			throw new RuntimeException("你的Application必须实现IVideoApplication接口！");
		}
	}
	
	public VideoHelper getVideoHelper() {
		return getVideoApplication().getVideoHelper();
	}

	// 如果Application实现了IVideoApplication，则使用VideoHelper的接口，否则使用VidyoInterface
	public ICoreInterface<Long> getVideoInterface() {
		if (getApplication() instanceof IVideoApplication) {
			return getVideoHelper().getVideoInterface();
		} else {
			return getVidyoInterface();
		}
	}

}
