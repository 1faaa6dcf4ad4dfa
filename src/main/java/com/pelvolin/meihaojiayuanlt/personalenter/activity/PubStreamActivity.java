/*
 * Screen where a user sets up a live stream before it starts: a title, a cover picture, a category
 * and, optionally, the stored address. Clicks arrive through butterKnifeOnClick. A cover goes out
 * to the camera or gallery, comes back in onActivityResult and is uploaded through
 * PubStreamPresenter, which also fetches categories and creates the stream. Every presenter reply
 * lands in getResult, which branches on the reply's runtime type, while showError handles
 * failures; both dismiss the HUD that is shown before each request. Publishing needs a title, the
 * thumbID of an uploaded cover and a chosen catID, and on success it opens PushRTMPActivity and
 * closes this screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.FileUtils;
import com.android.mylibrary.utils.PreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CreateLiveResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveCatResult;
import com.pelvolin.meihaojiayuanlt.bean.UpMultiImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.PubStreamPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(PubStreamPresenter.class)
public class PubStreamActivity extends BasePresentActivity<PubStreamPresenter>
        implements BaseView<BaseResult> {

    /**
     * Passed as the tag argument of every presenter request made here.
     */
    private static final String TAG = PubStreamActivity.class.getSimpleName();
    /**
     * 使用相册中的图片
     */
    private static final int SELECT_PIC_BY_PICK_PHOTO = 98;
    /**
     * 使用照相机拍照获取图片
     */
    private static final int CAMERA_REQUEST_CODE = 99;

    public static final String IMAGE_FILE_NAME = "fengmian.jpg";
    public static final String RETURN_IMAGE_FILE_NAME = "re_fengmian.jpg";

    @InjectView(R.id.start_publish_stream)
    public View btnPublish;
    @InjectView(R.id.btn_exit)
    public View btnExit;

    @InjectView(R.id.select_live_type)
    public TextView selectCategory;

    @InjectView(R.id.location_text)
    public TextView locationTextView;

    @InjectView(R.id.show_location)
    public ToggleButton showLocation;

    @InjectView(R.id.fengmian_tupian)
    public ImageView fengmianTupian;

    @InjectView(R.id.del_feng_mian)
    public ImageView delFengMianBtn;

    @InjectView(R.id.edittext_title)
    public EditText edittextTitle;

    @InjectView(R.id.add_pic)
    public View addPic;

    @InjectView(R.id.fengmian)
    public View fengmian;

    /**
     * Read from the launching intent and only forwarded to PushRTMPActivity; it stays null when
     * the extra is absent.
     */
    private String group_id;

    /**
     * title is refreshed by validUserInput just before publishing. thumbID comes from a successful
     * upload and is reset to "" by the delete button. address holds the stored address string and
     * is never null after onCreate.
     */
    private String title, thumbID, address;
    private String catID;

    /**
     * Set only by the toggle's listener, so it stays false until the toggle's checked state
     * changes. While it is false, createLive receives "" instead of the address.
     */
    private boolean isPostUserLocation;

    /**
     * Empty until the first LiveCatResult arrives. butterKnifeOnClick uses that emptiness to
     * choose between requesting the list and opening the dialog.
     */
    private List<LiveCatResult.DataBean> category = new ArrayList<>();
    private ArrayAdapter<LiveCatResult.DataBean> categoryAdapter;

    /**
     * Built once, on the first call to showSelectCategoryDialog, and reused afterwards; only the
     * adapter's contents change between showings.
     */
    private AlertDialog.Builder categoryDialog;

    /**
     * tempFile is the path the camera intent is told to write to. outFile holds the copy made from
     * the chosen picture, which is uploaded and later loaded into fengmianTupian.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
    File outFile = new File(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_stream);
        // Must follow setContentView, because the injector looks the views up in the layout that
        // was just set.
        ButterKnife.inject(this);


        if (getIntent() != null)
            group_id = getIntent().getStringExtra("group_id");

        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so long-pressing the title shows no copy or paste bar.
        edittextTitle.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Starts empty; each item is drawn in R.id.itemName from the DataBean's toString, and
        // showSelectCategoryDialog refills it before every showing.
        categoryAdapter = new ArrayAdapter<>(this, R.layout.item_single_common, R.id.itemName);

        String addr = PreferencesUtil.getInstance(getApplication()).getAddrStr();

        address = TextUtils.isEmpty(addr) ? "" : addr;

        // Example: for the address "广东省深圳市", indexOf("省") gives 2, so substring(3) yields "深圳市".
        // Without "省" the index is -1 and the whole address is kept; an empty address leaves
        // myAddr empty, and the failure text is shown instead.
        int index = address.indexOf("省");
        final String myAddr = address.substring(index == -1 ? 0 : index + 1);
        locationTextView.setText(MyTextUtils.isEmpty(myAddr) ? "获取地理位置失败" : myAddr);

        // Only the label changes with the toggle; the full address, not the trimmed myAddr, is
        // what createLive receives.
        showLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPostUserLocation = isChecked;
            if (isChecked)
                locationTextView.setText(MyTextUtils.isEmpty(myAddr) ? "获取地理位置失败" : myAddr);
            else
                locationTextView.setText("地理位置已关闭");
        });
    }

    @OnClick({
            R.id.btn_exit,
            R.id.fengmian,
            R.id.fengmian_tupian,
            R.id.add_pic,
            R.id.del_feng_mian,
            R.id.select_live_type,
            R.id.start_publish_stream,
    })
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:  //退出
                finish();
                break;
            // The three cover views share one action: each opens the camera-or-gallery chooser.
            case R.id.fengmian:
            case R.id.fengmian_tupian:
            case R.id.add_pic:
                showSelectPic();
                break;
            case R.id.del_feng_mian:
                // Returns the cover area to its empty state. Clearing thumbID makes validUserInput
                // reject publishing until a new upload succeeds.
                fengmianTupian.setImageResource(R.drawable.default_info);
                thumbID = "";
                delFengMianBtn.setVisibility(View.GONE);
                fengmian.setVisibility(View.GONE);
                addPic.setVisibility(View.VISIBLE);
                break;
            case R.id.select_live_type:
                // The first tap fetches the list and getResult opens the dialog once the reply
                // arrives; later taps reuse the cached list without a request.
                if (category.size() == 0) {
                    showHUD(false);
                    getPresenter().getCatList(TAG);
                } else {
                    showSelectCategoryDialog();
                }
                break;
            case R.id.start_publish_stream:
                // validUserInput also reads the title into the title field, which is why it has to
                // run right before createLive uses title.
                if (validUserInput()) {
                    showHUD(false);
                    getPresenter().createLive(TAG, title, thumbID, isPostUserLocation ? address : "", catID);
                }
                break;
            default:
                break;
        }
    }

    private void showSelectPic() {
        // which is the index of the tapped item: 0 for the camera entry and 1 for the gallery
        // entry.
        new AlertDialog.Builder(this).setTitle("封面").setItems(new String[]{"拍摄照片", "相册选取"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (FileUtils.isSDIsMounted()) {
                        // The camera writes the photo to the same path as tempFile, which the
                        // CAMERA_REQUEST_CODE branch of onActivityResult then reads.
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(
                                        new File(Environment.getExternalStorageDirectory(),
                                                "/" + IMAGE_FILE_NAME)
                                )
                        );
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                    } else {
                        Toast.makeText(this, "存储卡不可写，拍照失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
                    break;
            }
        })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Checks the title, then thumbID, then catID, and stops at the first empty one, so only one
     * message is shown even if several are missing. Returns true only when all three are
     * non-empty.
     */
    private boolean validUserInput() {
        title = edittextTitle.getText().toString();
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            sb.append("标题不能为空");
        } else if (TextUtils.isEmpty(thumbID)) {
            sb.append("请选择一张图片");
        } else if (TextUtils.isEmpty(catID)) {
            sb.append("请选择直播分类");
        }
        if (sb.length() > 0) {
            Toast.makeText(this, sb, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showSelectCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new AlertDialog.Builder(this)
                    .setAdapter(categoryAdapter, (dialog, which) -> {
                        LiveCatResult.DataBean item = categoryAdapter.getItem(which);
                        catID = item.getCatid();
                        selectCategory.setText(item.getCat_name());
                    })
                    .setTitle("选择直播类型")
                    .setCancelable(true);
        }
        // Refills the adapter from category each time, so a list reloaded by getResult replaces
        // the earlier entries rather than adding to them.
        categoryAdapter.clear();
        categoryAdapter.addAll(category);
        categoryAdapter.notifyDataSetChanged();
        categoryDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen returns without a HUD or upload, leaving any
        // earlier cover in place.
        if (resultCode != RESULT_OK)
            return;

        // The photo was written to tempFile by the capture intent, so no data intent is read here.
        // outFile is deleted first, then passed as the output path, with 800 and 800 as the last
        // two arguments.
        if (requestCode == CAMERA_REQUEST_CODE) {
            showHUD(false);
            outFile.delete();
            SimpleImageScaledDown.decodeSampledBitmapFromResource(tempFile.getPath(), outFile.toString(), 800, 800);
            getPresenter().uploadImage("2", outFile, TAG);
        } else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null || data.getData() == null) {
                Log.e(TAG, "选取图片出错");
                return;
            }
            Uri photoUri = data.getData();
            String picPath = null;
            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks the media provider for the DATA column of the chosen item to get a file path
            // that the scaling call can read.
            Cursor cursor = managedQuery(photoUri, proj, null, null, null);

            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                picPath = cursor.getString(columnIndex); // 获取照片路径
            }

            //判断文件格式
            if (picPath == null
                    || (!picPath.endsWith(".png") && !picPath.endsWith(".PNG")
                    && !picPath.endsWith(".jpg") && !picPath.endsWith(".JPG"))) {
                Toast.makeText(getApplicationContext(),
                        "选择图片文件不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            showHUD(false);
            outFile.delete();
            SimpleImageScaledDown.decodeSampledBitmapFromResource(picPath, outFile.toString(), 800, 800);
            getPresenter().uploadImage("2", outFile, TAG);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Single callback for all three request kinds; the reply's class decides which branch runs.
     * Any exception inside the branches is caught and printed, leaving the screen as it was.
     */
    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // The payload is handled only when isSuccess returns true for the error code. Otherwise the
        // text from getError is shown.
        if (data != null && isSuccess(data.getErrorcode())) {
            try {
                if (data instanceof UpMultiImageResult) {
                    thumbID = ((UpMultiImageResult) data).getData().getThumb_id();
                    fengmianTupian.setVisibility(View.VISIBLE);
                    delFengMianBtn.setVisibility(View.VISIBLE);
                    fengmian.setVisibility(View.VISIBLE);
                    addPic.setVisibility(View.GONE);
                    // Signing the request with outFile's last-modified time makes Glide treat each
                    // new upload as a different image, so it does not show an old cached picture
                    // for the same path.
                    Glide.with(this).load(outFile).signature(new StringSignature(outFile.lastModified() + "")).into(fengmianTupian);
                } else if (data instanceof LiveCatResult) {
                    category.clear();
                    // Replaces the cached list with the server's list, then opens the dialog that
                    // the first tap on select_live_type was waiting for.
                    category.addAll(((LiveCatResult) data).getData());
                    showSelectCategoryDialog();
                } else if (data instanceof CreateLiveResult) {
                    CreateLiveResult.DataBean result = ((CreateLiveResult) data).getData();
                    // Hands the stream URL, live id, group ids and tim group to PushRTMPActivity,
                    // then finishes so that going back from the stream does not return to this
                    // form.
                    Intent intent = new Intent(this, PushRTMPActivity.class);
                    intent.putExtra("rtmpUrl", result.getLive_url());
                    intent.putExtra("live_id", result.getLive_id());
                    intent.putExtra("group_id", group_id);
                    intent.putExtra("tim_group_id", result.getLive_tim_group());
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String error) {
        dismissHUD();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }
}
