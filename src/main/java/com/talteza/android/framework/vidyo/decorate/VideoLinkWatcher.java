package com.talteza.android.framework.vidyo.decorate;

/**
 * 连接视频各过程的回调
 */
public interface VideoLinkWatcher {

	/** 开始连接 */
	void onLinkStart();

	/** 连接成功，即将打开渲染界面 */
	void onLinkSuccess();

	/** 连接失败 */
	void onLinkFailure(VideoLinkResult result);

	/** 已找到连接对象（坐席代码或顾问代码） */
	void onLinkObjectHaveFind(String linkObject);
}
