/*
 * A bean holding only the success flag of a platform response.
 */
package com.talteza.android.framework.vidyo.decorate.platform;

import talteza.android.library.base.BaseBean;

/**
 * 平台响应的返回信息
 */
public class ReturnMsg extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 是否成功 */
	public boolean success;
}
