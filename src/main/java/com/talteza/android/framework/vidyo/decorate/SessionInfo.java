/*
 * Session data from a call request. decode decrypts roomUrl and roomPwd in place with a key cut
 * from secode, and returns this for chaining.
 */
package com.talteza.android.framework.vidyo.decorate;

import android.text.TextUtils;

import talteza.android.library.base.BaseBean;
import talteza.android.library.utils.LogUtil;

/**
 * 视频呼叫请求（callreq）返回的会话信息
 */
public class SessionInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 连接模式：游客模式 */
	public static final String LINK_MODE_GUEST = "guest";

	/** 视频流程处理码，再次呼叫时回传 */
	public String requestCode;

	/** 连接模式 */
	public String linkMode;

	/** 坐席代码 */
	public String seatCode;

	/**
	 * 加密信息
	 */
	public String roomUrl;

	/**
	 * 加密信息
	 */
	public String roomPwd;

	/** 解码用的密钥来源，取后24位 */
	public String secode;

	/**
	 * DES解码
	 */
	public SessionInfo decode() {
		if (TextUtils.isEmpty(secode)) {
			LogUtil.d("secode码为空，无法解码部分属性");
		} else {
			// Uses the last 24 characters as the key, so a 32-character secode gives characters 8
			// to 31; secode must have at least 24 characters, or substring throws.
			String keyStr = secode.substring(secode.length() - 24);
			if (!TextUtils.isEmpty(roomUrl)) {
				roomUrl = DESedeUtils.decode(roomUrl, keyStr);
			}
			if (!TextUtils.isEmpty(roomPwd)) {
				roomPwd = DESedeUtils.decode(roomPwd, keyStr);
			}
		}
		return this;
	}

	/**
	 * 是否为游客模式
	 */
	public boolean isGuestMode() {
		return LINK_MODE_GUEST.equals(linkMode);
	}
}
