/*
 * Serializable holder for one fingerprint string, which PhoneUtil.getDeviceInfo fills from
 * Build.FINGERPRINT and callers read back through the getter.
 */
package talteza.android.library.function.uncaughtexception;

import java.io.Serializable;

/**
 * 异常信息及设备信息
 */
public class TbExceptionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fingerprint;

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}
}
