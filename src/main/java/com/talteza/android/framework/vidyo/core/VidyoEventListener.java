/*
 * A callback interface for library events, each delivered as one VidyoEvent.
 */
package com.talteza.android.framework.vidyo.core;

/**
 * Vidyo本地库回调事件监听（在主线程中回调）
 */
public interface VidyoEventListener {

	void onEvent(VidyoEvent event);
}
