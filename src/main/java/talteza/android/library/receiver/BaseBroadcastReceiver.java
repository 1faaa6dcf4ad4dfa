/*
 * Receivers that fix their action once, at construction, for ReceiverUtil to register them with.
 */
package talteza.android.library.receiver;

import android.content.BroadcastReceiver;

/**
 * 广播接收器基类，接收的action由setActionString()指定，ReceiverUtil据此注册
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

	protected String action;

	/**
	 * setActionString runs from this constructor before subclass fields are initialized, so it
	 * must not depend on them.
	 */
	public BaseBroadcastReceiver() {
		action = setActionString();
	}

	protected abstract String setActionString();

	/** 接收的action */
	public String getAction() {
		return action;
	}
}
