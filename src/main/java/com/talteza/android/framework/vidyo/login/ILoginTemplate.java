package com.talteza.android.framework.vidyo.login;

import android.view.View;

/**
 * 登录界面模板
 */
public interface ILoginTemplate {

	/** 登录界面布局id */
	int setContentLayout();

	/** 登录组件模型（不能为null） */
	LoginComponent setLoginComponent();

	/**
	 * 是否使用自定义登录流程
	 * @return true时点击登录调用onLoginAction，false时使用标准Vidyo登录流程
	 */
	boolean customProcess();

	/** 自定义登录动作 */
	void onLoginAction(View loginButton);

	/** 处理Vidyo登录相关事件 */
	void handleVidyoLoginEvent(int event, Object params);
}
