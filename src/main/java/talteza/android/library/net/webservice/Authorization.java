/*
 * Serializable user name and password pair; WSConfig.auth holds one.
 */
package talteza.android.library.net.webservice;

import java.io.Serializable;

/**
 * HTTP Basic认证信息
 */
public class Authorization implements Serializable {
	private static final long serialVersionUID = 1L;

	public String userName;
	public String password;
}
