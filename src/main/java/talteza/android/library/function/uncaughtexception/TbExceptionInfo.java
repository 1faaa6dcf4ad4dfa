package talteza.android.library.function.uncaughtexception;

import java.io.Serializable;

/**
 * 异常信息及设备信息
 */
public class TbExceptionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fingerprint;
	private String model;
	private String manufacturer;
	private String osVersion;
	private int sdkInt;
	private String appVersion;
	private long exceptionTime;
	private String exceptionInfo;

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSdkInt(int sdkInt) {
		this.sdkInt = sdkInt;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public long getExceptionTime() {
		return exceptionTime;
	}

	public void setExceptionTime(long exceptionTime) {
		this.exceptionTime = exceptionTime;
	}

	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}

	@Override
	public String toString() {
		return "TbExceptionInfo [fingerprint=" + fingerprint + ", model=" + model
				+ ", manufacturer=" + manufacturer + ", osVersion=" + osVersion
				+ ", sdkInt=" + sdkInt + ", appVersion=" + appVersion
				+ ", exceptionTime=" + exceptionTime + "]\n"
				+ (exceptionInfo == null ? "" : exceptionInfo);
	}
}
