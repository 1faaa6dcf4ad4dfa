/*
 * Runs a live broadcast: an RtmpPublisher streams the camera preview surface to the URL in the
 * Intent, while a TIMCommentFragment shows the room's chat. The stop button ends publishing, shows
 * a HUD and asks the presenter to report the end for liveId. getResult then hides the HUD and, on
 * success, posts an EventBus event and finishes.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TIMCommentFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.PushRTMPPresenter;

import de.greenrobot.event.EventBus;
import nucleus.factory.RequiresPresenter;
import rtmp.RtmpPublisher;

/**
 * 直播推流：摄像头预览推送到 rtmpUrl，下方为直播间聊天；结束时通知服务器并刷新打开它的直播列表
 */
@RequiresPresenter(PushRTMPPresenter.class)
public class PushRTMPActivity extends BasePresentActivity<PushRTMPPresenter> implements BaseView<BaseResult> {
    private static final String TAG = PushRTMPActivity.class.getName();

    private RtmpPublisher publisher;
    private String liveId;
    /**
     * May be null; when set, its value is appended to "group_id" and posted on success so that a
     * subscriber can refresh its list.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_rtmp);
        liveId = getIntent().getStringExtra("live_id");
        groupId = getIntent().getStringExtra("group_id");
        // Only on a fresh start, because after recreation the FragmentManager restores the comment
        // Fragment itself.
        if (savedInstanceState == null) {
            String timGroupId = getIntent().getStringExtra("tim_group_id");
            TIMCommentFragment comment = TIMCommentFragment.newInstance(timGroupId);
            comment.setIsTecher("1");
            getSupportFragmentManager().beginTransaction().add(R.id.live_comment, comment).commit();
            // 加入直播间的聊天群（与 CourseDetailActivity 相同，由宿主调用）
            comment.setTimGroupID(timGroupId);
        }
        // A new publisher is created and started on every onCreate, including after recreation,
        // because it is not kept in saved state.
        publisher = new RtmpPublisher(((SurfaceView) findViewById(R.id.camera_preview)).getHolder());
        publisher.startPublish(getIntent().getStringExtra("rtmpUrl"));
        findViewById(R.id.stop_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publisher.stopPublish();
                showHUD(false);
                getPresenter().sendFinishFlag(TAG, liveId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops publishing when the screen is destroyed by any route, not only through the stop
        // button.
        publisher.stopPublish();
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult result) {
        dismissHUD();
        if (isSuccess(result.getErrorcode())) {
            if (groupId != null) {
                EventBus.getDefault().post("group_id" + groupId);
            }
            finish();
        } else {
            // On failure the screen stays open and the server's error text is shown.
            showToast(result.getError());
        }
    }

    @Override
    public void showError(String msg) {
        dismissHUD();
        Log.e(TAG, "error:" + msg);
        showToast(msg);
    }
}
