/*
 * Lets code reach the shared VideoHelper through the Application object.
 */
package com.talteza.android.framework.vidyo.decorate;

/**
 * 使用VideoHelper接口的Application需实现此接口
 */
public interface IVideoApplication {

	VideoHelper getVideoHelper();
}
