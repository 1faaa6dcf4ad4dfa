/*
 * Video-conference screen built on VideoRenderActivity that provides its own layout and render
 * container and wires two buttons, one to toggle the shared-document dock and one to leave the
 * video. Both the exit button and the -1006 event finish with RESULT_OK. A preference from
 * StateSPUtil that marks live-video mode hides the tool bar. After a -1005 event, live-video mode
 * also turns off the microphone and switches the camera while preview mode is on.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.utils.StateSPUtil;
import com.talteza.android.framework.vidyo.decorate.VideoEvent;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoRenderActivity;

public class VideoRenderDemoActivity extends VideoRenderActivity {

    // 如果启用自定义布局，请同时设置视频渲染控件容器
    @Override
    protected int setCustomLayout() {
        // This layout must contain the container id returned by setRenderViewContainer.
        return R.layout.activity_video_render_demo;
    }

    // setCustomLayout方法返回大于0的值时，才执行该方法
    @Override
    protected int setRenderViewContainer() {
        return R.id.fl_video_render_container;
    }

    @Override
    protected boolean executeJoinOnCreateActivity() {
        return true;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
    	//设置UI类型
    	getVideoInterface().setVideoPreferences(1);
        // The tool bar is shown only when the live-video flag is off.
        getVideoInterface().showToolBar(!StateSPUtil.isLiveVideo(this));
        findViewById(R.id.btn_show_toggle_share_doc_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoHelper.getInstance().toggleApplicationDock();
            }
        });

        findViewById(R.id.btn_exit_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoHelper.getInstance().exitVideo();
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void handleVideoOutEvent(VideoEvent event) {
        switch (event.event) {
            case -1006:
                // 退出登录
                setResult(RESULT_OK);
                finish();
                break;
            case -1005:
                // 登录成功
                if(StateSPUtil.isLiveVideo(this)){
                	getVideoInterface().showToolBar(false);
                	VideoHelper.getInstance().switchMicrophone(false);
                    // The camera switch happens between turning preview mode on and turning it off
                    // again.
                    getVideoInterface().setPreviewModeON(true);
                    VideoHelper.getInstance().switchCamera(3);
                    getVideoInterface().setPreviewModeON(false);
                }
                // The toast appears in both modes once the connection event arrives.
                Toast.makeText(this, "视频连接成功", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAudioOutputChanged(int audioInOutputIndex) {
        // Audio output changes and touch events on the video view are received but ignored.
        switch (audioInOutputIndex) {
            default:
                break;
        }
    }

    @Override
    protected void onVideoViewTouchEvent(int ev, int x, int y, int mode) {
        switch (ev) {
            default:
                break;
        }
    }
}
