/*
 * Carries the numeric failure code reported through VideoLinkWatcher.onLinkFailure.
 */
package com.talteza.android.framework.vidyo.decorate;

/**
 * 连接视频失败的结果
 */
public class VideoLinkResult {

	/**
	 * 1：响应中returnMsg不为成功；2：响应为空或不含returnMsg；3：Vidyo初始化失败；4：房间或会议登录失败
	 */
	public int resultCode;

	public VideoLinkResult(int resultCode) {
		this.resultCode = resultCode;
	}
}
