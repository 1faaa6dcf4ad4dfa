/*
 * A Serializable holder of the three paths the native Construct call needs: the certificate file,
 * the log directory and the app data directory.
 */
package com.talteza.android.framework.vidyo.core;

import java.io.Serializable;

/**
 * Vidyo初始化参数
 * @see VidyoHelper#createInitializeParamObject
 */
public class InitializeParam implements Serializable {
	private static final long serialVersionUID = 1L;

	/** CA证书文件完整路径 */
	public String certificateDir;
	/** 日志目录 */
	public String logDir;
	/** 应用数据目录 */
	public String appDir;

	public InitializeParam(String certificateDir, String logDir, String appDir) {
		this.certificateDir = certificateDir;
		this.logDir = logDir;
		this.appDir = appDir;
	}
}
