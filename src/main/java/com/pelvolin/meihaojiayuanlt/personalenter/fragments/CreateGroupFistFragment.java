/*
 * Runs the first step of creating a group: the user picks a cover image, enters a name and chooses
 * a group type. On create, the presenter is asked for the type list. A cover photo, taken with the
 * camera or picked from the gallery, is scaled to 200×200 into outFile and uploaded. getResult
 * receives both the type list and the upload result and tells them apart by their class, filling
 * types, thumbID and thumbUrl. nextStep validates these together with the name and typeID, then
 * opens CreateGroupSecondFragment through FragmentContainerActivity with the values in a Bundle.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.GroupTypeBean;
import com.pelvolin.meihaojiayuanlt.bean.UpMultiImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CreateGroupFirstPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyActivityStackManager;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;
import com.tencent.qcloud.ui.ListPickerDialog;

import java.io.File;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CreateGroupFirstPresenter.class)
public class CreateGroupFistFragment extends BasePresentFragment<CreateGroupFirstPresenter> implements
    BaseView<BaseResult> {

  /**
   * Also passed as the request tag to every presenter call.
   */
  private static final String TAG = CreateGroupFistFragment.class.getName();
  /**
   * Request codes that let onActivityResult tell a gallery pick from a camera shot.
   */
  private static final int SELECT_PIC_BY_PICK_PHOTO = 198;
  private static final int CAMERA_REQUEST_CODE = 199;

  public static final String IMAGE_FILE_NAME = "group.jpg";
  public static final String RETURN_IMAGE_FILE_NAME = "re_group.jpg";

  /**
   * The camera writes its full-size photo here; showSelectPic builds the same path for
   * EXTRA_OUTPUT.
   */
  File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);

  /**
   * Holds the scaled copy that is both uploaded and shown in fengmianTupian; it is deleted before
   * each rewrite.
   */
  File outFile = new File(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME);

  @InjectView(R.id.fengmian_tupian)
  public ImageView fengmianTupian;
  @InjectView(R.id.del_feng_mian)
  public ImageView delFengMianBtn;
  @InjectView(R.id.fengmian)
  public View fengmian;
  @InjectView(R.id.addGroupImg)
  public View addGroupImg;
  @InjectView(R.id.groupNameEdittext)
  public EditText groupNameEditText;
  @InjectView(R.id.selectType)
  public TextView selectType;
  /**
   * Stays null until the type-list result arrives; the picker's index is used directly into this
   * list.
   */
  private List<GroupTypeBean.DataBean> types;
  private String typeID;
  /**
   * Empty or null means no cover is set; it is filled by a successful upload and cleared by the
   * delete button.
   */
  private String thumbID;
  private String thumbUrl;
  private String groupName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched up front so the list is usually ready before the user taps selectType.
    getPresenter().getGroupType(TAG);
    MyActivityStackManager.getInstance().addActivity("group", getActivity());
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_create_group_first, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @OnClick({R.id.back, R.id.del_feng_mian, R.id.nextStep, R.id.addGroupImg, R.id.selectType})
  public void butterKnifeOnClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        getActivity().finish();
        break;
      case R.id.del_feng_mian:
        // Restores the placeholder and empties thumbID, so validUserInput rejects nextStep until
        // another upload succeeds.
        fengmianTupian.setImageResource(R.drawable.default_info);
        thumbID = "";
        delFengMianBtn.setVisibility(View.GONE);
        fengmian.setVisibility(View.GONE);
        addGroupImg.setVisibility(View.VISIBLE);
        break;
      case R.id.nextStep:
        if (validUserInput()) {
          Bundle bundle = new Bundle();
          // fragmentName tells the container activity which fragment to show; the remaining keys
          // carry this step's values to the next step.
          bundle.putString("fragmentName", CreateGroupSecondFragment.class.getName());
          bundle.putString("thumbID", thumbID);
          bundle.putString("thumbUrl", thumbUrl);
          bundle.putString("groupName", groupName);
          bundle.putString("groupTypeID", typeID);
          FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
        }
        break;
      case R.id.addGroupImg:
        showSelectPic();
        break;
      case R.id.selectType:
        String[] messageOptList = GroupTypeBean.getDataNames(types);
        // An empty array means the type list never arrived, so the user gets a toast instead of an
        // empty picker.
        if (messageOptList.length == 0) {
          Toast.makeText(getActivity(), "获取群组分类失败，请返回重试", Toast.LENGTH_SHORT).show();
        } else {
          ListPickerDialog dialog = new ListPickerDialog();
          dialog.show(messageOptList, getChildFragmentManager(),
              (dialog1, which) -> {
                // A negative index is ignored, leaving the previous type selected.
                if (which >= 0) {
                  GroupTypeBean.DataBean type = types.get(which);
                  selectType.setText(type.getType_name());
                  typeID = type.getType_id();
                }
              });
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picker and camera results are ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == CAMERA_REQUEST_CODE) { // 拍照返回
        showHUD();
        // The old scaled file is removed first, then the source is scaled to 200×200 into outFile
        // and uploaded with type "2".
        outFile.delete();
        SimpleImageScaledDown.decodeSampledBitmapFromResource(tempFile.getPath(),
            outFile.toString(), 200, 200);
        getPresenter().uploadImage("2", outFile, TAG);
      } else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {// 读取相册图片结果
        if (data != null && data.getData() != null) {
          Uri photoUri = data.getData();

          String[] pojo = {MediaStore.Images.Media.DATA};
          // Resolves the content URI to a file path through the DATA column; managedQuery leaves
          // the cursor to the activity, so it is not closed here.
          Cursor cursor = getActivity().managedQuery(photoUri, pojo, null, null, null);
          String picPath = null;
          if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
            cursor.moveToFirst();
            picPath = cursor.getString(columnIndex);
          }
          // Only .png and .jpg pass, in all-lower or all-upper case; for example ".Jpg" or ".jpeg"
          // goes to the error toast.
          if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath
              .endsWith(".jpg") || picPath.endsWith(".JPG"))) {
            showHUD();
            outFile.delete();
            SimpleImageScaledDown.decodeSampledBitmapFromResource(picPath, outFile.toString(), 200,
                200);
            getPresenter().uploadImage("2", outFile, TAG);
          } else {
            Toast.makeText(getActivity(), "选择图片文件不正确", Toast.LENGTH_SHORT).show();
          }
        } else {
          // A result without a URI is only logged; the user sees nothing.
          Log.e(TAG, "选取图片出错");
        }
      }
    }
  }

  private void showSelectPic() {
    new AlertDialog.Builder(getActivity()).setTitle("封面")
        .setItems(new String[]{"拍摄照片", "相册选取"}, (dialog, which) ->
        {
          // The item index matches the array order: 0 is the camera, 1 is the gallery.
          switch (which) {
            case 0:
              Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
              // 判断存储卡是否可以用，可用进行存储
              if (FileUtils.isSDIsMounted()) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        IMAGE_FILE_NAME)));
                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
              } else {
                Toast.makeText(getActivity(), "存储卡不可写，拍照失败", Toast.LENGTH_SHORT).show();
              }
              break;
            case 1:
              Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
              startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
              break;
          }
        }).setNegativeButton("取消", (dialog, which) -> {
      dialog.dismiss();
    }).show();
  }

  /**
   * Runs the checks in order and shows the first failure as a toast. The name check also assigns
   * the trimmed text to groupName, which the later checks and the Bundle use. For example, " a "
   * trims to "a", whose length of 1 fails the minimum of two; an 11-character name fails the
   * maximum of ten.
   */
  private boolean validUserInput() {
    boolean valid = false;
    if (TextUtils.isEmpty(thumbID)) {
      Toast.makeText(getActivity(), "请设置群组头像", Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty((groupName = groupNameEditText.getText().toString().trim()))) {
      Toast.makeText(getActivity(), "请设置群组名称", Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(typeID)) {
      Toast.makeText(getActivity(), "请选择群组分类", Toast.LENGTH_SHORT).show();
    } else if (groupName.length() < 2) {
      Toast.makeText(getActivity(), "群组名称至少两个字", Toast.LENGTH_SHORT).show();
    } else if (groupName.length() > 10) {
      Toast.makeText(getActivity(), "群组名称最多十个字", Toast.LENGTH_SHORT).show();
    } else {
      valid = true;
    }
    return valid;
  }

  /**
   * Left empty; progress is shown through showHUD and dismissHUD instead.
   */
  @Override
  public void showProgress() {
  }

  @Override
  public void dismissProgress() {
  }

  @Override
  public void getResult(BaseResult data) {
    // The HUD is closed for every result, whether it is an upload or a type list.
    dismissHUD();
    if (data != null && isSuccess(data.getErrorcode())) {
      try {
        if (data instanceof UpMultiImageResult) {
          UpMultiImageResult.DataBean result = ((UpMultiImageResult) data).getData();
          thumbID = result.getThumb_id();
          thumbUrl = result.getThumb_url();
          // 显示图片
          fengmianTupian.setVisibility(View.VISIBLE);
          delFengMianBtn.setVisibility(View.VISIBLE);
          fengmian.setVisibility(View.VISIBLE);
          addGroupImg.setVisibility(View.GONE);

          // The signature uses the file's modification time; the path never changes, so without it
          // Glide could show a cached older image.
          Glide.with(this).load(outFile)
              .signature(new StringSignature("" + outFile.lastModified()))
              .into(fengmianTupian);


        } else if (data instanceof GroupTypeBean) {
          GroupTypeBean typeBean = (GroupTypeBean) data;
          types = typeBean.getData();
        }
      } catch (Exception e) {
        // Any exception while applying a result is only printed, leaving the fields as they were.
        e.printStackTrace();
      }
    } else {
      // On failure, the server's error text is shown; a null result gives an empty toast.
      Toast.makeText(getActivity(), "" + (data != null ? data.getError() : ""), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showError(String msg) {
    // Closes the HUD that onActivityResult opened before the upload, so a failed request does not
    // leave it showing.
    dismissHUD();
    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
  }

}
