package com.talteza.android.framework.vidyo.decorate;

/**
 * 视频事件，编码与VidyoCoreInterface的JniCallback*常量相同（如-1005开始会议，-1006结束会议）
 */
public class VideoEvent {

	/** 事件编码 */
	public int event;
	/** 事件参数，可能为null */
	public Object params;
}
