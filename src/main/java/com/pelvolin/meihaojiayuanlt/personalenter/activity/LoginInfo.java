/*
 * Shows and edits the user's profile: nickname, avatar, village binding and live authentication
 * status. onResume fills the screen from values stored in preferences, and PersonInfoResult can
 * refill it from a server reply. The flay flag is kept by the nickname watcher and by avatar
 * uploads, and it decides whether the right header button sends a name edit or simply closes the
 * screen. Requests go through the LoginPresenter and come back through the LoginView callbacks:
 * uploads started in onActivityResult end in imageResult, name edits in getResult, and failures in
 * showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.BindingVillageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LoginPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LoginView;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.squareup.picasso.Picasso;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus reads this to create the LoginPresenter that getPresenter returns; the presenter reports
 * back through the LoginView methods below.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginInfo extends BasePresentActivity<LoginPresenter> implements LoginView {

    private static final String TAG = LoginInfo.class.getName();
    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.head_info)
    CircleImageView headImage;
    @InjectView(R.id.info_name)
    EditText infoName;
    @InjectView(R.id.binding_village)
    View binding_village;
    /**
     * True when there is a change to submit. The name watcher sets it when the text differs from
     * the stored name, and a successful upload reply sets it too. The watcher clears it again
     * whenever the text matches the stored name, even after an upload.
     */
    private boolean flay = false;

    /**
     * Read from preferences in onResume; bindVillage only opens the authentication screen when it
     * is "0" or "2".
     */
    private String authStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_info);
        ButterKnife.inject(this);
        xHeader.setTitle("个人信息");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();

                // The caller receives result code 1001 with an empty intent, the same code
                // getResult returns after a saved name edit.
                LoginInfo.this.setResult(1001, intent);

                LoginInfo.this.finish();
            }
        });
        xHeader.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (flay) {
                    if (!TextUtils.isEmpty(infoName.getText())) {
                        showLoading();
                        getPresenter().getEditUse(infoName.getText().toString(), TAG);
                        // The head image flag is set to "1" as soon as the request is sent, before
                        // getResult reports whether the name was saved.
                        PreferencesUtil.getInstance(LoginInfo.this).setHeadImagefalg("1");

                    } else {
                        showToast("昵称不能为空");
                    }
                } else {
                    finish();
                }
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PhotoPickerIntent intent = new PhotoPickerIntent(LoginInfo.this);
                // One photo and no camera; request code 1 is the one onActivityResult checks.
                intent.setPhotoCount(1);
                intent.setShowCamera(false);
                startActivityForResult(intent, 1);
            }
        });
        // The watcher is attached here, before onResume first fills the field, so that first
        // setText already runs through it and leaves flay false.
        isText();
    }

    /**
     * Set by onResume and PersonInfoResult. bindVillage unboxes it, so it has to be set before a
     * row can be tapped, which onResume does.
     */
    Boolean isBindingVillage;

    @OnClick({R.id.binding_village, R.id.auth_village})
    public void bindVillage(View view) {
        switch (view.getId()) {
            case R.id.binding_village:
                // Only an unbound user is sent to the binding screen; tapping the row once bound
                // does nothing.
                if (!isBindingVillage) {
                    startActivity(new Intent(this, BindingVillageActivity.class));
                }
                break;
            case R.id.auth_village:
                // Statuses "0" and "2" open the authentication screen; any other value, including
                // null, leaves the tap without effect.
                if ("0".equals(authStatus) || "2".equals(authStatus)) {
                    startActivity(new Intent(this, LiveAuthenticationActivity.class));
                }
                break;

        }
    }

    public void isText() {
        // The baseline is the stored nickname, which onResume also fills in. Any later setText
        // that differs from it sets flay.
        String storedName = PreferencesUtil.getInstance(this).getUserName();
        // A null stored name becomes "", so clearing the field then counts as no change. With a
        // stored "Tom", typing "Tom1" sets flay; deleting back to "Tom" clears it.
        final String tx = storedName == null ? "" : storedName;
        infoName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (!TextUtils.equals(s, tx)) {
                    flay = true;
                } else {
                    flay = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }

    @InjectView(R.id.bindingTxt)
    TextView bindingTxt;
    @InjectView(R.id.img_right)
    View imageRight;
    @InjectView(R.id.authTxt)
    TextView authTx;
    @InjectView(R.id.auth_village)
    View auth_village;

    @Override
    public void onResume() {
        super.onResume();


        // A village counts as bound unless MyTextUtils.isEmpty reports the stored value empty. The
        // same flag drives the label, the arrow and bindVillage.
        isBindingVillage = !MyTextUtils.isEmpty(PreferencesUtil.getBindingVillage(this));

        bindingTxt.setText(isBindingVillage ? PreferencesUtil.getBindingVillageName(LoginInfo.this) : "未绑定");
        imageRight.setVisibility(isBindingVillage ? View.INVISIBLE : View.VISIBLE);
        authStatus = PreferencesUtil.getLiveAuthStatus(this);
        authTx.setText(PreferencesUtil.getLiveAuthStatusText(this));
        String userName = PreferencesUtil.getInstance(this).getUserName();
        PreferencesUtil.getInstance(this).getUserPassword();
        String headStr = PreferencesUtil.getInstance(this).getHeadImage();


        // With a stored avatar URL, the default head shows while Picasso loads it; otherwise the
        // default is loaded directly.
        if (!TextUtils.isEmpty(headStr)) {
            Picasso.with(this).load(headStr).placeholder(R.drawable.default_head).into(headImage);
        } else {
            Picasso.with(this).load(R.drawable.default_head).into(headImage);
        }
        // This runs through the watcher, and the text equals the baseline, so flay goes back to
        // false on each resume, including one that comes after an avatar upload.
        infoName.setText(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the photo request that carries data is handled; a cancelled
        // pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                String url = selectedPhotos.get(0);
                if (!TextUtils.isEmpty(url)) {
                    File cacheDir = getCacheDir();
                    // The uploaded file is a cache-dir file named after the picked photo. It is
                    // given to SimpleImageScaledDown as the target path with an 800 by 800 size.
                    File imgFile = new File(cacheDir, new File(url).getName());
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(url, imgFile.toString(), 800, 800);
                    showLoading();
                    // The reply comes back in imageResult, which hides the loading shown just
                    // above.
                    getPresenter().getImageUrl("1", imgFile, TAG);
                }
            }
        }
    }

    @Override
    public void loginResult(LoginResult mLoginResulte) {

    }

    @Override
    public void startRegister(RegisterResult data) {

    }

    /**
     * 获取图片
     *
     * @param data
     */
    @Override
    public void imageResult(ImageResult data) {
        // Loading is hidden first, so it ends on success, on failure and when data is null.
        hideLoading();
        if (data != null) {
            // The branch taken when isSuccess returns true is the one that stores and shows the new
            // image.
            if (isSuccess(data.getErrorcode())) {

                ImageResult.DataBean map = data.getData();
                // An empty thumb URL skips saving and showing the image, yet flay is still set
                // below.
                if (!TextUtils.isEmpty(map.getThumb_url())) {
                    PreferencesUtil.getInstance(this).setHeadImage(map.getThumb_url());

                    PreferencesUtil.getInstance(this).setHeadImagefalg("1");
                    Picasso.with(this).load(map.getThumb_url()).resize(80, 80).error(R.drawable.default_head).into(headImage);
                    // The same URL is sent to the Tencent IM profile; its outcome is only logged
                    // and does not change the screen.
                    TIMFriendshipManager.getInstance().setFaceUrl(map.getThumb_url(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e("setFaceUrl", "error:" + i + "----" + s);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("setFaceUrl", "success");

                        }
                    });
                }
                // Marks the upload as a change, so the right button will submit the name even if
                // the name was not edited.
                flay = true;

            } else {
                showToast(data.getError());
            }
        }

    }


    @Override
    public void checkUpdateResult(VersionBean data) {

    }

    @Override
    public void PersonInfoResult(PersonInfo data) {
        // Here success is errorcode 1, compared directly rather than through isSuccess.
        if (data.getErrorcode() == 1) {

            PersonInfo.DataBean dataBean = data.getData();
            String userName = dataBean.getUsername();
            if (!TextUtils.isEmpty(userName)) {
                // The watcher compares against the stored name, so a server name that differs from
                // it sets flay.
                infoName.setText(userName);
            }
            String headStr = dataBean.getHead_icon();
            if (!TextUtils.isEmpty(headStr)) {
                Picasso.with(this).load(headStr).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(headImage);
            } else {
                Picasso.with(this).load(R.drawable.default_head).resize(80, 80).into(headImage);
            }

            // An empty or "0" village code sets isBindingVillage false here. The text and arrow
            // below follow that value.
            if (TextUtils.isEmpty(dataBean.getVillage_code()) || "0".equals(dataBean.getVillage_code())) {
                isBindingVillage = false;
            } else {
                isBindingVillage = true;
            }
            if (isBindingVillage) {
                bindingTxt.setText(dataBean.getVillage_name());
            } else {
                bindingTxt.setText("未绑定");
            }


            imageRight.setVisibility(isBindingVillage ? View.INVISIBLE : View.VISIBLE);
        } else {
            showToast(data.getError());
        }

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


    @Override
    public void getResult(BaseResult data) {
        hideLoading();
        if (data != null) {
            // When isSuccess returns true, the new name is saved locally and the screen closes with
            // the same 1001 result as the back button. Otherwise the screen stays open.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());

                // Saves the field's text, so the stored name that onResume and isText read becomes
                // the edited one.
                PreferencesUtil.getInstance(getApplication()).setUserName(infoName.getText().toString());

                Intent intent = new Intent();

                LoginInfo.this.setResult(1001, intent);

                LoginInfo.this.finish();

            } else {
                showToast(data.getError());
            }
        }
    }


    /**
     * Failures from the presenter end the loading and show the message. flay is left as it was, so
     * pressing the right button again resends the edit.
     */
    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }
}
