/*
 * Places an outgoing video call to the number passed under KEY_PHONE and keeps a waiting overlay
 * up until the link is made. onCreate asks the presenter to place the call. videoCallResult takes
 * the returned room details, joins the room and hands link progress to videoLinkWatcher. A failed
 * link, or any result from another activity, reports status "3" for roomcode, and the phonestate
 * reply closes the screen. Presenter errors and unsuccessful call replies also close it, and the
 * other CommunicateView callbacks are left empty.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CommunicatePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CommunicateView;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoLinkResult;
import com.talteza.android.framework.vidyo.decorate.VideoLinkWatcher;
import com.talteza.android.framework.vidyo.decorate.VideoParticipant;
import com.talteza.android.framework.vidyo.decorate.VideoRoom;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommunicatePresenter.class)
public class VideoPhoneCallActivity extends BasePresentActivity<CommunicatePresenter> implements CommunicateView {

    private String TAG = VideoPhoneCallActivity.class.getName();
    public static final String KEY_NAME = "name";
    /**
     * Intent extra key for the number to call. Its value is the string "mobie" as written, so
     * callers must use this constant rather than a literal.
     */
    public static final String KEY_PHONE = "mobie";
    private String name = "";
    private String phone = "";
    /**
     * roomcode holds the call reply's room id and is the value reported to phonestate; roomId
     * holds its room code and is the id the video room joins.
     */
    String roomId, roomcode, roomURL;
    VideoHelper videoHelper;
    private String head_image1 = "";
    public static final String KEY_HEAD = "head_iamge";
    MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoHelper = VideoHelper.getInstance();
        phone = getIntent().getStringExtra(KEY_PHONE);
        // With no number, nothing is requested and no overlay is shown, so the screen stays open
        // without a call.
        if (!TextUtils.isEmpty(phone)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHUD("等待接听……");
                }
            });
            getPresenter().phonecall(phone, TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {

    }

    @Override
    public void showError(String error) {
        // Any presenter error ends the attempt: the overlay is removed before the screen closes.
        dismissHUD();
        showToast(error);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result counts as a hang-up: "3" is reported for roomcode, then the screen
        // closes without waiting for the reply.
        getPresenter().phonestate(roomcode, "3", TAG);
        Toast.makeText(this, "通话结束", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void phoneListResult(PhoneListResult data) {

    }

    @Override
    public void netRecord(NetRecordResult data) {

    }

    @Override
    public void isPhoneVideo(PhoneVideoResult data) {

    }

    @Override
    public void videoCallResult(VideoCallResult data) {
        // A null reply does nothing and leaves the overlay up. A reply that isSuccess rejects
        // shows its error and closes the screen.
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                VideoCallResult.DataBean dataBean = data.getData();
                String customerName = PreferencesUtil.getInstance(this).getUserName(), customerMobile = PreferencesUtil.getInstance(this).getUserPassword(), customerEmail = "test@test.com";
                VideoParticipant participant = new VideoParticipant();
                participant.participantName = customerName;
                participant.participantMobile = customerMobile;
                participant.participantEmail = customerEmail;
                VideoRoom room = new VideoRoom();
                roomId = dataBean.getRoom_code();
                roomcode = dataBean.getRoom_id();
                roomURL = dataBean.getRoom_url();
                room.roomId = roomId;
                room.roomUrl = roomURL;
                room.roomPwd = "";
                // The overlay stays until onLinkSuccess or onPause removes it.
                videoHelper.joinVideo(participant, room, null, this, VideoRenderDemoActivity.class, videoLinkWatcher, true);
            } else {
                dismissHUD();
                showToast(data.getError());
                finish();
            }
        }
    }

    VideoLinkWatcher videoLinkWatcher = new VideoLinkWatcher() {
        @Override
        public void onLinkStart() {
        }

        @Override
        public void onLinkObjectHaveFind(String linkObject) {
        }

        @Override
        public void onLinkSuccess() {
            dismissHUD();
            if (dialog != null) {
                dialog.dismiss();
            }
            showToast("视频连接成功...");
        }

        @Override
        public void onLinkFailure(VideoLinkResult result) {
            // Codes 1 to 3 each report "3", and phonestateResult then closes the screen. Any other
            // code leaves the screen open with the overlay still up.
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
    public void phonestateResult(phonestate phonestate) {
        // The call was reported as ended (a failed link); close the waiting screen.
        dismissHUD();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the overlay whenever another screen covers this one, so it does not remain when
        // the user returns.
        dismissHUD();
    }

    //Base64转换成Bitmap对象
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Any exception, including from a null or malformed string, yields null.
            // decodeByteArray also returns null when the bytes are not an image.
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
