/*
 * A bean of string fields for one data request item: model, operation, room or meeting type, its
 * id, and the participant's name and encoded password.
 */
package com.talteza.android.framework.vidyo.decorate.platform;

import talteza.android.library.base.BaseBean;

/**
 * 平台数据处理（dataproc）请求项，字段名即JSON的key
 */
public class DataMaintain extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 数据模型 */
	public String dataModel;
	/** 操作类型 */
	public String opType;
	/** 数据类型：room或meeting */
	public String dataType;
	/** 房间或会议id */
	public String dataId;
	/** 参与人名称 */
	public String particName;
	/** 参与人密码（Base64） */
	public String particPwd;
}
