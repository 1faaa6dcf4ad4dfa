/*
 * Contact detail screen that offers a voice call and a video call to one number. onCreate reads
 * the phone, name and head image from the Intent extras, shows them, and asks CommunicatePresenter
 * through getIsVideo whether video is offered; the answer arrives in isPhoneVideo, which sets up
 * the video button. Tapping video shows a HUD and calls phonecall, and videoCallResult then joins
 * the room through VideoHelper, whose link events go to videoLinkWatcher. roomcode is stored in
 * videoCallResult and later sent with phonestate by onActivityResult and onLinkFailure, so those
 * reports carry null until a call request has succeeded.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CommunicatePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CommunicateView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.squareup.picasso.Picasso;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoLinkResult;
import com.talteza.android.framework.vidyo.decorate.VideoLinkWatcher;
import com.talteza.android.framework.vidyo.decorate.VideoParticipant;
import com.talteza.android.framework.vidyo.decorate.VideoRoom;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

import talteza.android.library.utils.ViewUtil;

@RequiresPresenter(CommunicatePresenter.class)
public class PhoneInfo extends BasePresentActivity<CommunicatePresenter> implements CommunicateView {
    /**
     * These are the Intent extra keys, and callers must use these exact strings, spelling
     * included.
     */
    public static final String KEY_PHONE = "mobie";
    public static final String KEY_HEAD = "head_iamge";
    public static final String KEY_NAME = "name";
    private String TAG = PhoneInfo.class.getName();
    @InjectView(R.id.top)
    XHeader head;
    @InjectView(R.id.info_head)
    CircleImageView infoHead;
    @InjectView(R.id.info_name)
    TextView infoName;
    @InjectView(R.id.info_moble)
    TextView infoMoble;
    @InjectView(R.id.video_bt)
    Button videoBt;
    @InjectView(R.id.phone_bt)
    Button phoneBt;
    private String name = "";
    private String phone = "";
    private String head_image1 = "";

    MaterialDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phoneinfo_act);
        // videoHelper is set here, before any click can lead to videoCallResult, which calls
        // joinVideo on it.
        videoHelper = VideoHelper.getInstance();
        ButterKnife.inject(this);
        initView();
        // Without a phone extra, the views stay as the layout defines them and phone stays "", so
        // neither button does anything.
        if (hasExtra(KEY_PHONE)) {
            phone = getIntent().getStringExtra(KEY_PHONE);
            name = getIntent().getStringExtra(KEY_NAME);
            head_image1 = getIntent().getStringExtra(KEY_HEAD);
            if (!TextUtils.isEmpty(head_image1)) {
                // A value starting with "http" is loaded by Picasso at 80 by 80, with default_head
                // as placeholder and error image. Any other value is treated as a Base64 image,
                // and if it does not decode, the view keeps its layout image.
                if (head_image1.startsWith("http")) {
                    Picasso.with(PhoneInfo.this).load(head_image1).resize(80, 80).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(infoHead);
                } else {
                    Bitmap bitMap = convertStringToIcon(head_image1);
                    if (bitMap != null)
                        infoHead.setImageBitmap(bitMap);
                }

            }
            if (!TextUtils.isEmpty(name))
                infoName.setText(name);
            if (!TextUtils.isEmpty(phone)) {
                infoMoble.setText(phone);
                getPresenter().getIsVideo(phone, TAG);
            }
        }

    }

    private void initView() {
        head.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(phone)) {
                    // This HUD is closed in showError, on link success or failure, on a failed
                    // call result, or in onPause.
                    showHUD("等待接听……");
                    getPresenter().phonecall(phone, TAG);
                }
            }
        });
        phoneBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone)) {
                    // A new dialog is built on each tap; the listeners capture it as final so each
                    // button dismisses its own instance.
                    final MaterialDialog mMaterialDialog = new MaterialDialog(PhoneInfo.this);
                    mMaterialDialog.setTitle("拨打电话")
                            .setMessage(name + "\n" + phone)
                            .setPositiveButton("拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (!TextUtils.isEmpty(phone)) {
                                            // matches() needs the whole string to be digits, so a
                                            // leading + or spaces are rejected. ACTION_CALL dials
                                            // with no confirm screen and needs the CALL_PHONE
                                            // permission. Any exception shows a toast and the
                                            // dialog still closes.
                                            Pattern p = Pattern.compile("\\d+?");
                                            Matcher match = p.matcher(phone);
                                            if (match.matches()) {
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + phone));
                                                startActivity(intent);
                                            } else {
                                                showToast("手机号码格式有误");
                                            }

                                        }
                                    } catch (Exception e) {
                                        showToast("拨打电话失败");
                                    }
                                    mMaterialDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
            }
        });
    }

    /**
     * CommunicateView callbacks that this screen does not act on are kept empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {

    }


    /**
     * Closes the waiting HUD opened by the video button when the presenter reports an error.
     */
    @Override
    public void showError(String error) {
        dismissHUD();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every returning activity, whatever requestCode and resultCode are. It sends
        // phonestate "3" for the last stored roomcode and shows a call-ended toast.
        getPresenter().phonestate(roomcode, "3", TAG);
        Toast.makeText(this, "通话结束", Toast.LENGTH_LONG).show();
    }


    @Override
    public void phoneListResult(PhoneListResult data) {

    }

    @Override
    public void netRecord(NetRecordResult data) {

    }

    /**
     * Reads only the first entry of the data list. A show_video_call value of "1" puts the
     * video_bt icon at the right of the button; any other value, null included, disables the
     * button and shows is_video instead. A non-success errorcode shows the server's error text.
     */
    @Override
    public void isPhoneVideo(PhoneVideoResult data) {
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                PhoneVideoResult.DataBean db = data.getData().get(0);
                if (TextUtils.equals(db.getShow_video_call(), "1")) {
                    Drawable img_on = getResources().getDrawable(R.drawable.video_bt);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without that the icon would have zero size.
                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                    videoBt.setCompoundDrawables(null, null, img_on, null);
                } else {
                    videoBt.setEnabled(false);
                    Drawable img_on = getResources().getDrawable(R.drawable.is_video);
                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                    videoBt.setCompoundDrawables(null, null, img_on, null);
                }
            } else {
                showToast(data.getError());

            }

        }
    }


    /**
     * Call state shared by videoCallResult, the watcher and onActivityResult; only videoCallResult
     * writes these fields.
     */
    VideoHelper videoHelper;
    String roomId;
    String roomURL;
    String roomcode;

    @Override
    public void videoCallResult(VideoCallResult data) {
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                VideoCallResult.DataBean bean = data.getData();
                // The participant's name and mobile come from the saved user preferences, and the
                // room password is always empty.
                String name = PreferencesUtil.getInstance(this).getUserName();
                String customerName = name;
                String customerMobile = PreferencesUtil.getInstance(this).getUserPassword();
                String customerEmail = "test@test.com";
                VideoParticipant participant = new VideoParticipant();
                participant.participantName = customerName;
                participant.participantMobile = customerMobile;
                participant.participantEmail = customerEmail;
                VideoRoom room = new VideoRoom();
                // roomId, which goes to joinVideo, takes the room code, while roomcode, which goes
                // into phonestate reports, takes the room id; keep this pairing when changing
                // either side.
                roomId = bean.getRoom_code();
                roomcode = bean.getRoom_id();
                roomURL = bean.getRoom_url();
                room.roomId = roomId;
                room.roomUrl = roomURL;
                room.roomPwd = "";
                // The HUD stays open past this call; how the link turns out reaches
                // videoLinkWatcher.
                videoHelper.joinVideo(participant, room, null, this, VideoRenderDemoActivity.class, videoLinkWatcher, true);

            } else {
                // On a failed call request no link starts, so the HUD is closed here rather than
                // by the watcher.
                dismissHUD();
                showToast(data.getError());
            }
        }
    }

    @Override
    public void phonestateResult(phonestate phonestate) {

    }

    /**
     * The button is disabled from link start until success or failure, so a second call cannot be
     * requested in between, and both outcomes enable it again and close the HUD.
     */
    VideoLinkWatcher videoLinkWatcher = new VideoLinkWatcher() {
        @Override
        public void onLinkStart() {
            ViewUtil.disable(videoBt);
        }

        @Override
        public void onLinkObjectHaveFind(String linkObject) {
        }

        @Override
        public void onLinkSuccess() {
            ViewUtil.enable(videoBt);
            dismissHUD();
            // dialog may be null, hence the check before dismissing.
            if (null != dialog) {
                dialog.dismiss();
            }
            showToast("视频连接成功...");

        }

        @Override
        public void onLinkFailure(VideoLinkResult result) {
            ViewUtil.enable(videoBt);
            dismissHUD();
            // report the call as ended for these failure codes
            switch (result.resultCode) {
                case 1:
                    getPresenter().phonestate(roomcode, "3", TAG);
                    break;
                case 2:
                    getPresenter().phonestate(roomcode, "3", TAG);
                    break;
                case 3:
                    getPresenter().phonestate(roomcode, "3", TAG);
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the HUD, so it is never still showing when the user comes back to this
        // screen.
        dismissHUD();
    }

    /**
     * Decodes st as Base64 with DEFAULT flags and builds a Bitmap from the bytes. Input that is
     * not valid Base64 throws, the exception is swallowed, and the result is null. Valid Base64
     * that is not an image also gives null, because decodeByteArray returns null for it. Callers
     * must therefore check for null, as onCreate does.
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
        }
        return bitmap;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
