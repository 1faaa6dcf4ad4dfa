/*
 * The FragmentActivity counterpart of VideoRenderActivity: each VidyoEvent is copied field by
 * field into a new VideoEvent and passed to handleVideoOutEvent, an empty hook that subclasses
 * override to react to events.
 */
package com.talteza.android.framework.vidyo.decorate;

import com.talteza.android.framework.vidyo.core.BaseVidyoRenderFragmentActivity;
import com.talteza.android.framework.vidyo.core.VidyoEvent;

/**
 * 视频渲染界面（FragmentActivity），将Vidyo事件转为<code>VideoEvent</code>交给子类处理
 */
public abstract class VideoRenderFragmentActivity extends BaseVidyoRenderFragmentActivity implements IRenderActivity {

	@Override
	protected void handleVidyoOutEvent(VidyoEvent event) {
		VideoEvent videoEvent = new VideoEvent();
		videoEvent.event = event.event;
		videoEvent.params = event.params;
		handleVideoOutEvent(videoEvent);
	}

	/**
	 * 处理视频事件
	 */
	protected void handleVideoOutEvent(VideoEvent event) {
	}
}
