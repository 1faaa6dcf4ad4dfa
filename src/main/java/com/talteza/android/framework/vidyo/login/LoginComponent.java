/*
 * Records which views a login screen uses, by view id or, when includeView is true, as EditText
 * references; checkField tells whether the required ones are set.
 */
package com.talteza.android.framework.vidyo.login;

import android.widget.EditText;

import talteza.android.library.global.ILoadingDialog;

/**
 * 登录界面的组件模型
 */
public class LoginComponent {

	public int serverURLEditViewId;
	public int userNameEditViewId;
	public int passwordEditViewId;
	public int loginButtonViewId;

	/** 为true时用户名、密码输入框直接使用acct、pwd，否则按id查找 */
	public boolean includeView;
	public EditText acct;
	public EditText pwd;

	/** 登录进度框，可为null */
	public ILoadingDialog loadingDialog;

	/**
	 * 必要的组件是否都已指定
	 */
	public boolean checkField() {
		// A zero id counts as unset; the server URL field and the login button are required in
		// both modes.
		if (serverURLEditViewId == 0 || loginButtonViewId == 0) {
			return false;
		}
		if (includeView) {
			return acct != null && pwd != null;
		}
		return userNameEditViewId != 0 && passwordEditViewId != 0;
	}
}
