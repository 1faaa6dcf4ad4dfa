/*
 * Records a video while the user holds a button, then hands the file to CreateIssueActivity.
 * onCreate opens the default camera, attaches it to the preview and the recorder, and sets a
 * progress range of 40000. onTouch starts recording and a 10 ms Timer on press, stops on release,
 * and cancels when the finger slides up. The timer thread and the touch code share mTimer,
 * mTimeCount and isCancelRecord, and the timer reaches the views only through mHandler. onPause
 * stops everything, deletes an unfinished file, releases the camera and finishes the activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.view.ProgressView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import sz.itguy.utils.FileUtil;
import sz.itguy.wxlikevideo.camera.CameraHelper;
import sz.itguy.wxlikevideo.recorder.WXLikeVideoRecorder;
import sz.itguy.wxlikevideo.views.CameraPreviewView;
import sz.itguy.wxlikevideo.views.CircleBackgroundTextView;

public class NewRecordVideoActivity extends Activity implements View.OnTouchListener {
    private WXLikeVideoRecorder mRecorder;

    /**
     * Non-null only while a press is being timed. onTouch, the time-up message and onPause null or
     * replace it, and its identity tells a current time-up message from a stale one.
     */
    private Timer mTimer;
    /**
     * Written by the timer thread and read on the main thread, hence volatile; it counts 10 ms
     * ticks since the press.
     */
    private volatile int mTimeCount;
    private float mDownX;
    private float mDownY;
    /**
     * Set by a slide-up or a cancelled gesture; stopRecord and the callback runnables delete the
     * file while it is true.
     */
    private boolean isCancelRecord = false;

    private static final String TAG ="NewRecordVideoActivity";

    private static final float RATIO = 1.333333333f;
    /**
     * Frame size handed to the recorder in onCreate.
     */
    private static final int OUTPUT_WIDTH = 320;
    private static final int OUTPUT_HEIGHT = 240;
    /**
     * Message codes for mHandler: a progress update, a progress reset after a cancel, and reaching
     * the 40000 cap.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 1010;
    private static final int HANDLE_INVALIDATE_PROGRESS_CANCEL = 1012;
    private static final int HANDLE_RECORD_TIME_UP = 1014;

    /**
     * Vertical movement in pixels, negative meaning upward, beyond which a press counts as
     * cancelled.
     */
    private static final int CANCEL_RECORD_OFFSET = -100;


    private Camera mCamera;


    @InjectView(R.id.progressView)
    ProgressView progressView;
    @InjectView(R.id.button_start)
    CircleBackgroundTextView buttonStart;
    /**
     * These three fields are filled from the intent and passed on to CreateIssueActivity;
     * dynamics_tag only decides whether a "tag" extra is added.
     */
    private String dynamics_tag;
    private String group_id;
    private String groupname;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // groupname is read only when a "tag" extra is present, while group_id is read on its own.
        if (hasExtra("tag"))
        {
            dynamics_tag=getIntent().getStringExtra("tag");
            groupname=getIntent().getStringExtra("groupname");
        }
        if (hasExtra("group_id"))
        {
            group_id=getIntent().getStringExtra("group_id");
        }

        int cameraId = CameraHelper.getDefaultCameraID();
        mCamera = CameraHelper.getCameraInstance(cameraId);
        // Without a camera the activity finishes before inflating its layout, so the view fields
        // stay null; the return keeps the later steps from running.
        if (mCamera == null) {
                Toast.makeText(this, "打开相机失败！", Toast.LENGTH_SHORT).show();
                finish();
                return;
        }
        // 保存文件夹为/meihaojiayuanlt/Media
        mRecorder = new WXLikeVideoRecorder(this, "/meihaojiayuanlt/Media");
        mRecorder.setOutputSize(OUTPUT_WIDTH, OUTPUT_HEIGHT);
        setContentView(R.layout.activity_new_recorder);
        ButterKnife.inject(this);
        CameraPreviewView preview = (CameraPreviewView) findViewById(R.id.camera_preview);
        preview.setCamera(mCamera, cameraId);
        // The range matches the timer: each 10 ms tick adds 10, so a full bar is 4000 ticks.
        progressView.setMax(40000);
        progressView.setProgress(0);

        mRecorder.setCameraPreviewView(preview);
        buttonStart.setOnTouchListener(this);

        TextView tv=(TextView) findViewById(R.id.filePathTextView);
        tv.setText("请在/meihaojiayuanlt/Media查看录制的视频文件");
    }
    protected boolean hasExtra(String pExtraKey) {
        // False when the activity has no intent at all.
        return (this.getIntent() != null) ? this.getIntent().hasExtra(pExtraKey) : false;
    }

    @Override
    protected void onPause() {
        // Pausing always ends the session: the timer stops, a live recording is stopped and its
        // file deleted, the camera is freed and the activity finishes.
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mRecorder != null) {
            // Read before stopping, so the delete happens only when a recording was live at pause
            // time.
            boolean isRecording = mRecorder.isRecording();
            mRecorder.stopRecording();
            if (isRecording) {
                FileUtil.deleteFile(mRecorder.getFilePath());
            }
        }
        releaseCamera();
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling the camera makes a second call do nothing.
            mCamera = null;
        }
    }

    private void startRecord() {
        // A press while already recording only shows a toast; onTouch still starts a new timer
        // afterwards.
        if (mRecorder.isRecording()) {
            Toast.makeText(this, "正在录制中…", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!prepareVideoRecorder()) {
            return;
        }

        if (!mRecorder.startRecording()) {
            Toast.makeText(this, "录制失败…", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean prepareVideoRecorder() {
        // Recording needs mounted external storage; without it nothing starts and a toast explains
        // why.
        if (!FileUtil.isSDCardMounted()) {
            Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs on release, on the time-up message, and after a slide-up once the finger lifts. A
     * cancelled recording's file is deleted. Fewer than 5 ticks (about 50 ms of holding) resets
     * the count and shows the too-short toast. Otherwise the path goes to CreateIssueActivity with
     * PID "video" and the group extras, plus a literal "tag" extra only when dynamics_tag is
     * non-empty.
     */
    private void stopRecord() {
        mRecorder.stopRecording();
        String filePath = mRecorder.getFilePath();
        if (filePath != null)
        {
            if (isCancelRecord) {
                FileUtil.deleteFile(filePath);
            }
            else {
                if (mTimeCount < 5) {
                    mTimeCount = 0;
                    Toast.makeText(this, "录制时间太短，请重试", Toast.LENGTH_LONG).show();
                }
                else {
                    if (!TextUtils.isEmpty(dynamics_tag))
                    {
                        startActivity(new Intent(NewRecordVideoActivity.this, CreateIssueActivity.class)
                                .putExtra("path", filePath).putExtra("PID", "video")
                                .putExtra("tag", "tag").putExtra("group_id",group_id)
                                .putExtra("groupname", groupname));
                    }else{
                        startActivity(new Intent(NewRecordVideoActivity.this, CreateIssueActivity.class)
                                .putExtra("path", filePath).putExtra("PID", "video")
                                .putExtra("group_id",group_id)
                                .putExtra("groupname", groupname));
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts fresh: the cancel flag clears, the start point is saved for
                // the slide-up test, and a new timer counts from zero.
                isCancelRecord = false;
                mDownX = event.getX();
                mDownY = event.getY();
                startRecord();
                mTimeCount = 0;
                mTimer = new Timer();
                // The task keeps its own timer in a final local, so it cancels and reports the
                // timer it belongs to even after mTimer has been nulled or replaced.
                final Timer timer = mTimer;
                final int step = 10;
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mTimeCount++;
                        // arg1 carries the progress value at 10 per tick, e.g. 150 after 15 ticks.
                        mHandler.obtainMessage(HANDLE_INVALIDATE_PROGRESS, mTimeCount * step, 0).sendToTarget();
                        // 40000 / 10 = 4000 ticks. At the cap the timer cancels itself and asks
                        // the main thread to stop the recording.
                        if (mTimeCount >= 40000 / step) {
                            timer.cancel();
                            // The timer travels as obj so the handler can ignore it if this press
                            // has already ended.
                            mHandler.obtainMessage(HANDLE_RECORD_TIME_UP, timer).sendToTarget();
                        }
                    }
                }, 0, step);
                break;
            case MotionEvent.ACTION_CANCEL:
                // No break here: a cancelled gesture sets the flag and then falls into the release
                // handling, so its file is deleted.
                isCancelRecord = true;
            case MotionEvent.ACTION_UP:
                // mTimer is null once the time-up message has stopped the recording, so the
                // release then does nothing more.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                    stopRecord();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false while not recording leaves the move unhandled.
                if (!mRecorder.isRecording()) {
                    return false;
                }
                float moveY = event.getY();
                // Y grows downward, so moving up more than 100 pixels cancels: pressing at 500 and
                // moving to 390 gives -110 < -100. The timer stops but mTimer stays set, so the
                // later release still calls stopRecord. If the finger has come back within range
                // by then, the flag is false again and the file is kept.
                if (moveY - mDownY < CANCEL_RECORD_OFFSET) {
                    if (!isCancelRecord) {
                        isCancelRecord = true;
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mHandler.obtainMessage(HANDLE_INVALIDATE_PROGRESS_CANCEL).sendToTarget();
                        Toast.makeText(this, "录制已取消", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isCancelRecord = false;
                }
                break;
        }
        return true;
    }

    /**
     * Bound to the main thread's looper; the timer thread posts here so the progress view and
     * stopRecord run on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_INVALIDATE_PROGRESS:
                    progressView.setProgress(msg.arg1);
                    Log.e(TAG,"set progress"+msg.arg1);
                    break;
                case HANDLE_INVALIDATE_PROGRESS_CANCEL:
                    progressView.setProgress(0);
                    break;
                case HANDLE_RECORD_TIME_UP:
                    // Only the still-current timer stops the recording; a stale timer whose press
                    // already ended is ignored, which avoids a second stopRecord.
                    if (msg.obj != null && msg.obj == mTimer) {
                        mTimer = null;
                        stopRecord();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Holds the activity weakly so a pending run does not keep it alive. When run, it deletes the
     * file if the recording was cancelled and otherwise shows its path.
     */
    public static class StopRecordCallbackRunnable implements Runnable {

        private WeakReference<NewRecordVideoActivity> mNewRecordVideoActivityWeakReference;

        public StopRecordCallbackRunnable(NewRecordVideoActivity activity) {
            mNewRecordVideoActivityWeakReference = new WeakReference<NewRecordVideoActivity>(activity);
        }

        @Override
        public void run() {
            NewRecordVideoActivity activity = mNewRecordVideoActivityWeakReference.get();
            // Does nothing once the activity has been collected.
            if (activity != null) {
                String filePath = activity.mRecorder.getFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    if (activity.isCancelRecord) {
                        FileUtil.deleteFile(filePath);
                    } else {
                        Toast.makeText(activity, "Video file path: " + filePath, Toast.LENGTH_LONG).show();
                    }

                }
            }
        }
    }

    /**
     * Also holds the activity weakly; when run, it deletes any partial file and reports that
     * starting failed.
     */
    public static class StartRecordFailCallbackRunnable implements Runnable {

        private WeakReference<NewRecordVideoActivity> mNewRecordVideoActivityWeakReference;

        public StartRecordFailCallbackRunnable(NewRecordVideoActivity activity) {
            mNewRecordVideoActivityWeakReference = new WeakReference<NewRecordVideoActivity>(activity);
        }

        @Override
        public void run() {
            NewRecordVideoActivity activity = mNewRecordVideoActivityWeakReference.get();
            if (activity != null) {
                String filePath = activity.mRecorder.getFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    FileUtil.deleteFile(filePath);
                    Toast.makeText(activity, "Start record failed.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
