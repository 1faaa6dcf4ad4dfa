/*
 * Activity base that hands login screen setup and the login flow to a LoginProxy. The proxy is
 * built with this activity as both host and template, and its SDK listener is detached on destroy.
 */
package com.talteza.android.framework.vidyo.login;

import android.view.View;

import com.talteza.android.framework.vidyo.core.BaseVidyoActivity;

public abstract class BaseLoginActivity extends BaseVidyoActivity implements
		ILoginTemplate, ILoginProcess {

	/**
	 * 登陆模块支撑处理类
	 */
	protected LoginProxy mLoginProxy;

	@Override
	public void initView() {
		// The proxy must exist before setContentView, because it supplies the layout id it read
		// from the template.
		mLoginProxy = new LoginProxy(this, this);
		setContentView(mLoginProxy.contentLayoutId);
		initComponent(getRootView());
	}

	@Override
	public void initComponent(View rootView) {
		mLoginProxy.initComponent(rootView);
	}

	@Override
	public void controlFlow() {
		mLoginProxy.controlFlow();
	}

	public LoginProxy getLoginProxy() {
		return mLoginProxy;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the proxy's listener from the application-wide native interface.
		mLoginProxy.removeListener();
	}
}
