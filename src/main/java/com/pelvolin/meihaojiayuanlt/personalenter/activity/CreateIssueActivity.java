/*
 * Lets a user write text and attach up to six picked photos or one video file, then send it as a
 * quick question, a group dynamic or an issue, depending on the intent extras. onCreate reads
 * lectruer_id, dynamics_tag, path and group_id from the intent, and initViewData chooses the
 * layout, header and group selector from them. After a confirmation dialog, the send button either
 * uploads the files through the presenter and carries on in upLoadImage, or calls the matching
 * presenter request at once. The presenter answers through getResult, FastQuetion and
 * getReleaseDynamincResult, which dismiss the HUD and close the screen on success. A released
 * dynamic is also pushed to the chosen group's conversation as a custom message.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ChoosePhotoListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CreateMessagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CreateMessageView;
import com.pelvolin.meihaojiayuanlt.widget.MyGridView;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.MyApplication;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

import sz.itguy.utils.FileUtil;

/**
 * 用于发布问题界面
 */
@RequiresPresenter(CreateMessagePresenter.class)
public class CreateIssueActivity extends BasePresentActivity<CreateMessagePresenter> implements CreateMessageView {

    /**
     * The InjectView fields are package-visible so ButterKnife.inject in onCreate can fill them;
     * they stay null until that call.
     */
    @InjectView(R.id.create_message_xheader)
    TextView create_message_xheader;
    @InjectView(R.id.create_message_open_sendmessage)
    TextView create_message_open_sendmessage;
    @InjectView(R.id.create_message_address)
    TextView create_message_address;
    @InjectView(R.id.imageView_back)
    ImageView imageView_back;
    @InjectView(R.id.editText_content)
    EditText editText_content;
    @InjectView(R.id.createissue_show_photo)
    MyGridView createissue_show_photo;
    @InjectView(R.id.message_header)
    RelativeLayout messageHeader;
    /**
     * Paths of the photos picked so far. onActivityResult appends to it and a long press removes
     * from it. The send handler compresses at most its first six entries. The grid adapter is
     * built over this same list instance.
     */
    private List<String> photolist = new ArrayList<>();
    @InjectView(R.id.pictrue_layout)
    RelativeLayout pictrueLayout;
    @InjectView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    @InjectView(R.id.playImageView)
    ImageView playImageView;
    @InjectView(R.id.video_layout)
    FrameLayout videoLayout;
    /**
     * Found by id in onCreate instead of being injected, so it must be set before initClick adds
     * its listener.
     */
    private ScalableVideoView mScalableVideoView;
    /**
     * Comes only from the "path" extra. It is used for the thumbnail and playback, as the single
     * upload file when no photos are picked, and it is deleted after a dynamic reaches the group.
     */
    private String path;//材料上传的附件的地址
    /**
     * Refreshed from the edit text by getViewData just before the send checks run.
     */
    private String content;//材料上传的内容
    /**
     * The class name, passed as the tag argument of every presenter request.
     */
    private String tag = CreateIssueActivity.class.getName();
    private ChoosePhotoListAdapter choosePhotoListAdapter;
    /**
     * Files handed to upLoadImage; a null value means there is nothing to upload, so the request
     * goes out directly without a thumb id.
     */
    private File[] photoFile;
    private String title;
    /**
     * A "latitude,longitude" string built in initViewData from stored preferences, with a fixed
     * pair used when either value is missing.
     */
    private String cooder = "";
    /**
     * Taken from the KEY_ID extra. The value "PID" (equal to KEY_ID) selects picture mode and
     * "video" selects video mode; any other value is passed to createIssue as the target id.
     */
    private String lectruer_id = "";
    /**
     * When it equals "tag", the post is a group dynamic rather than a question, and a group must
     * be chosen.
     */
    private String dynamics_tag = "";
    @InjectView(R.id.groupname)
    TextView groupname;
    private String group_name;
    @InjectView(R.id.sendlayout)
    LinearLayout sendlayout;
    /**
     * Used both as the extra's key and as the lectruer_id value that selects picture mode.
     */
    public static final String KEY_ID = "PID";
    /**
     * Set from the KEY_GROUP extra or from the group dialog; it is the target of ReleaseDynamincs
     * and of the group conversation message.
     */
    String group_id = "";
    public static final String KEY_TAG = "tag";
    public static final String KEY_GROUP = "group_id";
    /**
     * Group names shown in the picker, index-aligned with the filtered info list, so item i maps
     * back to info.get(i).
     */
    String[] Groupname;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_issue);
        ButterKnife.inject(this);
        // All setup depends on the KEY_ID extra. Without it the screen only shows an error toast:
        // no adapter and no listeners are attached, so sending is impossible.
        if (hasExtra(KEY_ID)) {
            this.lectruer_id = getIntent().getStringExtra(KEY_ID);
            if (hasExtra("path")) {
                path = getIntent().getStringExtra("path");
            }
            if (hasExtra(KEY_TAG)) {
                dynamics_tag = getIntent().getStringExtra(KEY_TAG);
                // The group name extra is read only when KEY_TAG is present, so the selector
                // starts empty for a dynamic without it.
                group_name = getIntent().getStringExtra("groupname");
                groupname.setText(group_name);
            }
            if (hasExtra(KEY_GROUP)) {
                group_id = getIntent().getStringExtra(KEY_GROUP);
            }

            mScalableVideoView = (ScalableVideoView) findViewById(R.id.video_view);
            try {
                mScalableVideoView.setDataSource("");
            } catch (IOException e) {
                e.printStackTrace();
            }


            // The adapter shares photolist; later setData calls refresh it after the list changes.
            choosePhotoListAdapter = new ChoosePhotoListAdapter(photolist, this);
            createissue_show_photo.setAdapter(choosePhotoListAdapter);
            // initClick must come after mScalableVideoView is found, because its first step adds a
            // listener to that view.
            initClick();
            initViewData();
            sendlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The joined-group list is fetched again on every tap. The answer comes back
                    // asynchronously in these callbacks, which build the picker.
                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                        @Override
                        public void onError(int i, String s) {
                            Toast.makeText(CreateIssueActivity.this, "" + s, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                            final List<TIMGroupBaseInfo> info = new ArrayList<TIMGroupBaseInfo>();
                            if (timGroupBaseInfos != null && timGroupBaseInfos.size() > 0) {
                                for (int i = 0; i < timGroupBaseInfos.size(); i++) {
                                    TIMGroupBaseInfo item = timGroupBaseInfos.get(i);
                                    // Keeps only groups of type "Public" or the group whose id
                                    // equals MyApplication.villegeID; for example, of three joined
                                    // groups with one public and one matching, two are offered.
                                    if ("Public".equals(item.getGroupType()) || MyApplication.villegeID.equals(item.getGroupId())) {
                                        info.add(item);
                                    }
                                }
                                // A null or empty group list from the service shows neither a
                                // dialog nor a toast; only a non-empty list with no kept groups
                                // gives the "join a group" toast.
                                if (info.size() > 0) {
                                    Groupname = new String[info.size()];
                                    for (int j = 0; j < info.size(); j++) {
                                        Groupname[j] = info.get(j).getGroupName();
                                    }

                                    builder = new AlertDialog.Builder(CreateIssueActivity.this);
                                    builder.setItems(Groupname, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Picking item i sets both the target group id and the
                                            // visible name, which the send checks read.
                                            group_id = info.get(i).getGroupId();
                                            groupname.setText(Groupname[i]);
                                        }
                                    });

                                    builder.setCancelable(true);
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                } else {
                                    showToast("亲！您还没加入群，快点去加入吧");
                                }
                            }
                        }
                    });


                }
            });

        } else {
            showToast("数据异常，请稍后重试！");
        }

    }

    /**
     * Picks the layout from lectruer_id and dynamics_tag. For example, "PID" with "tag" shows the
     * picture grid, header 图文动态 and the group selector. "video" without "tag" shows the video
     * frame and header 快速提问, and hides the selector. Any other id shows the picture grid with
     * 发布咨询.
     */
    private void initViewData() {

        if (KEY_ID.equals(lectruer_id)) {
            videoLayout.setVisibility(View.GONE);
            pictrueLayout.setVisibility(View.VISIBLE);
            if ("tag".equals(dynamics_tag)) {
                create_message_xheader.setText("图文动态");
                sendlayout.setVisibility(View.VISIBLE);
            } else {
                create_message_xheader.setText("快速提问");
                sendlayout.setVisibility(View.GONE);
            }
        } else if ("video".equals(lectruer_id)) {
            if ("tag".equals(dynamics_tag)) {
                create_message_xheader.setText("视频动态");
                sendlayout.setVisibility(View.VISIBLE);
            } else {
                create_message_xheader.setText("快速提问");
                sendlayout.setVisibility(View.GONE);
            }

            videoLayout.setVisibility(View.VISIBLE);
            pictrueLayout.setVisibility(View.GONE);
            try {
                // A thumbnail is drawn only when a video path was passed; any failure while
                // reading it is printed and the image stays empty.
                if (!TextUtils.isEmpty(path)) {
                    thumbnailImageView.setImageBitmap(getVideoThumbnail(path));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            videoLayout.setVisibility(View.GONE);
            pictrueLayout.setVisibility(View.VISIBLE);
            create_message_xheader.setText("发布咨询");
            sendlayout.setVisibility(View.GONE);
        }


        String AddrStr = PreferencesUtil.getInstance(getApplication()).getAddrStr();
        String Latitude = PreferencesUtil.getInstance(getApplication()).getLatitude();
        String Longitude = PreferencesUtil.getInstance(getApplication()).getLongitude();
        if (!TextUtils.isEmpty(AddrStr)) {
            create_message_address.setText(AddrStr);
        } else {
            create_message_address.setText("");
        }
        // A stored address whose text is "null" is also shown as empty.
        if (create_message_address.getText().toString().equals("null")) {
            create_message_address.setText("");
        }
        // For example, latitude "1.5" and longitude "2.5" give "1.5,2.5"; if either one is empty,
        // the fixed pair below is used.
        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
            cooder = Latitude + "," + Longitude;
        } else {
            cooder = "36.6777150000,117.1418790000";
        }
    }

    private void initClick() {
        // Tapping the playing video stops it and brings back the play button and thumbnail over
        // it.
        mScalableVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScalableVideoView.stop();
                playImageView.setVisibility(View.VISIBLE);
                thumbnailImageView.setVisibility(View.VISIBLE);
            }
        });
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // Each tap sets the source again, then loops, prepares and starts. The
                        // overlay is hidden even when no path exists, and any failure only shows a
                        // toast.
                        mScalableVideoView.setDataSource(path);
                        mScalableVideoView.setLooping(true);
                        mScalableVideoView.prepare();
                        mScalableVideoView.start();
                    }
                    playImageView.setVisibility(View.GONE);
                    thumbnailImageView.setVisibility(View.GONE);
                } catch (Exception e) {
                    Toast.makeText(CreateIssueActivity.this, "播放视频异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        create_message_open_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content must be read first, because the checks below use the field and not the
                // edit text.
                getViewData();
                // Checks run in order: a mode id exists, content is non-empty, and for a dynamic a
                // group name is shown. Only then does the confirmation dialog open.
                if (!TextUtils.isEmpty(lectruer_id)) {
                    if (content != null && !content.equals("")) {
                        if ("tag".equals(dynamics_tag)) {
                            if (TextUtils.isEmpty(groupname.getText().toString())) {
                                Toast.makeText(CreateIssueActivity.this, "请选择群组", Toast.LENGTH_SHORT).show();
                                return;
                            }

                        }
                        String title;
                        String titlecontent;
                        // The dialog wording follows whether this is a dynamic or a question.
                        if ("tag".equals(dynamics_tag)) {
                            title = "是否发布该动态?";
                            titlecontent = "动态提交后，不可修改";
                        } else {
                            title = "是否发布该问题?";
                            titlecontent = "问题提交后，不可修改";
                        }

                        new MaterialDialog.Builder(CreateIssueActivity.this)
                                .title(title)
                                .content(titlecontent)
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.themeGreen))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.themeGreen))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        //  图片压缩
                                        showHUD();
                                        if (photolist != null && photolist.size() > 0) {
                                            photoFile = null;
                                            // Caps the upload at six files; for example, eight
                                            // picked paths give an array of length 6 filled from
                                            // the first six.
                                            if (photolist.size() > 6) {
                                                photoFile = new File[6];
                                            } else {
                                                photoFile = new File[photolist.size()];
                                            }
                                            for (int i = 0; i < photoFile.length; i++) {
                                                // An empty path leaves its array slot null. Each
                                                // compressed copy is named with its index, so two
                                                // photos with the same file name don't overwrite
                                                // each other.
                                                if (!TextUtils.isEmpty(photolist.get(i))) {
                                                    // Each photo is re-encoded into the cache directory
                                                    // under its index and file name, scaled with 800 by
                                                    // 800 as the bounds.
                                                    File outFile = new File(getCacheDir(), i + "_" + new File(photolist.get(i)).getName());
                                                    SimpleImageScaledDown.decodeSampledBitmapFromResource(photolist.get(i), outFile.toString(), 800, 800);
                                                    photoFile[i] = outFile;
                                                }
                                            }
                                        } else {
                                            // Without photos, the single video file is uploaded;
                                            // with no path either, photoFile becomes null and the
                                            // request is sent without a thumb id.
                                            photoFile = null;
                                            photoFile = new File[1];
                                            if (!TextUtils.isEmpty(path)) {
                                                File outFile = new File(path);
                                                photoFile[0] = outFile;

                                            } else {
                                                photoFile = null;
                                            }
                                        }


                                        // Null means a direct request with "0" or "" in place of a
                                        // thumb id. Mode "PID" sends code "1" and "video" sends
                                        // code "2", the same mapping upLoadImage uses once the
                                        // thumb id is known.
                                        if (photoFile == null) {
                                            if (KEY_ID.equals(lectruer_id)) {
                                                if ("tag".equals(dynamics_tag)) {
                                                    if (!TextUtils.isEmpty(groupname.getText().toString())) {
                                                        getPresenter().ReleaseDynamincs(tag, "1", "", "", group_id, content);
                                                    }

                                                } else {
                                                    getPresenter().FastQuestion(content, 0 + "", tag, "1");
                                                    // The quick-question flag is stored as soon as the
                                                    // request is made, before its result arrives.
                                                    PreferencesUtil.getInstance(CreateIssueActivity.this).setFastQuetion("1");
                                                }

                                            } else if ("video".equals(lectruer_id)) {
                                                if ("tag".equals(dynamics_tag)) {
                                                    if (!TextUtils.isEmpty(groupname.getText().toString())) {
                                                        getPresenter().ReleaseDynamincs(tag, "2", "", "", group_id, content);
                                                    }
                                                } else {
                                                    getPresenter().FastQuestion(content, 0 + "", tag, "2");
                                                    PreferencesUtil.getInstance(CreateIssueActivity.this).setFastQuetion("1");
                                                }
                                            } else {
                                                getPresenter().createIssue(lectruer_id, content, 0 + "", tag);
                                            }
                                        } else {
                                            //上传图片，先获取图片的id
                                            getPresenter().upLoadImage("2", photoFile, tag);
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                })
                                .show();

                    } else {
                        Toast.makeText(CreateIssueActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast("数据异常，请稍后再试");
                }


            }
        });

        // A long press asks to remove that photo; on confirm the entry at position is removed and
        // the adapter refreshed. Returning true consumes the long press.
        createissue_show_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                new MaterialDialog.Builder(CreateIssueActivity.this)
                        .title("删除图片")
                        .content("是否删除这张图片？")
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.themeGreen))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.themeGreen))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                showHUD();
                                photolist.remove(position);
                                choosePhotoListAdapter.setData(photolist);
                                dismissHUD();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                            }
                        })
                        .show();

                return true;
            }
        });
    }


    /**
     * 调用图片选择框架
     */
    public void openImageSelecter() {
        // With a one-column grid the picker allows six photos; otherwise it allows six minus those
        // already chosen (two chosen gives four). The result returns with request code 1.
        int colums = createissue_show_photo.getNumColumns();
        if (colums == 1) {
            PhotoPickerIntent intent = new PhotoPickerIntent(CreateIssueActivity.this);
            intent.setPhotoCount(6);
            intent.setShowCamera(true);
            startActivityForResult(intent, 1);
        } else {
            PhotoPickerIntent intent = new PhotoPickerIntent(CreateIssueActivity.this);
            intent.setPhotoCount(6 - photolist.size());
            intent.setShowCamera(true);
            startActivityForResult(intent, 1);
        }


    }

    /**
     * 获取视图控件数据
     */
    private void getViewData() {
        content = editText_content.getText().toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. The selected paths are appended
        // to photolist, so earlier picks are kept, and photoFile is cleared.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                photoFile = null;
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    photolist.addAll(photos);
                    showLoading();
                    choosePhotoListAdapter.setData(photolist);
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Answers createIssue. An errorcode of 1 means success and closes the screen; any other value
     * shows and logs the server's error. The HUD is dismissed in both cases.
     */
    @Override
    public void getResult(EmptyResult data) {
        if (data.errorcode == 1) {
            dismissHUD();
            Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            dismissHUD();
            Toast.makeText(this, data.error, Toast.LENGTH_SHORT).show();
            Log.e("erroString", data.error);
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Second half of a send with attachments. On errorcode 1 it repeats the mode dispatch of the
     * confirm handler, passing data.thumb_id instead of an empty id. On failure it dismisses the
     * HUD and shows a toast.
     */
    @Override
    public void upLoadImage(UpLoadeImageResult upLoadeImageResult) {
        if (upLoadeImageResult.errorcode == 1) {
            if (KEY_ID.equals(lectruer_id)) {
                if ("tag".equals(dynamics_tag)) {
                    //创建图文动态
                    if (!TextUtils.isEmpty(groupname.getText().toString())) {
                        getPresenter().ReleaseDynamincs(tag, "1", "", upLoadeImageResult.data.thumb_id, group_id, content);
                    }

                } else {
                    getPresenter().FastQuestion(content, upLoadeImageResult.data.thumb_id, tag, "1");
                    PreferencesUtil.getInstance(CreateIssueActivity.this).setFastQuetion("1");
                }
            } else if ("video".equals(lectruer_id)) {
                if ("tag".equals(dynamics_tag)) {
                    //创建视频动态
                    if (!TextUtils.isEmpty(groupname.getText().toString())) {
                        getPresenter().ReleaseDynamincs(tag, "2", "", upLoadeImageResult.data.thumb_id, group_id, content);
                    }
                } else {
                    getPresenter().FastQuestion(content, upLoadeImageResult.data.thumb_id, tag, "2");
                    PreferencesUtil.getInstance(CreateIssueActivity.this).setFastQuetion("1");
                }
            } else {
                getPresenter().createIssue(lectruer_id, content, upLoadeImageResult.data.thumb_id, tag);
            }
        } else {
            dismissHUD();
            Toast.makeText(CreateIssueActivity.this, "发布消息失败：图片上传失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Answers FastQuestion; the HUD is dismissed on both branches, and only errorcode 1 closes the
     * screen.
     */
    @Override
    public void FastQuetion(BaseResult baseResult) {
        if (baseResult.getErrorcode() == 1) {
            dismissHUD();
            Toast.makeText(this, "提交成功，专家将尽快给予回复", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            dismissHUD();
            Toast.makeText(this, baseResult.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, data.data is turned into JSON with fastjson and its bytes are placed in a custom
     * element. The message is sent to the group conversation for group_id only if addElement
     * returns 0.
     */
    @Override
    public void getReleaseDynamincResult(ReleaseDynamincsBean data) {
        if (data.errorcode == 1) {
            dismissHUD();

            TIMMessage msg = new TIMMessage();
            String sampleXml = JSON.toJSONString(data.data);
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(sampleXml.getBytes());
            if (msg.addElement(elem) == 0) {
                TIMManager.getInstance().getConversation(TIMConversationType.Group, group_id).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

                    @Override
                    public void onError(int i, String s) {
                        // A send error closes the screen without a toast and leaves the video file
                        // on disk.
                        finish();
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        // Only after the group message is delivered is the recorded video file at
                        // path deleted.
                        if (!TextUtils.isEmpty(path)) {
                            FileUtil.deleteFile(path);
                        }

                        Toast.makeText(CreateIssueActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
            }
        } else {
            dismissHUD();
            Toast.makeText(this, data.error, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Returns the frame near the first millisecond (TimeUnit converts 1 ms to 1000 µs) as a
     * bitmap. It returns null when setDataSource throws IllegalArgumentException for a bad path.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // release always runs. Its exception (IOException since API 29) is only logged, so
                // the bitmap is still returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


}
