/*
 * Collects a text and photos for a report on the group_id and rpt_type extras, and submits them in
 * two server steps. Publish validates the text into contentTxt, scales the photos into the cache
 * dir and uploads them. getResult then sends the returned thumb id through reportIllegal, and on a
 * ReportBean it finishes with a close flag. photolist is shared by the grid adapter, the picker
 * result, the long-press delete and the upload.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ReportBean;
import com.pelvolin.meihaojiayuanlt.bean.UpMultiImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ChoosePhotoListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ReportGroupFinishPresenter;
import com.pelvolin.meihaojiayuanlt.widget.MyGridView;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ReportGroupFinishPresenter.class)
public class ReportGroupFinishActivity extends BasePresentActivity<ReportGroupFinishPresenter> implements BaseView<BaseResult> {
    @InjectView(R.id.createissue_show_photo)
    public MyGridView createissue_show_photo;
    @InjectView(R.id.create_message_xheader)//标题
            public TextView create_message_xheader;
    /**
     * Passed as the tag argument of both presenter requests.
     */
    private String tag = ReportGroupFinishActivity.class.getName();
    /**
     * Image paths in grid order; the adapter reads this same list, and setData is called after
     * every change.
     */
    private List<String> photolist = new ArrayList<>();
    private ChoosePhotoListAdapter choosePhotoListAdapter;
    /**
     * Taken from the group_id extra and sent unchanged with the report; getStringExtra gives null
     * when the extra is absent, as it does for rpt_type.
     */
    private String group_id;
    @InjectView(R.id.content)
    public TextView content;
    /**
     * Trimmed text saved by validUserInput when publish is pressed and sent later by getResult.
     */
    private String contentTxt;
    private File[] photoFile;
    private String rpt_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_report);
        ButterKnife.inject(this);

        group_id = this.getIntent().getStringExtra("group_id");
        rpt_type = this.getIntent().getStringExtra("rpt_type");


        choosePhotoListAdapter = new ChoosePhotoListAdapter(photolist, this);
        createissue_show_photo.setAdapter(choosePhotoListAdapter);


        // A long press opens a confirmation dialog; confirming removes the photo at the pressed
        // position and rebinds the adapter, and returning true consumes the press.
        createissue_show_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(ReportGroupFinishActivity.this).title("删除图片").content("是否删除这张图片？").positiveText("确定").positiveColor(getResources().getColor(R.color.themeGreen)).
                        negativeText("取消").negativeColor(getResources().getColor(R.color.themeGreen)).callback(new MaterialDialog.ButtonCallback() {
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
                }).show();
                return true;
            }
        });
    }

    @OnClick({R.id.imageView_back, R.id.publish})
    public void myOnClick(View v) {
        // Back simply finishes. Publish validates the text first and uploads only when it passes,
        // so empty text never starts scaling or a request.
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;


            case R.id.publish://提交
                boolean valid = validUserInput();
                if (valid) {
                    uploadImg();
                }
                break;
        }
    }


    /**
     * Stores the trimmed text into contentTxt for getResult. Text that is empty or only whitespace
     * shows a toast and returns false.
     */
    private boolean validUserInput() {
        boolean valid = true;
        contentTxt = content.getText().toString().trim();

        if (TextUtils.isEmpty(contentTxt)) {
            Toast.makeText(ReportGroupFinishActivity.this, "举报内容不能为空", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            return valid;
        }

        return valid;
    }


    /**
     * Starts the photo picker with a camera option under request code 1, matched in
     * onActivityResult. With one grid column the limit is six; otherwise it is six minus the
     * photos held, e.g. 5 held allows 1.
     */
    public void openImageSelecter() {
        int colums = createissue_show_photo.getNumColumns();
        if (colums == 1) {
            PhotoPickerIntent intent = new PhotoPickerIntent(ReportGroupFinishActivity.this);
            //最多选择几张图片
            int max_count = 6;
            intent.setPhotoCount(max_count);
            intent.setShowCamera(true);
            startActivityForResult(intent, 1);
        } else {
            PhotoPickerIntent intent = new PhotoPickerIntent(ReportGroupFinishActivity.this);
            //最多选择几张图片
            int max_count = 6;
            int count = max_count - photolist.size();
            intent.setPhotoCount(count);
            intent.setShowCamera(true);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Scales the chosen photos and passes the files to upLoadImage with the "2" argument. An empty
     * photolist dismisses the just-shown HUD and shows a toast instead, so at least one image is
     * required.
     */
    private void uploadImg() {
        showHUD();
        if (photolist != null && photolist.size() > 0) {
            photoFile = null;
            // At most six slots: 9 paths give a 6-slot array and only the first six are processed,
            // and an empty path leaves its slot null.
            if (photolist.size() > 6) {
                photoFile = new File[6];
            } else {
                photoFile = new File[photolist.size()];
            }
            // at most 6 images are uploaded
            for (int i = 0; i < photoFile.length; i++) {
                if (!TextUtils.isEmpty(photolist.get(i))) {
                    // The scaled image is written to the cache dir under the source's file name
                    // prefixed with its index, so equal names do not overwrite each other.
                    File outFile = new File(getCacheDir(), i + "_" + new File(photolist.get(i)).getName());
                    // The scaled copy made with the 800 and 800 arguments, not the source path, is
                    // what goes into the upload array.
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(photolist.get(i), outFile.toString(), 800, 800);
                    photoFile[i] = outFile;
                }
            }

            // The HUD stays up here; getResult's UpMultiImageResult branch carries on with the
            // report request.
            getPresenter().upLoadImage("2", photoFile, tag);
        } else {
            dismissHUD();
            Toast.makeText(this, "举报图片不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 results with data are used. Picked paths are appended to earlier
        // ones, e.g. 1 held plus 4 chosen shows 5.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            photolist.addAll(photos);
            showLoading();
            choosePhotoListAdapter.setData(photolist);
            hideLoading();
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult baseBean) {
        // errorcode 1 is success for both steps; any other code dismisses the HUD, shows the
        // server's error text in a toast and logs it.
        if (baseBean.errorcode == 1) {
            // Upload step done: its thumb id is sent through reportIllegal with group_id, rpt_type
            // and the saved contentTxt, and the HUD is shown for this second request.
            if (baseBean instanceof UpMultiImageResult) {
                UpMultiImageResult.DataBean result = ((UpMultiImageResult) baseBean).getData();
                String thumbID;
                thumbID = result.getThumb_id();

                showHUD();
                getPresenter().reportIllegal(tag, group_id, rpt_type, contentTxt, thumbID);
            } else if (baseBean instanceof ReportBean) {
                dismissHUD();
                Toast.makeText(ReportGroupFinishActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                Intent result = new Intent();
                result.putExtra("close", true);
                setResult(RESULT_OK, result);
                finish();
            }

        } else {
            dismissHUD();
            Toast.makeText(ReportGroupFinishActivity.this, baseBean.error, Toast.LENGTH_SHORT).show();
            Log.e("erroString", baseBean.error);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
