/*
 * A comment form fragment that lets the user attach up to three photos and then post text to a
 * question, either as a comment or as an appended comment. newInstance stores the ids in the
 * fragment arguments, and onCreate copies them into fields. Pressing send checks login,
 * permission, text and ids, then shows the HUD. If photos are attached, scaled copies are written
 * in the background and uploaded through the presenter first, and the returned thumb_id is passed
 * to sendComment. The presenter hands every result back through getResult, which chains the next
 * step or ends the flow by dismissing the HUD.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.AppendComment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.SendAnswerResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MyCommentPresenter;
import com.pelvolin.meihaojiayuanlt.utils.CommonUtil;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyCommentPresenter.class)
public class MyComment extends BasePresentFragment<MyCommentPresenter> implements BaseView<BaseResult> {

    /**
     * 我的评论
     */
    private static final String TAG = MyComment.class.getSimpleName();

    /**
     * The values go into the argument Bundle so they survive fragment recreation. An allow_reply
     * of 0 later blocks sending.
     */
    public static MyComment newInstance(String lectruer_id, String groupID, String user_id, String question_id, int allow_reply) {
        MyComment frag = new MyComment();
        Bundle args = new Bundle();
        args.putString("lectruer_id", lectruer_id);
        args.putString("groupID", groupID);
        args.putString("user_id", user_id);
        args.putString("question_id", question_id);
        args.putInt("allow_reply", allow_reply);
        frag.setArguments(args);
        return frag;
    }

    private String lectruer_id;
    private String groupID;
    private String user_id;
    private String question_id;
    private int allowReply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments() has no
        // Bundle to read.
        Bundle args = getArguments();
        lectruer_id = args.getString("lectruer_id");
        groupID = args.getString("groupID");
        user_id = args.getString("user_id");
        question_id = args.getString("question_id");
        allowReply = args.getInt("allow_reply");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mycomment, container, false);
        ButterKnife.inject(this, view);
        // The adapter can only be attached after inject, because userImgs is null until then.
        userImgs.setAdapter(showAdapter);
        return view;
    }

    /**
     * 选择图片标记
     */
    private static final int PHOTO_PICKER = 10001;
    @InjectView(R.id.userImgs)
    public GridView userImgs;
    @InjectView(R.id.commentContent)
    public TextView commentContent;

    /**
     * Created with the fragment, not the view, so selected paths outlive a view rebuild.
     */
    private MyPhotoShowAdapter showAdapter = new MyPhotoShowAdapter();

    /**
     * 图片本地路径
     */
    class MyPhotoShowAdapter extends BaseAdapter {

        /**
         * The initial capacity does not cap the list; the three-photo limit is enforced in
         * butterKnifeOnClick.
         */
        private List<String> items = new ArrayList<>(3);

        private MyPhotoShowAdapter() {
        }

        public List<String> getItems() {
            return items;
        }

        void setItems(List<String> datas) {
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
        }

        void addItems(List<String> datas) {
            items.addAll(datas);
            notifyDataSetChanged();
        }

        void removeItem(int pos) {
            items.remove(pos);
            notifyDataSetChanged();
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

        /**
         * Uses the ViewHolder pattern: a recycled convertView keeps its holder in its tag, so the
         * child views are looked up only once.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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
            // The listener is set again on every bind because a recycled row would otherwise keep
            // the position from its previous use.
            holder.delImg.setOnClickListener(v -> removeItem(position));
            return convertView;
        }

        private class ViewHolder {
            ImageView img;
            ImageView delImg;
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @OnClick({R.id.showSelectBtn, R.id.sendComment})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.showSelectBtn:
                // Opens the picker only for the remaining slots. For example, with 1 photo already
                // chosen, the picker allows 3 - 1 = 2 more.
                if (showAdapter.getCount() == 3) {
                    Toast.makeText(getActivity(), "最多选择三张", Toast.LENGTH_SHORT).show();
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                intent.setPhotoCount(3 - showAdapter.getCount());
                intent.setShowCamera(true);
                startActivityForResult(intent, PHOTO_PICKER);
                break;
            case R.id.sendComment:
                // A user who is not logged in is sent to the login screen, and nothing is posted.
                if (ValidLoginUtils.isUserLogin(getActivity())) {
                    if (allowReply == 0) {
                        showToast("抱歉！非提问本人不能提问");
                        return;
                    }
                    // Returns true when the text is non-empty. It also stores the trimmed text in
                    // commentContentTxt, which sendComment reads, so it must run before either
                    // send path.
                    if (!invalidInput()) {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(question_id)) {
                        showToast("请刷新再试");
                        return;
                    }

                    // From here on, every end of the flow (upload failure, error result, final
                    // result, showError) calls dismissHUD.
                    showHUD();
                    CommonUtil.toggleSoftKeyBoard(commentContent, false);

                    // With photos attached, the comment is sent only later, from getResult, once
                    // the upload returns a thumb_id.
                    if (showAdapter.getCount() > 0) {
                        sendImgs();
                    } else {
                        sendComment(null);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void sendImgs() {
        final File cacheDir = getActivity().getCacheDir();
        // The paths are copied on the main thread, so removing a photo during the upload does not
        // change what the background task reads.
        final List<String> selected = new ArrayList<>(showAdapter.getItems());
        new AsyncTask<Void, Void, File[]>() {

            @Override
            protected void onPostExecute(File[] photoFile) {
                super.onPostExecute(photoFile);

                // Any null entry means scaling failed for that photo, so the whole send is
                // abandoned rather than uploading only some photos.
                for (File f : photoFile) {
                    if (f == null) {
                        Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        dismissHUD();
                        return;
                    }
                }

                // The result comes back through getResult as an UpLoadeImageResult.
                getPresenter().upLoadImage("2", photoFile, TAG);
            }

            @Override
            protected File[] doInBackground(Void... params) {
                List<String> items = selected;
                File[] result = new File[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    // Each scaled copy goes into the cache directory under its index and file name.
                    // The upload sends these copies, not the originals.
                    File outFile = new File(cacheDir, i + "_" + new File(items.get(i)).getName());
                    // Removes any file left by an earlier send with the same index and name.
                    // Without this, the exists() check below could report success for a stale
                    // copy.
                    outFile.delete();
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(items.get(i), outFile.toString(), 800, 800);
                    // A missing output file is recorded as null, which onPostExecute treats as a
                    // failure.
                    result[i] = outFile.exists() ? outFile : null;
                }
                return result;
            }
        }.execute();
    }

    /**
     * 发送评论
     */
    private void sendComment(@Nullable String thumb_id) {

        // A groupID of "2" posts under user_id through sendComment; any other value appends under
        // lectruer_id. A null or empty thumb_id is sent as an empty string.
        if ("2".equals(groupID)) {
            getPresenter().sendComment(TAG, user_id
                    , question_id, commentContentTxt, TextUtils.isEmpty(thumb_id) ? "" : thumb_id);
        } else {
            getPresenter().appendComment(TAG, lectruer_id, question_id, commentContentTxt, TextUtils.isEmpty(thumb_id) ? "" : thumb_id);
        }
    }

    private String commentContentTxt;

    private boolean invalidInput() {
        commentContentTxt = commentContent.getText().toString().trim();
        return !MyTextUtils.isEmpty(commentContentTxt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker or a different request code leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_PICKER) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Appends rather than replaces, so photos from several picker rounds add up. The
                // slot count passed to the picker keeps the total at three.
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
        //处理回馈数据
        if (data instanceof UpLoadeImageResult) {
            // An error code of 1 means the upload succeeded. The HUD stays visible while the
            // comment request runs with the new thumb_id.
            if (data.getErrorcode() == 1) {
                UpLoadeImageResult result = (UpLoadeImageResult) data;
                sendComment(result.data.thumb_id);
            } else {
                Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
                dismissHUD();
            }
        } else if (data instanceof SendAnswerResult) {
            SendAnswerResult result = (SendAnswerResult) data;
            // On success, the photos and text are cleared and a host activity that implements
            // SendCommentSuccessListener is told to refresh. The server message is shown as a
            // toast whether or not the request succeeded.
            if (data.getErrorcode() == 1) {
                showAdapter.clear();
                commentContent.setText("");
                if (getActivity() instanceof SendCommentSuccessListener) {
                    SendCommentSuccessListener refreshListener = (SendCommentSuccessListener) getActivity();
                    refreshListener.onSendSuccess();
                }
            }
            Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
            dismissHUD();
        } else if (data instanceof AppendComment) {
            if (data.getErrorcode() == 1) {
                showAdapter.clear();
                commentContent.setText("");
                if (getActivity() instanceof SendCommentSuccessListener) {
                    SendCommentSuccessListener refreshListener = (SendCommentSuccessListener) getActivity();
                    refreshListener.onSendSuccess();
                }
            }
            Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
            dismissHUD();
        } else {
            // Any other result type only ends the flow by hiding the HUD.
            dismissHUD();
        }
    }

    @Override
    public void showError(String error) {
        // Hides the HUD so a failed request does not leave the form blocked.
        dismissHUD();
    }

    /**
     * 可以评论刷新
     */
    public interface SendCommentSuccessListener {
        void onSendSuccess();
    }

    /**
     * Lets the host change the permission after creation. A call made before onCreate is
     * overwritten by the argument value.
     */
    public void setAllowReply(int allowReply) {
        this.allowReply = allowReply;
    }
}
