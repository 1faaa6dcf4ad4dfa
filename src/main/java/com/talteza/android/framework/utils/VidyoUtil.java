/*
 * Starts a video render activity and sends conference invitations. The activity launch either
 * passes the current vidyo user's entityId with an invitee list and mode flag, or passes guest
 * room details (URL, PIN, name) without needing a user. Inviting sends one "inviteToConference"
 * web-service request per invitee and reports each request's outcome through InvitCallback.
 */
package com.talteza.android.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talteza.android.framework.vidyo.core.BaseVidyoApplication;
import com.talteza.android.framework.vidyo.core.BaseVidyoRenderActivity;

import talteza.android.library.net.webservice.WSRequest;
import talteza.android.library.net.webservice.WSRequestUtil;
import talteza.android.library.net.webservice.WSResult;
import talteza.android.library.utils.LogUtil;

public class VidyoUtil {

	public static void startVideoRenderActivity(Activity activity, Class<? extends BaseVidyoRenderActivity> renderActivityClz) {
		// Defaults to vidyoMode true and no invitees, so the "invitUserIds" extra is null.
		startVideoRenderActivity(activity, renderActivityClz, true, null);
	}

	public static void startVideoRenderActivity(Activity activity, Class<? extends BaseVidyoRenderActivity> renderActivityClz, String[] invitUserIds) {
		startVideoRenderActivity(activity, renderActivityClz, true, invitUserIds);
	}

	public static void startVideoRenderActivity(Activity activity, Class<? extends BaseVidyoRenderActivity> renderActivityClz, boolean vidyoMode, String[] invitUserIds) {
		// With no current vidyo user, nothing is started and the caller gets no signal.
		if (BaseVidyoApplication.vidyoUser() != null) {
			Intent intent = new Intent(activity, renderActivityClz);
			intent.putExtra("entityId", BaseVidyoApplication.vidyoUser().entityId);
			intent.putExtra("invitUserIds",invitUserIds);
			intent.putExtra("vidyoMode", vidyoMode);
			activity.startActivity(intent);
		}
	}

	/**
	 * Needs no logged-in vidyo user, because the render activity receives room details instead of
	 * an entityId.
	 */
	public static void startVideoRenderActivityByGuestWithPIN(Activity activity, Class<? extends BaseVidyoRenderActivity> renderActivityClz, String roomURL, String roomPIN, String guestUserName) {
		Intent intent = new Intent(activity, renderActivityClz);
		intent.putExtra("roomURL", roomURL);
		intent.putExtra("roomPIN", roomPIN);
		intent.putExtra("guestUserName", guestUserName);
		activity.startActivity(intent);
	}

	public static void invitToMyRoom(Context ctx, final InvitCallback callback, String invitUserID) {
		// Invites into the current user's own conference, so a vidyo user must already be set or
		// dereferencing it throws NullPointerException.
		invit(ctx, callback, BaseVidyoApplication.vidyoUser().entityId, new String[] { invitUserID });
	}

	public static void invit(Context ctx, final InvitCallback callback, String entityID, String invitUserID) {
		invit(ctx, callback, entityID, new String[] { invitUserID });
	}

	public static void invit(Context ctx, final InvitCallback callback, String entityID, String[] invitUserIDs) {
		// An empty entityID or a null or empty ID array sends no request and fires no callback.
		if (!TextUtils.isEmpty(entityID) && invitUserIDs != null && invitUserIDs.length > 0) {
			if (!TextUtils.isEmpty(entityID)) {
				for (int i = 0; i < invitUserIDs.length; i++) {
					LogUtil.d("邀请[" + invitUserIDs[i] + "] 到 [" + entityID + "]房间");
					WSRequest wsRequest = new WSRequest("inviteToConference");
					wsRequest.addParam("conferenceID", entityID);
					wsRequest.addParam("entityID", invitUserIDs[i]);
					// Each invitee gets its own request and handler, so the callback runs once per
					// request: three IDs can yield three calls, mixing success and failure.
					WSRequestUtil.sendRequest(ctx, wsRequest, 0, new WSRequestUtil.ResultHandler() {
						@Override
						public void handleResult(WSResult result) {
							LogUtil.d("invit handleResult result->" + result.jsonResult);
							LogUtil.d("invit handleResult result->" + result.responseDump);
							// Any delivered result counts as success; its JSON is only logged, not
							// checked.
							if (callback != null) {
								callback.invitSuccess();
							}
						}

						@Override
						public void onRequestException(Exception ex) {
							LogUtil.d("invit onRequestException result->" , ex);
							if (callback != null) {
								callback.invitFailed();
							}
						}

					});
				}
			}
		}
	}

	/**
	 * Callers pass null when they don't need outcomes, since both handlers check for null first.
	 */
	public interface InvitCallback {
		public void invitSuccess();

		public void invitFailed();
	}

}
