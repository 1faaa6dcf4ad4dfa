/*
 * Builds and sends a new message with a title, content, up to six photos and the stored location.
 * The send button copies the two text fields, checks that both are filled and asks for
 * confirmation. It then writes a downscaled copy of each chosen photo into the cache directory.
 * With no photos the presenter's createMessage is called directly with thumb id "0". With photos,
 * upLoadImage runs first and its callback calls createMessage with the returned thumb id.
 * getResult finishes the screen when the error code is 1. Photos come from a picker started with
 * request code 1, and a long press removes one.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CreateMessagePresenter.class)
public class CreateMessageActivity extends BasePresentActivity<CreateMessagePresenter> implements CreateMessageView {
    //界面头标题
    @InjectView(R.id.create_message_xheader)
    TextView create_message_xheader;
    //界面发布消息
    @InjectView(R.id.create_message_open_sendmessage)
    TextView create_message_open_sendmessage;
    // 界面获取定位地址
    @InjectView(R.id.create_message_address)
    TextView create_message_address;
    //返回
    @InjectView(R.id.imageView_back)
    ImageView imageView_back;
    //标题
    @InjectView(R.id.editText_name)
    EditText editText_name;
    //内容
    @InjectView(R.id.editText_content)
    EditText editText_content;
    //拍照和相册
    @InjectView(R.id.createmessage_show_photo)
    MyGridView createmessage_show_photo;
    /**
     * Snapshots of the two edit texts taken on each send tap; the upload callback reuses them, so
     * they must stay set until createMessage is called.
     */
    private String title;
    private String content;
    /**
     * Picked photo paths in pick order; the grid adapter is given this list and refreshed through
     * setData after each change.
     */
    private List<String> photolist = new ArrayList<>();
    private ChoosePhotoListAdapter choosePhotoListAdapter;
    /**
     * Cache copies sent in the upload, at most six; null means the message goes out without
     * photos.
     */
    private File[] photoFile;
    private String tag = CreateMessageActivity.class.getName();
    //定位地址数据
    private String cooder = "";
    /**
     * Stored address with everything up to and including the first 省 removed, sent with the
     * message.
     */
    private String addrStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message);
        // Must follow setContentView, since injection looks the ids up in the content view just
        // set.
        ButterKnife.inject(this);

        choosePhotoListAdapter = new ChoosePhotoListAdapter(photolist, this);
        createmessage_show_photo.setAdapter(choosePhotoListAdapter);
        initClick();
        initViewData();
    }

    /**
     * 显示当前数据
     */
    private void initViewData() {
        create_message_xheader.setText("发布消息");
        String AddrStr = PreferencesUtil.getInstance(getApplication()).getAddrStr();
        String Latitude = PreferencesUtil.getInstance(getApplication()).getLatitude();
        String Longitude = PreferencesUtil.getInstance(getApplication()).getLongitude();

        if (!TextUtils.isEmpty(AddrStr)) {
            create_message_address.setText(AddrStr);
        } else {
            create_message_address.setText("");
        }
        // A stored address equal to the literal text "null" is shown as empty.
        if (create_message_address.getText().toString().equals("null")) {
            create_message_address.setText("");
        }

        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
            cooder = Latitude + "," + Longitude;
        } else {
            // A fixed default pair is used when either stored coordinate is empty.
            cooder = "36.6777150000,117.1418790000";
        }
        addrStr = TextUtils.isEmpty(AddrStr) ? "" : AddrStr;
        // Keeps the part after the first 省: "X省Y市Z" becomes "Y市Z"; without 省, indexOf returns -1
        // and the whole string is kept.
        int city = addrStr.indexOf("省");
        addrStr = addrStr.substring(city == -1 ? 0 : city + 1);
    }

    private void initClick() {
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        create_message_open_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields first so the checks below and the later callbacks see the
                // current text.
                getViewData();
                if (title != null && !title.equals("")) {
                    if (content != null && !content.equals("")) {
                        new MaterialDialog.Builder(CreateMessageActivity.this)
                                .title("是否提交该消息")
                                .content("消息提交成功后，等待通过审核才能查看")
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.themeGreen))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.themeGreen))
                                .callback(new MaterialDialog.ButtonCallback() {
                                              @Override
                                              public void onPositive(MaterialDialog dialog) {
                                                  super.onPositive(dialog);
                                                  showHUD();
                                                  // Reset so an earlier send's array is never reused.
                                                  photoFile = null;
                                                  if (photolist != null && photolist.size() > 0) {
                                                      // Caps the upload at six: with eight paths the array
                                                      // has six slots, and photos seven and eight are not
                                                      // sent.
                                                      if (photolist.size() > 6) {
                                                          photoFile = new File[6];
                                                      } else {
                                                          photoFile = new File[photolist.size()];
                                                      }

                                                      for (int j = 0; j < photoFile.length; j++) {
                                                          // An empty path leaves its slot null in the array
                                                          // passed to upLoadImage.
                                                          if (!TextUtils.isEmpty(photolist.get(j))) {
                                                              // The index prefix keeps two photos with the same
                                                              // file name from different folders from overwriting
                                                              // each other's cache copy.
                                                              File outFile = new File(getCacheDir(), j + "_" + new File(photolist.get(j)).getName());
                                                              // Takes the source path, the cache target and 800 by
                                                              // 800; the file sent is the copy at outFile, not the
                                                              // original.
                                                              SimpleImageScaledDown.decodeSampledBitmapFromResource(photolist.get(j), outFile.toString(), 800, 800);
                                                              photoFile[j] = outFile;
                                                          }
                                                      }
                                                  }

                                                  if (photoFile == null) {
                                                      getPresenter().createMessage(title, content, "0", cooder, tag, addrStr);
                                                  } else {
                                                      // Upload comes first; createMessage is sent from the
                                                      // upLoadImage callback once the thumb id is known,
                                                      // and "2" is passed through as given.
                                                      getPresenter().upLoadImage("2", photoFile, tag);
                                                  }
                                              }

                                              @Override
                                              public void onNegative(MaterialDialog dialog) {
                                                  super.onNegative(dialog);
                                              }
                                          }

                                ).

                                        show();
                    } else {
                        Toast.makeText(CreateMessageActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CreateMessageActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                }
            }
        });
        createmessage_show_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new MaterialDialog.Builder(CreateMessageActivity.this).

                        title("删除图片").

                        content("是否删除这张图片？").

                        positiveText("确定").

                        positiveColor(getResources().

                                getColor(R.color.themeGreen)

                        ).

                        negativeText("取消").

                        negativeColor(getResources().

                                getColor(R.color.themeGreen)

                        ).

                        callback(new MaterialDialog.ButtonCallback() {
                                     @Override
                                     public void onPositive(MaterialDialog dialog) {
                                         super.onPositive(dialog);
                                         showHUD();
                                         // Removes by the position captured when the long press
                                         // happened.
                                         photolist.remove(position);
                                         choosePhotoListAdapter.setData(photolist);
                                         dismissHUD();
                                     }

                                     @Override
                                     public void onNegative(MaterialDialog dialog) {
                                         super.onNegative(dialog);

                                     }
                                 }

                        ).

                        show();
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
    }

    /**
     * With a one-column grid the picker allows six photos; otherwise it allows six minus those
     * already chosen, so with two chosen it allows four more.
     */
    public void openImageSelecter() {
        int colums = createmessage_show_photo.getNumColumns();
        if (colums == 1) {
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            intent.setPhotoCount(6);
            intent.setShowCamera(true);
            // Request code 1 is the one onActivityResult checks before reading the picked paths.
            startActivityForResult(intent, 1);
        } else {
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            intent.setPhotoCount(6 - photolist.size());
            intent.setShowCamera(true);
            startActivityForResult(intent, 1);
        }
    }

    private void getViewData() {
        title = editText_name.getText().toString();
        content = editText_content.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Drops any earlier cache array so the next send rebuilds it from the updated list.
            photoFile = null;
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // New picks are appended to earlier ones, not replacing them; the picker limit set
                // in openImageSelecter bounds how many arrive.
                photolist.addAll(photos);
                showLoading();
                choosePhotoListAdapter.setData(photolist);
                hideLoading();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(EmptyResult data) {
        // Error code 1 means success and closes the screen; any other code shows and logs the
        // server's error text. Both paths dismiss the HUD shown in onPositive.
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

    @Override
    public void upLoadImage(UpLoadeImageResult upLoadeImageResult) {
        // On success the message is created with the upload's thumb id, and the HUD stays up until
        // getResult handles that second call.
        if (upLoadeImageResult.errorcode == 1) {
            getPresenter().

                    createMessage(title,

                            content,

                            upLoadeImageResult.data.thumb_id,

                            cooder,
                            tag, addrStr);
        } else

        {
            // A failed upload stops here, so no message is created and the user can send again.
            dismissHUD();
            Toast.makeText(this, "发布消息失败：图片上传失败！", Toast.LENGTH_SHORT).
                    show();
        }
    }

    @Override
    public void getReleaseDynamincResult(ReleaseDynamincsBean data) {

    }

    @Override
    public void FastQuetion(BaseResult baseResult) {

    }

}
