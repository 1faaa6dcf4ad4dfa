/*
 * Lets a signed-in user post a comment, with up to three photos, on one post identified by the id
 * and type given to newInstance. Tapping send checks the login, the allow flag, the trimmed text
 * and the ids, then shows a HUD. It then either posts the text alone or first scales the chosen
 * photos on a background thread and uploads them through the presenter. getResult tells the
 * replies apart by type: an upload result triggers the comment send with its thumb id, and any
 * other result ends the flow. The HUD stays up across both steps and is dismissed on any failure
 * or on the final result.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.DongTaiCommentPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

//评论动态
@RequiresPresenter(DongTaiCommentPresenter.class)
public class DongTaiComment extends BasePresentFragment<DongTaiCommentPresenter> implements BaseView<BaseResult> {
    private static final String TAG = DongTaiComment.class.getSimpleName();
    /**
     * Request code that onActivityResult matches before it accepts picker results.
     */
    private static final int PHOTO_PICKER = 10001;
    @InjectView(R.id.userImgs)
    public GridView userImgs;
    @InjectView(R.id.commentContent)
    public EditText commentContent;
    /**
     * Trimmed text cached by invalidInput and read later by sendComment. Because the send may come
     * after the upload finishes, it uses the text as it was when send was tapped.
     */
    private String commentContentTxt;
    /**
     * Holds the selected photo paths; its count drives the three-photo cap and decides whether an
     * upload comes first.
     */
    private MyPhotoShowAdapter showAdapter = new MyPhotoShowAdapter();
    private String dynamic_id;//评论的是哪个动态？
    private String d_type;//评论动态的类型
    /**
     * 0 makes send show a toast and stop; any other value lets it through.
     */
    private int allowReply;//本条动态是否允许评论：0不允许，1允许

    /**
     * onCreate reads these arguments back. If the fragment is created another way, getArguments is
     * null and onCreate fails.
     */
    public static DongTaiComment newInstance(String dynamic_id, String d_type, int allow_reply) {
        DongTaiComment frag = new DongTaiComment();
        Bundle args = new Bundle();
        args.putString("dynamic_id", dynamic_id);
        args.putString("d_type", d_type);
        args.putInt("allow_reply", allow_reply);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        dynamic_id = args.getString("dynamic_id");
        d_type = args.getString("d_type");
        allowReply = args.getInt("allow_reply");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dongtai_comment, container, false);
        ButterKnife.inject(this, view);
        userImgs.setAdapter(showAdapter);
        return view;
    }

    @OnClick({R.id.showSelectBtn, R.id.sendComment})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.showSelectBtn:
                // At three photos the picker is not opened. Otherwise it may pick only the
                // remaining slots: with one photo chosen, it allows 3 - 1 = 2 more.
                if (showAdapter.getCount() == 3) {
                    Toast.makeText(getActivity(), "最多选择三张", Toast.LENGTH_SHORT).show();
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                    intent.setPhotoCount(3 - showAdapter.getCount());
                    intent.setShowCamera(true);
                    startActivityForResult(intent, PHOTO_PICKER);
                }
                break;
            case R.id.sendComment:
                // Without a login the user is sent to the login screen and nothing is posted.
                if (ValidLoginUtils.isUserLogin(getActivity())) {
                    if (allowReply == 0) {
                        showToast("不允许评论");
                        return;
                    }
                    // invalidInput returns true when the trimmed text is non-empty, and it also
                    // stores that text for the later send.
                    if (!invalidInput()) {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // setReplayUser can replace the ids after creation, so they are checked here
                    // at send time.
                    if (TextUtils.isEmpty(dynamic_id) || TextUtils.isEmpty(d_type)) {
                        showToast("请刷新再试");
                        return;
                    }
                    showHUD();
                    // With photos, the comment is sent only after the upload reply arrives in
                    // getResult. Without photos, it goes out at once with an empty thumb id.
                    if (showAdapter.getCount() > 0) {
                        sendImgs();
                    } else {
                        sendComment(null);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                }
                break;
            default:
                break;
        }
    }

    private void sendImgs() {
        // The cache dir and a copy of the paths are taken on the main thread, so later changes to
        // the adapter list cannot affect the background loop.
        final File cacheDir = getActivity().getCacheDir();
        final List<String> selected = new ArrayList<>(showAdapter.getItems());
        new AsyncTask<Void, Void, File[]>() {
            @Override
            protected void onPostExecute(File[] photoFile) {
                super.onPostExecute(photoFile);
                // Any photo that failed to scale aborts the whole send with a toast before
                // anything is uploaded.
                for (File f : photoFile) {
                    if (f == null) {
                        Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        dismissHUD();
                        return;
                    }
                }
                getPresenter().upLoadImage("2", photoFile, TAG);
            }

            @Override
            protected File[] doInBackground(Void... params) {
                List<String> items = selected;
                // Slots line up with the selected paths by index; a slot is null when no scaled
                // file appeared.
                File[] result = new File[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    // The scaled copy goes to the app cache dir under its index and file name, with
                    // an 800x800 requested bound.
                    File outFile = new File(cacheDir, i + "_" + new File(items.get(i)).getName());
                    // Deleting first keeps a file left over from an earlier send from passing the
                    // exists check below.
                    outFile.delete();
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(items.get(i), outFile.toString(), 800, 800);
                    result[i] = outFile.exists() ? outFile : null;
                }
                return result;
            }
        }.execute();
    }

    private void sendComment(@Nullable String thumb_id) {
        // A null or empty thumb id is sent as an empty string.
        getPresenter().sendComment(TAG, dynamic_id, d_type, commentContentTxt, TextUtils.isEmpty(thumb_id) ? "" : thumb_id);
    }

    private boolean invalidInput() {
        // Whitespace-only input trims to empty and counts as no content.
        commentContentTxt = commentContent.getText().toString().trim();
        if (MyTextUtils.isEmpty(commentContentTxt)) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_PICKER) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // New picks are appended to the photos already shown rather than replacing them.
                showAdapter.addItems(photos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(BaseResult data) {
        if (data instanceof UpLoadeImageResult) {
            if (data.getErrorcode() == 1) {//上传图片成功，以返回的图片id作为评论的图片id
                UpLoadeImageResult result = (UpLoadeImageResult) data;
                // The HUD is not dismissed here, so it stays up through the comment send that
                // follows.
                sendComment(result.data.thumb_id);
            } else {
                Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
                dismissHUD();
            }
        } else {//评论结果
            // On success the images and text are cleared. The hosting activity is then notified if
            // it implements SendCommentSuccessListener, so it can refresh.
            if (data.getErrorcode() == 1) {
                showAdapter.clear();
                commentContent.setText("");
                if (getActivity() instanceof SendCommentSuccessListener) {
                    SendCommentSuccessListener refreshListener = (SendCommentSuccessListener) getActivity();
                    refreshListener.onSendSuccess();
                }
            }
            // The server's message is shown whether the comment succeeded or not.
            Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
            dismissHUD();
        }
    }

    /**
     * Retargets the form to another post and changes the hint. commentContent is only set once
     * onCreateView has injected the views, so call this after the view exists.
     */
    public void setReplayUser(String main_id, String main_type, String hint) {
        dynamic_id = main_id;
        d_type = main_type;
        commentContent.setHint(hint);
    }

    @Override
    public void showError(String error) {
        // Errors only drop the HUD; no message is shown.
        dismissHUD();
    }

    public void setAllowReply(int allowReply) {
        this.allowReply = allowReply;
    }

    private class ViewHolder {
        ImageView img;
        ImageView delImg;
    }

    class MyPhotoShowAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<>(3);

        /**
         * Returns the live list, not a copy, which is why sendImgs copies it before going to the
         * background.
         */
        public List<String> getItems() {
            return items;
        }

        void setItems(List<String> datas) {
            items.clear();
            items.addAll(datas);
            this.notifyDataSetChanged();
        }

        void addItems(List<String> datas) {
            items.addAll(datas);
            this.notifyDataSetChanged();
        }

        void removeItem(int pos) {
            items.remove(pos);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through the holder kept in the tag, so the image and the delete
            // listener are set again for every position.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_img, null, false);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.thumbImg);
                holder.delImg = (ImageView) convertView.findViewById(R.id.delImgBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(getActivity()).load(getItem(position)).into(holder.img);
            // The listener captures this position and replaces any listener left on a reused row.
            holder.delImg.setOnClickListener(view -> removeItem(position));
            return convertView;
        }

        public void clear() {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Optional callback for the host activity, found by an instanceof check after a successful
     * comment.
     */
    public interface SendCommentSuccessListener {//发表评论成功的监听器，可以刷新页面
        void onSendSuccess();
    }
}
