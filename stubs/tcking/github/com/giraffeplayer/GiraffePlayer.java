// 代替 GiraffePlayer（tcking.github.com.giraffeplayer.GiraffePlayer），用系统 VideoView/MediaPlayer 播放。
// 在 Activity 的布局中按 id 查找：app_video_box（ViewGroup，必需，VideoView 加在其最底层）；
// 以下可选：app_video_play（播放/暂停）、app_video_seekBar（SeekBar）、app_video_currentTime、
// app_video_endTime（TextView）、app_video_fullscreen（切换全屏）、app_video_finish（退出全屏/关闭）、
// app_video_replay（播放完成时显示）。全屏即横屏并隐藏状态栏。
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.meihaojiayuanlt.R;

import java.util.Locale;

public class GiraffePlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final Activity activity;
    private final ViewGroup box;
    private final int boxHeight;
    private final VideoView videoView;
    private final View playButton, replay;
    private final SeekBar seekBar;
    private final TextView currentTime, endTime;
    private final Handler handler = new Handler();
    private Runnable completeListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private boolean fullScreen;
    private int pausedPosition = -1;
    private boolean playingBeforePause;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            int position = videoView.getCurrentPosition();
            if (seekBar != null && duration > 0) seekBar.setProgress((int) (1000L * position / duration));
            if (currentTime != null) currentTime.setText(format(position));
            if (endTime != null) endTime.setText(format(duration));
            updatePlayButton();
            if (videoView.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    public GiraffePlayer(final Activity activity) {
        this.activity = activity;
        box = (ViewGroup) activity.findViewById(R.id.app_video_box);
        boxHeight = box.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : box.getLayoutParams().height;
        videoView = new VideoView(activity);
        FrameLayout holder = new FrameLayout(activity);
        holder.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        box.addView(holder, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playButton = activity.findViewById(R.id.app_video_play);
        replay = activity.findViewById(R.id.app_video_replay);
        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);
        currentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        endTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        View fullscreen = activity.findViewById(R.id.app_video_fullscreen);
        View finish = activity.findViewById(R.id.app_video_finish);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                handler.post(progress);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (infoListener != null) infoListener.onInfo(what, extra);
                        return false;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updatePlayButton();
                if (replay != null) replay.setVisibility(View.VISIBLE);
                if (completeListener != null) completeListener.run();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) errorListener.onError(what, extra);
                return true;
            }
        });
        if (playButton != null) playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) videoView.pause();
                else videoView.start();
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        });
        if (seekBar != null) {
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    handler.removeCallbacks(progress);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * seekBar.getProgress() / 1000));
                    handler.post(progress);
                }
            });
        }
        if (fullscreen != null) fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        if (finish != null) finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackPressed()) activity.finish();
            }
        });
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public GiraffePlayer onComplete(Runnable callback) {
        completeListener = callback;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public void onPause() {
        playingBeforePause = videoView.isPlaying();
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
        handler.removeCallbacks(progress);
    }

    public void onResume() {
        if (pausedPosition < 0) return;
        videoView.seekTo(pausedPosition);
        if (playingBeforePause) videoView.start();
        pausedPosition = -1;
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void onDestroy() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
    }

    /** 横屏时铺满并隐藏状态栏，竖屏时恢复布局中的高度 */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        if (lp != null) {
            lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : boxHeight;
            box.setLayoutParams(lp);
        }
    }

    /** 全屏时返回键退出全屏并返回 true */
    public boolean onBackPressed() {
        if (!fullScreen) return false;
        toggleFullScreen();
        return true;
    }

    private void updatePlayButton() {
        if (playButton instanceof ImageView) {
            ((ImageView) playButton).setImageResource(videoView.isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private static String format(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
