/*
 * A plain holder for a participant's display name, mobile and email.
 */
package com.talteza.android.framework.vidyo.decorate;

/**
 * 视频参与人
 */
public class VideoParticipant {

	/** 名称（显示在视频中） */
	public String participantName;
	public String participantMobile;
	public String participantEmail;
}
