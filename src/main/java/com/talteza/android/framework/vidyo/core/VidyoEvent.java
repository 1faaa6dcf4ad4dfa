package com.talteza.android.framework.vidyo.core;

/**
 * Vidyo本地库回调事件
 * @see VidyoCoreInterface 事件编码（JniCallback*常量）
 */
public class VidyoEvent {

	/** 事件编码 */
	public int event;
	/** 事件参数，可能为null */
	public Object params;
}
