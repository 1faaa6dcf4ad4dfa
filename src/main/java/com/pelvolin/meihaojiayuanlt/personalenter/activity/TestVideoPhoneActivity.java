/*
 * Joins a video meeting whose ID arrives in the "args" bundle of the starting intent, and shows
 * the connection progress in the ceshi text view. onCreate marks live video as active through
 * StateSPUtil, and onDestroy removes that mark, so the flag spans the screen's lifetime. A missing
 * bundle, or an ID that is empty or not the length of EXAMPLE_ID, closes the screen before any
 * layout is set. Otherwise VideoHelper.joinVideo runs with progress reported to videoLinkWatcher,
 * and any result returned to this activity closes it.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.utils.StateSPUtil;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoLinkResult;
import com.talteza.android.framework.vidyo.decorate.VideoLinkWatcher;
import com.talteza.android.framework.vidyo.decorate.VideoMeeting;
import com.talteza.android.framework.vidyo.decorate.VideoParticipant;

import java.lang.reflect.Field;

/**
 * 视频电话
 */
public class TestVideoPhoneActivity extends BasePresentActivity {
    private String TAG = TestVideoPhoneActivity.class.getName();
    /**
     * Only its length is used by the validity check. It is also the default of mettingId until
     * onCreate reads the bundle.
     */
    private static final String EXAMPLE_ID = "0E3AC9A8FB63442BAD3069350FCAF46E";

    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.ceshi)
    TextView ceshi;
    VideoHelper videoHelper;
    String customerName, customerMobile, customerEmail;
    String mettingId = EXAMPLE_ID;
    String mettingPIN = "";


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StateSPUtil.removeLiveVideo(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before the early finish paths, and onDestroy removes it, so those paths
        // do not leave it behind.
        StateSPUtil.setLiveVideo(this, true);
        VideoMeeting meeting = new VideoMeeting();
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null && (bundle = intent.getBundleExtra("args")) != null) {//传递来的Meeting ID与PIN
            // Missing keys fall back to a default name, mobile number and email. A missing
            // meetingID becomes empty and is rejected by the check below.
            customerName = bundle.getString("userName", "游客");
            customerMobile = bundle.getString("mobile", "13888888888");
            customerEmail = bundle.getString("email", "test@test.com");
            mettingId = bundle.getString("meetingID", "");
            // The PIN is always empty, whatever the bundle holds.
            mettingPIN = "";
        } else {
            finish();
            return;
        }
        // EXAMPLE_ID has 32 characters, so a 31- or 33-character ID is rejected just like an empty
        // one.
        if (TextUtils.isEmpty(mettingId) || mettingId.length() != EXAMPLE_ID.length()) {//此非法的视频ID
            Toast.makeText(this, "无效的直播地址", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoHelper = VideoHelper.getInstance();
        // The layout is set only after validation, so early exits inflate no views.
        // ButterKnife.inject must come after setContentView because it looks the ids up in that
        // content.
        setContentView(R.layout.activity_video_phone_test);//此处设置为自己的布局
        ButterKnife.inject(this);
        // This runs after getInstance, so videoHelper is already set when its debug field is
        // changed.
        mVideoDebug();
        VideoParticipant participant = new VideoParticipant();//put view user info here
        participant.participantName = customerName;
        participant.participantMobile = customerMobile;
        participant.participantEmail = customerEmail;
        meeting.meetingId = mettingId;
        meeting.meetingPwd = mettingPIN;
        // Passes the participant and meeting built above, this activity,
        // VideoRenderDemoActivity.class and the watcher. Link events arrive at videoLinkWatcher.
        videoHelper.joinVideo(participant, meeting, null, this, VideoRenderDemoActivity.class, videoLinkWatcher, true);
    }

    /**
     * 获取视频连接过程的信息反馈接口
     */
    VideoLinkWatcher videoLinkWatcher = new VideoLinkWatcher() {

        @Override
        public void onLinkStart() {
            ceshi.setText("视频连接开始...");
        }

        @Override
        public void onLinkObjectHaveFind(String linkObject) {
            ceshi.setText("已连接到服务器");
            Log.e(TAG, linkObject + "");
        }

        @Override
        public void onLinkSuccess() {
            // The literal 1 used as the duration has the value of Toast.LENGTH_LONG.
            Toast.makeText(TestVideoPhoneActivity.this, "视频连接成功...", 1).show();
        }

        /**
         * 视频连接失败
         */
        @Override
        public void onLinkFailure(VideoLinkResult result) {
            // Result codes other than 1, 2 and 3 leave the ceshi text unchanged.
            switch (result.resultCode) {
                case 1:
                    ceshi.setText("服务器忙...");
                    break;
                case 2:
                    ceshi.setText("请求服务器失败...");
                    break;
                case 3:
                    ceshi.setText("视频初始化失败...");
                    break;
            }
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result closes this screen, whatever its request or result code.
        finish();
    }

    private void mVideoDebug() {
        Class c = VideoHelper.class;
        try {
            // Uses reflection to set VideoHelper's private debug field on this instance. If the
            // field is absent or cannot be set, the exception is printed and startup continues.
            Field str = c.getDeclaredField("debug");
            // 允许私有属性访问
            str.setAccessible(true);
            // 修改值
            str.set(videoHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
