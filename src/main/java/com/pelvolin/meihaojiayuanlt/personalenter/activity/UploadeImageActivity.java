/*
 * Lets the user take a photo or pick one from the gallery, then scales the chosen image into
 * outFile with 800 by 800 passed as target bounds and returns RESULT_OK. The result is preset to 2
 * in onCreate, so every other way out returns 2: back, the cancel button, a cancelled camera or an
 * unreadable pick. Camera shots go through tempFile before scaling.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.mylibrary.utils.FileUtils;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;

/**
 * 拍照或从相册选取一张图片，缩放后存为 /sdcard/re_haodian.jpg；取消时返回 2
 */
public class UploadeImageActivity extends Activity implements View.OnClickListener {
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    /** 调用方（LiveAuthenticationActivity）对除 2 以外的结果都会上传该文件 */
    private static final int RESULT_CANCEL = 2;

    /**
     * Camera output target passed as EXTRA_OUTPUT, so the camera writes the full image here.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), "re_haodian_temp.jpg");
    private File outFile = new File(Environment.getExternalStorageDirectory() + "/re_haodian.jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploade_image);
        findViewById(R.id.take_photo).setOnClickListener(this);
        findViewById(R.id.pick_photo).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        setResult(RESULT_CANCEL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // The camera needs writable external storage for tempFile; otherwise only a toast
                // is shown and the screen stays open.
                if (FileUtils.isSDIsMounted()) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(this, "存储卡不可写，拍照失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pick_photo:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        SELECT_PIC_BY_PICK_PHOTO);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker keeps the preset result of 2 and leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        String picPath = null;
        if (requestCode == CAMERA_REQUEST_CODE) {
            picPath = tempFile.getPath();
        } else if (requestCode == SELECT_PIC_BY_PICK_PHOTO && data != null && data.getData() != null) {
            // The gallery returns a content Uri, and its DATA column gives the file path; an empty
            // cursor leaves picPath null.
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    picPath = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (picPath == null) {
            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The previous output is removed first, so an image from an earlier run is not left in
        // place.
        outFile.delete();
        SimpleImageScaledDown.decodeSampledBitmapFromResource(picPath, outFile.toString(), 800, 800);
        setResult(RESULT_OK);
        finish();
    }
}
