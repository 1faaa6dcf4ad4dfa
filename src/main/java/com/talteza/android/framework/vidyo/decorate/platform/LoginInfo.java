/*
 * Holds the fields of a login response and post-processes them. decode() overwrites videoUrl,
 * videoPwd and vmaddress in place with DESedeUtils.decode output, using a key cut from the end of
 * secode. getReturnMsg and getCfgParams parse the returnMsg and cfgParams JSON strings on first
 * use and cache the results in rm and cp. isLoginSuccess reads the cached ReturnMsg.
 */
package com.talteza.android.framework.vidyo.decorate.platform;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talteza.android.framework.vidyo.decorate.DESedeUtils;

import talteza.android.library.base.BaseBean;
import talteza.android.library.utils.LogUtil;

public class LoginInfo extends BaseBean {

	// 标记用户类型
	public static final int USER_TYPE_NORMAL = 1;
	/**
	 * Derived from the normal type, so the visitor type is 2; userType starts as the normal type
	 * (1).
	 */
	public static final int USER_TYPE_VISITOR = USER_TYPE_NORMAL + 1;
	public int userType = LoginInfo.USER_TYPE_NORMAL;

	private static final long serialVersionUID = 1L;

	public String uccode;

	public int ucid;

	public String secode;

	public String msgUrl;

	public String videoType;

	/**
	 * 加密信息
	 */
	public String videoUrl;

	public String videoAcct;

	/**
	 * 加密信息
	 */
	public String videoPwd;

	public String pak;

	/**
	 * 加密信息
	 */
	public String vmaddress;

	public String loctag;

	public String cfgParams;

	public String returnMsg;

	public String manageUrl;

	public String companyUrl;

	public String dataId;

	public String dataType;

	public CfgParams cp;

	public ReturnMsg rm;

	public String keyStr;

	/**
	 * DES解码
	 */
	public LoginInfo decode() {
		// With no secode there is no key, so the three fields keep their received values and only
		// a debug line is logged.
		if (TextUtils.isEmpty(secode)) {
			LogUtil.d("secode码为空，无法解码部分属性");
		} else {
			// The key is at most the last 24 characters of secode. A 30-character secode gives
			// substring(6), and a 10-character one is used whole because Math.max clamps the start
			// to 0.
			keyStr = secode.substring(Math.max(0, secode.length() - 24));
			if (!TextUtils.isEmpty(videoUrl)) {
				videoUrl = DESedeUtils.decode(videoUrl, keyStr);
			}
			if (!TextUtils.isEmpty(videoPwd)) {
				videoPwd = DESedeUtils.decode(videoPwd, keyStr);
			}
			if (!TextUtils.isEmpty(vmaddress)) {
				vmaddress = DESedeUtils.decode(vmaddress, keyStr);
			}
		}
		// Returns the same instance so the call can be chained after parsing.
		return this;
	}

	/**
	 * 获取加密的Key字符串
	 * 
	 * @return 解码用的字符串
	 */
	public String getDESKeyStr() {
		// Derives the same key as decode() when decode has not stored one yet; it returns null or
		// empty while secode is empty.
		if (TextUtils.isEmpty(keyStr) && !TextUtils.isEmpty(secode)) {
			keyStr = secode.substring(Math.max(0, secode.length() - 24));
		}
		return keyStr;
	}

	/**
	 * 根据业务使用情况惰性创建ReturnMSG对象
	 */
	public ReturnMsg getReturnMsg() {
		// The cache is filled only by a non-null parse result, so each call retries the parse
		// until one succeeds.
		if (rm == null) {
			rm = JSON.parseObject(returnMsg, ReturnMsg.class);
		}
		return rm;
	}

	/**
	 * 根据业务使用情况惰性创建CfgParams对象
	 */
	public CfgParams getCfgParams() {
		if (cp == null) {
			cp = JSON.parseObject(cfgParams, CfgParams.class);
		}
		return cp;
	}

	/**
	 * 是否登陆成功
	 */
	public boolean isLoginSuccess() {
		ReturnMsg r = getReturnMsg();
		// A missing ReturnMsg counts as a failed login.
		return r != null ? r.success : false;
	}

	@Override
	public String toString() {
		return "LoginInfo [uccode=" + uccode + ", ucid=" + ucid + ", secode="
				+ secode + ", msgUrl=" + msgUrl + ", videoType=" + videoType
				+ ", videoUrl=" + videoUrl + ", videoAcct=" + videoAcct
				+ ", videoPwd=" + videoPwd + ", pak=" + pak + ", vmaddress="
				+ vmaddress + ", loctag=" + loctag + ", cfgParams=" + cfgParams
				+ "]";
	}

}
