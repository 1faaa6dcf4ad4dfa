/*
 * A plain holder for a meeting's id and password.
 */
package com.talteza.android.framework.vidyo.decorate;

/**
 * 视频会议
 */
public class VideoMeeting {

	public String meetingId;
	public String meetingPwd;
}
