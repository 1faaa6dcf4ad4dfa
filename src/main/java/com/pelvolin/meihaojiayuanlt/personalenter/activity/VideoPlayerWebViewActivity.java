/*
 * Plays the video URL from the intent's "videoUrl" extra in a GiraffePlayer and forwards the
 * activity's pause, resume, destroy, configuration and back-press events to that player. The
 * "type" extra picks between a titled header with a back button and a header-less full-screen
 * mode. Live-status results arriving through the BaseView getResult callback may open a modal
 * dialog that offers to leave or to keep waiting. On destroy it posts a group-id string on the
 * default EventBus.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveStatusResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LiveStatusPresenter;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

import tcking.github.com.giraffeplayer.GiraffePlayer;

@RequiresPresenter(LiveStatusPresenter.class)
public class VideoPlayerWebViewActivity extends BasePresentActivity<LiveStatusPresenter> implements BaseView<BaseResult> {
    public static final long DELAY_TIME = 10 * 1000;
    private static final String TAG = VideoPlayerWebViewActivity.class.getSimpleName();
    /**
     * Only set when a type extra is present; while it stays null or empty, the player is switched
     * to full screen in onCreate.
     */
    private String type;
    private String live_id;
    private String cate_id;

    /**
     * Bound by ButterKnife.inject in onCreate, so it must not be used before that call.
     */
    @InjectView(R.id.header)
    XHeader header;


    GiraffePlayer player;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_webview_acitvity);
        ButterKnife.inject(this);
        ImageView iv = (ImageView) findViewById(R.id.app_video_fullscreen);

        Intent intent = getIntent();
        String url = intent.getStringExtra("videoUrl");

        // With a type, the header shows a back button that finishes the activity and pauses
        // playback; without one, the header is hidden and playback goes full screen below.
        if (hasExtra("type")) {
            type = intent.getStringExtra("type");
            header.setTitle("视频咨询");
            header.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    if (player != null) player.onPause();
                }
            });
        } else {
            header.setVisibility(View.GONE);
        }
        // Both ids may be null when the extras are missing; cate_id is only read in onDestroy.
        live_id = intent.getStringExtra("vid");
        cate_id = intent.getStringExtra("group_id");
        player = new GiraffePlayer(this);
        Log.e("player  ", "url=" + url);
        Log.e("player执行前 ", "player执行前.....");
        // Playback starts before the full-screen toggle and before any listeners are attached, so
        // all of these steps run in the same onCreate pass.
        player.play(url);
        Log.e("player执行后 ", "player执行后.....");

        if (TextUtils.isEmpty(type)) player.toggleFullScreen();  //全屏播放
        Log.e("player旋转屏 ", "player旋转屏.....");

        // The player's own full-screen button is hidden, so the user cannot leave or enter full
        // screen from it.
        iv.setVisibility(View.INVISIBLE);

        player.onComplete(new Runnable() {
            @Override
            public void run() {
                //callback when video is finish
                Toast.makeText(getApplicationContext(), "视频播放完成", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Every info code falls into the default branch and is only logged.
                switch (what) {
                    default:
                        Log.e(TAG, "oninfo:" + what + "  extra:" + extra);
                        break;
                }
            }
        })
                .onError(new GiraffePlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                        Toast.makeText(getApplicationContext(), "抱歉！播放地址出错", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle forward null-checks the player, which is assigned during onCreate.
        if (player != null) player.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.onDestroy();
        // The id is joined to the prefix with no separator, e.g. cate_id "12" posts "group_id12",
        // and a missing id posts "group_idnull".
        EventBus.getDefault().post("group_id" + cate_id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first; only when it reports the event unhandled does the
        // activity's default back behaviour run.
        if (player != null && player.onBackPressed()) return;
        super.onBackPressed();
    }


    /**
     * Progress and error callbacks from the view contract are accepted but do nothing.
     */
    @Override
    public void showProgress() {


    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getResult(BaseResult data) {
        // Only a LiveStatusResult whose error code is 1 produces a dialog; every other result is
        // ignored.
        if (data instanceof LiveStatusResult && data.getErrorcode() == 1) {
            LiveStatusResult result = (LiveStatusResult) data;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(result.getData().getVideo_message());
            // Status 0 offers both leaving and "继续等待", which just closes the dialog and leaves
            // playback running; any other status offers only leaving.
            if (result.getData().getVideo_status() == 0) {
                builder.setNegativeButton("查看更多课程", (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                }).setPositiveButton("继续等待", (dialog1, which) -> {
                    dialog1.dismiss();

                });
            } else {
                builder.setPositiveButton("查看更多课程", (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                });
            }
            // Each qualifying result builds a new dialog and replaces the stored reference.
            dialog = builder.create();
            // Touches outside the dialog do not close it, so the user has to pick one of the
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
