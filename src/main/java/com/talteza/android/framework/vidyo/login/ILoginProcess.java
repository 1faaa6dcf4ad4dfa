package com.talteza.android.framework.vidyo.login;

import android.view.View;

/**
 * 登录流程
 */
public interface ILoginProcess {

	/** 初始化登录组件 */
	void initComponent(View rootView);

	/** 控制登录流程 */
	void controlFlow();
}
