/*
 * An empty bean extending BaseBean, with no fields of its own.
 */
package com.talteza.android.framework.vidyo.decorate.platform;

import talteza.android.library.base.BaseBean;

/**
 * 平台登录响应中的配置参数
 */
public class CfgParams extends BaseBean {

	private static final long serialVersionUID = 1L;

}
