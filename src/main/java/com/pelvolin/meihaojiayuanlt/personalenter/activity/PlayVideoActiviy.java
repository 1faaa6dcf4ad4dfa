/*
 * Plays one video in a VideoView with the standard MediaController, under an XHeader whose back
 * button finishes the screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

/**
 * 播放视频：file_path 为本地路径或网络地址，title 为可选的标题
 */
public class PlayVideoActiviy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        XHeader header = (XHeader) findViewById(R.id.top);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra leaves the header blank.
        header.setTitle(TextUtils.isEmpty(title) ? "" : title);
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse handles both a plain file path and a network address; start() is called at
        // once, and VideoView begins playback when the source is ready.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("file_path")));
        videoView.start();
    }
}
