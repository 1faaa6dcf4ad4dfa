/*
 * Shows an incoming video call that arrives as a JPush notification payload, and lets the user
 * accept or refuse it. onCreate starts a looping ringtone, reads the caller and room details from
 * the payload's JSON, and shows the caller's name and photo. It also starts a 60-second timer that
 * closes the screen. Each button, an activity result and a failed video link report a status for
 * roon_id through the presenter, and the reply comes back to getResult. There, isaccept decides
 * whether the reply opens the video room or closes the screen, while the static mMediaPlayer is
 * shared by every path that silences the ring.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.PhoneStatelPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.PhoneStateView;
import com.pelvolin.meihaojiayuanlt.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoLinkResult;
import com.talteza.android.framework.vidyo.decorate.VideoLinkWatcher;
import com.talteza.android.framework.vidyo.decorate.VideoParticipant;
import com.talteza.android.framework.vidyo.decorate.VideoRoom;

import java.lang.reflect.Field;

import nucleus.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import talteza.android.library.utils.ViewUtil;

@RequiresPresenter(PhoneStatelPresenter.class)
public class VideoPhone extends BasePresentActivity<PhoneStatelPresenter> implements PhoneStateView {
    private String TAG = VideoPhone.class.getName();
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.accept)
    ImageView accept;
    @InjectView(R.id.Refuse)
    ImageView Refuse;
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    String room_code;
    String room_url;
    VideoHelper videoHelper;
    /**
     * Set only by the accept button and cleared before every "3" report, so getResult joins the
     * room only for a reply to an accept.
     */
    Boolean isaccept = false;
    /**
     * Rings for at most 60 s: if nothing closes the screen first, onFinish does; Refuse and
     * getResult cancel it before reporting or leaving.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    String user_name, user_mobile, user_head_icon, roon_id, type;
    /**
     * Static, so one player is shared by the instance and the static helpers. It is null when
     * creation failed or after onPause released it.
     */
    public static MediaPlayer mMediaPlayer;
    @InjectView(R.id.ceshi)
    TextView ceshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoHelper = VideoHelper.getInstance();
        setContentView(R.layout.activity_video_phone);
        ButterKnife.inject(this);
        try {
            // The ring starts before the payload is read, so it plays even if parsing fails.
            PlayRingTone(this, RingtoneManager.TYPE_RINGTONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = getIntent().getExtras();
        try {
            // The payload is the JSON string JPush puts in EXTRA_EXTRA. optString yields "" for a
            // missing key, while a parse failure leaves every field null.
            JSONObject jsonObject = new JSONObject(extras.getString(JPushInterface.EXTRA_EXTRA));
            roon_id = jsonObject.optString("room_id");
            user_name = jsonObject.optString("user_name");
            room_code = jsonObject.optString("room_code");
            room_url = jsonObject.optString("room_url");
            user_mobile = jsonObject.optString("user_mobile");
            user_head_icon = jsonObject.optString("user_head_icon");
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Concatenating with "" shows the text "null" when the payload failed to parse.
        content.setText(user_name + "");
        Class c = VideoHelper.class; // 获取类对象
        // 通过反射打开 VideoHelper 的调试开关
        try {
            // If the field is absent or cannot be set, the exception is only logged and the call
            // screen carries on.
            Field f = c.getDeclaredField("debug");
            f.setAccessible(true);
            f.set(videoHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or missing icon URL leaves the layout's image; a failed download shows
        // default_head.
        if (!TextUtils.isEmpty(user_head_icon)) {
            Picasso.with(this)
                    .load(user_head_icon)
                    .error(R.drawable.default_head)
                    .into(headImage);
        }
        timer.start();
        Refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ring is silenced before "2" is reported. Since isaccept stays false, the
                    // reply ends in getResult's else branch, which toasts and closes.
                    timer.cancel();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getPresenter().phonestate(roon_id, "2", TAG);

            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the request so getResult treats the reply as an
                // accept; the ring keeps playing until that reply.
                isaccept = true;
                getPresenter().phonestate(roon_id, "1", TAG);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from another activity is taken as the end of the call: the flag is cleared
        // and "3" is reported, so the reply closes this screen.
        isaccept = false;
        getPresenter().phonestate(roon_id, "3", TAG);
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Handles every phonestate reply. With isaccept true and errorcode 1, the ring stops and the
     * user joins room_code at room_url. After a refusal, after a "3" report, or with any other
     * errorcode, the reply's error text is toasted and the screen closes. A null reply only closes
     * it.
     */
    @Override
    public void getResult(phonestate data) {
        if (data != null) {
            if (isaccept && data.getErrorcode() == 1) {
                try {
                    timer.cancel();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The participant carries the stored user name, the value getUserPassword returns
                // as mobile, and a fixed e-mail.
                String customerName = PreferencesUtil.getInstance(VideoPhone.this).getUserName(), customerMobile = PreferencesUtil.getInstance(VideoPhone.this).getUserPassword(), customerEmail = "test@test.com";
                VideoParticipant participant = new VideoParticipant();
                participant.participantName = customerName;
                participant.participantMobile = customerMobile;
                participant.participantEmail = customerEmail;
                VideoRoom room = new VideoRoom();
                room.roomId = room_code;
                room.roomUrl = room_url;
                // Joins with an empty room password; link progress is reported to
                // videoLinkWatcher.
                room.roomPwd = "";
                videoHelper.joinVideo(participant, room, null, VideoPhone.this, VideoRenderDemoActivity.class, videoLinkWatcher, true);
            } else {
                showToast(data.getError());
                try {
                    timer.cancel();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Tracks the video link. accept is disabled when a link starts and re-enabled on success or
     * failure, so it is off while a join is in progress.
     */
    VideoLinkWatcher videoLinkWatcher = new VideoLinkWatcher() {
        @Override
        public void onLinkStart() {
            ViewUtil.disable(accept);
            ceshi.setText("视频连接开始...");
        }

        @Override
        public void onLinkObjectHaveFind(String linkObject) {
        }

        @Override
        public void onLinkSuccess() {
            ViewUtil.enable(accept);
            Toast.makeText(VideoPhone.this, "视频连接成功...", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLinkFailure(VideoLinkResult result) {
            ViewUtil.enable(accept);
            // Codes 1 to 3 each clear isaccept and report "3", whose reply then closes the screen
            // through getResult. Codes 2 and 3 also show a status line. Any other code only
            // re-enables accept.
            switch (result.resultCode) {
                case 1:
                    isaccept = false;
                    getPresenter().phonestate(roon_id, "3", TAG);
                    break;
                case 2:
                    ceshi.setText("请求服务器失败...");
                    isaccept = false;
                    getPresenter().phonestate(roon_id, "3", TAG);
                    break;
                case 3:
                    ceshi.setText("视频初始化失败...");
                    isaccept = false;
                    getPresenter().phonestate(roon_id, "3", TAG);
                    break;
            }
        }
    };

    //取得默认铃声的Uri
    public static Uri getDefaultRingtoneUri(Context ctx, int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(ctx, type);
    }

    //取得默认铃声 Ringtone
    public static Ringtone getDefaultRingtone(Context ctx, int type) {
        // Uses the same default URI as getDefaultRingtoneUri but wraps it in a Ringtone instead of
        // a MediaPlayer.
        return RingtoneManager.getRingtone(ctx, RingtoneManager.getActualDefaultRingtoneUri(ctx, type));
    }

    //循环播放默认铃声
    public static void PlayRingTone(Context ctx, int type) {
        try {
            // MediaPlayer.create returns null when the URI cannot be played, for example when no
            // default ringtone is set. The next call then throws, and the catch clears
            // mMediaPlayer.
            mMediaPlayer = MediaPlayer.create(ctx, getDefaultRingtoneUri(ctx, type));
            // Looping keeps the ring going until Refuse, getResult or onPause stops it.
            mMediaPlayer.setLooping(true);

            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();

            mMediaPlayer.start();
        } catch (Exception e) {
            mMediaPlayer = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the player whenever the screen leaves the foreground. Nulling it makes the later
        // stop calls in Refuse and getResult skip it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
