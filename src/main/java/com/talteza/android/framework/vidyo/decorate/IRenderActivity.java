package com.talteza.android.framework.vidyo.decorate;

/**
 * 视频渲染界面标记接口
 * @see VideoRenderActivity
 * @see VideoRenderFragmentActivity
 */
public interface IRenderActivity {

}
