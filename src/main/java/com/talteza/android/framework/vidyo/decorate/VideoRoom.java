/*
 * A plain holder for a room's id, URL and password.
 */
package com.talteza.android.framework.vidyo.decorate;

/**
 * 视频房间：优先使用roomId登录，roomId为空时使用roomUrl直接加入
 */
public class VideoRoom {

	public String roomId;
	public String roomUrl;
	public String roomPwd;
}
