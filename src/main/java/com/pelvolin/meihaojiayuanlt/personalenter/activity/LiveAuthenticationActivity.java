/*
 * Lets a user apply for live-stream authentication by entering a name and ID number, uploading
 * front and back ID photos, and submitting them through LiveAuthenticationPresenter. Tapping
 * either photo opens UploadeImageActivity for a result. onActivityResult then uploads the picked
 * file and records in type which side it was, and getSendImage uses type to show the returned
 * image and save its thumb_id in PreferencesUtil. Submit reads both saved ids back from
 * preferences, checks every input and the agreement flag, and calls the presenter. On success,
 * getResult clears the saved ids, marks the status as under review and closes the screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.LiveAuthenticationResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LiveAuthenticationPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LiveAuthenticationView;
import com.squareup.picasso.Picasso;

import java.io.File;

import nucleus.factory.RequiresPresenter;

/**
 * 直播认证
 */
@RequiresPresenter(LiveAuthenticationPresenter.class)
public class LiveAuthenticationActivity extends BasePresentActivity<LiveAuthenticationPresenter> implements LiveAuthenticationView
        ,View.OnClickListener{

    /**
     * Bound by ButterKnife.inject in onCreate, and null before that call.
     */
    @InjectView(R.id.user_name)EditText user_name;//姓名
    @InjectView(R.id.user_id)EditText user_id;//身份证号
    @InjectView(R.id.im_id_A)ImageView im_id_A;//身份证正面
    @InjectView(R.id.im_id_B)ImageView im_id_B;//身份证反面
    @InjectView(R.id.bt_submit)Button submit;//提交
    @InjectView(R.id.cb_true)CheckBox checkBox;//checkbox
    @InjectView(R.id.imageButton)ImageButton im_back;//返回键
    @InjectView(R.id.tv_notice)TextView tv_notice;//直播认证须知

    /**
     * Only username and userid are written, on submit, and they hold the trimmed text that is sent
     * to the presenter.
     */
    private String username,userid,thumb_id ,im_id_zheng ,im_id_fan;
    /**
     * Starts true and is changed only by the checkbox listener; submit goes ahead only while it is
     * true.
     */
    private boolean checkbox = true;
    private String tag = "LiveAuthenticationActivity";

    private Intent intent;
    private File[] file = new File[2];
    private File file2;
    private File file3;
    private boolean submitButton = true;
    private String TAG = LiveAuthenticationActivity.class.getName();
    /**
     * Set to "positive" or "negative" by onActivityResult. getSendImage reads it to choose which
     * image view and which preference key an upload result goes to. It starts out matching neither
     * branch.
     */
    private String type = "";

    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Must run after setContentView so the views exist, and before initView, which uses the
        // injected fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_notice.setOnClickListener(this);
        im_id_A.setOnClickListener(this);
        im_id_B.setOnClickListener(this);

        im_back.setOnClickListener(this);

        submit.setOnClickListener(this);

        // Keeps checkbox in step with the box. The listener fires only on changes, so until the
        // first change the field keeps its initial value.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkbox = true;
                }else {
                    checkbox = false;
                }
            }
        });

    }

    /***** 身份证图片上传结果回调 **********/
    @Override
    public void getSendImage(UpLoadeImageResult loadeImageResult) {
        // Hides the HUD shown in onActivityResult before the result is checked.
        dismissHUD();
        if (loadeImageResult != null) {
            // Only errorcode 1 takes the success path; any other code shows the server's error
            // text instead.
            if (loadeImageResult.errorcode == 1) {
                UpLoadeImageResult.DataBean obj = loadeImageResult.data;

                // An empty thumb_url leaves both the image and the stored id unchanged. Example:
                // after the back photo is picked (request 10), type is "negative", so the picture
                // loads into im_id_B and thumb_id is saved with setNegative, which the submit
                // check later reads.
                if (!TextUtils.isEmpty(obj.thumb_url)) {
                    if ("positive".equals(type)) {
                        Picasso.with(this).load(obj.thumb_url).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(im_id_A);
                        PreferencesUtil.getInstance(this).setPositive(obj.thumb_id);
                    } else if ("negative".equals(type)) {
                        Picasso.with(this).load(obj.thumb_url).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(im_id_B);
                        PreferencesUtil.getInstance(this).setNegative(obj.thumb_id);
                    }
                }
            } else {
                showToast(loadeImageResult.error);
            }
        }

    }

    /**
     *    获取 ：  LiveAuthenticationResult 服务器返回的实体bean
     * @param data 本地实体类获取服务器返回的数据
     */
    @Override
    public void getResult(LiveAuthenticationResult data) {
        // On errorcode 1 the saved photo ids are cleared, the local status becomes "1" with text
        // meaning under review, and the activity finishes. Otherwise it only shows the error and
        // stays open.
        dismissHUD();
        if (data.getErrorcode() == 1){
            PreferencesUtil.getInstance(this).setPositive("");
            PreferencesUtil.getInstance(this).setNegative("");
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_LONG).show();
            PreferencesUtil.setLiveAuthStatus(this, "1");
            PreferencesUtil.setLiveAuthStatusText(this, "审核中");
            this.finish();
        }else {
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Progress is shown through showHUD and dismissHUD instead, so these callbacks do nothing.
     */
    @Override
    public void showProgress() { }
    @Override
    public void dismissProgress() { }
    @Override
    public void showError(String error) {
        // Hides the HUD so a failed upload or submit does not leave it showing.
        dismissHUD();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    //选图页面返回后上传身份证图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 2 starts an upload. Request 9 comes from tapping im_id_A
        // (front) and 10 from im_id_B (back). Both branches read the same file path on external
        // storage, so only the request code tells the two sides apart.
        if (resultCode != 2) {
            //身份证正面
            if (requestCode == 9) {
                showHUD();
                file2 = new File(Environment.getExternalStorageDirectory() + "/re_haodian.jpg");
                File[] files = {file2};
                getPresenter().getSendMessageImageUrl("2", files, "LiveAuthenticationActivity");
                // type is set after the upload call, and getSendImage relies on it holding the
                // side of the most recent pick.
                type = "positive";
            }

            //身份证反面
            if (requestCode == 10) {
                showHUD();
                file3 = new File(Environment.getExternalStorageDirectory() + "/re_haodian.jpg");
                File[] files = {file3};
                getPresenter().getSendMessageImageUrl("2", files, "LiveAuthenticationActivity");
                type = "negative";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_id_A:
                // Request code 9 marks the front side for onActivityResult; the back side below
                // uses 10.
                intent = new Intent();
                intent.setClass(LiveAuthenticationActivity.this, UploadeImageActivity.class);
                startActivityForResult(intent, 9);
                Log.i(TAG, "身份证正面被点击");
                break;
            case R.id.im_id_B:
                intent = new Intent();
                intent.setClass(LiveAuthenticationActivity.this, UploadeImageActivity.class);
                startActivityForResult(intent, 10);
                Log.i(TAG, "身份证反面被点击");
                break;
            case R.id.bt_submit:
                // Checks run in the order name, ID number, front photo, back photo, agreement. The
                // first failure shows a toast and returns without calling the presenter.
                username = user_name.getText().toString().trim();
                if (TextUtils.isEmpty(username)){
                    Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                userid = user_id.getText().toString().trim();
                if (TextUtils.isEmpty(userid)){
                    Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The photo ids come from preferences rather than from fields. They persist until
                // a successful submit or the back image button clears them.
                String Positive = PreferencesUtil.getInstance(this).getPositive();
                String Negative = PreferencesUtil.getInstance(this).getNegative();
                if (TextUtils.isEmpty(Positive)){
                    Toast.makeText(this, "身份证正面不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(Negative)){
                    Toast.makeText(this, "身份证反面不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (checkbox){
                    showHUD();
                    // The HUD shown here is dismissed in getResult or showError.
                    getPresenter().getPhonePageList( username, userid, Positive,Negative, "LiveAuthenticationActivity");
                }else {
                    Toast.makeText(this, "需同意认证须知才可进行下一步", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imageButton:
                // Clears the saved ids so that a later visit must upload both photos again.
                PreferencesUtil.getInstance(this).setPositive("");
                PreferencesUtil.getInstance(this).setNegative("");
                onBackPressed();
                break;
            case R.id.tv_notice:
                // Shows the authentication rules. Closing it with the negative button changes no
                // state.
                new MaterialDialog.Builder(this)
                        .title("认证须知")
                        .titleGravity(GravityEnum.CENTER)
                        .content("1.申请人未满18周岁者，不予审核通过；\n" +
                                "2.身份证信息模糊不清，或者信息不实者，不予审核通过；\n" +
                                "3.直播内容涉嫌色情、低俗、暴力者，将被永久封号；\n" +
                                "4.申请人存在过往不良直播记录着，不予审核通过")
                        .positiveColor(getResources().getColor(R.color.themeGreen))
                        .negativeText("关闭")
                        .negativeColor(getResources().getColor(R.color.themeGreen))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                showHUD();
                            }
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

}
