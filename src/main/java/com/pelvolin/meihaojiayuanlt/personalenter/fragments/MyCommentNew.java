/*
 * Composes a comment from text plus up to three picked photos. A send tap checks login, the reply
 * flag, non-empty text and the target ids. It then either posts the comment directly, or first
 * compresses the photos on a background thread and uploads them through the presenter. When
 * getResult sees a successful upload, it posts the comment with the returned thumb id. The trimmed
 * text is stored during validation and reused after that round trip, and getResult ends both paths
 * by dismissing the progress HUD.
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
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MyCommentNewPresenter;
import com.pelvolin.meihaojiayuanlt.utils.CommonUtil;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.SimpleImageScaledDown;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyCommentNewPresenter.class)
public class MyCommentNew extends BasePresentFragment<MyCommentNewPresenter> implements BaseView<BaseResult> {
    private static final String TAG = MyCommentNew.class.getSimpleName();
    /**
     * Request code that onActivityResult checks before reading the picker's selected photos.
     */
    private static final int PHOTO_PICKER = 10001;
    private String main_id, main_type;
    @InjectView(R.id.userImgs)
    public GridView userImgs;
    @InjectView(R.id.commentContent)
    public EditText commentContent;
    /**
     * Holds the selected photo paths; its count drives the three-photo limit and whether a send
     * uploads images first.
     */
    private MyPhotoShowAdapter showAdapter = new MyPhotoShowAdapter();
    private String commentContentTxt;
    /**
     * Zero blocks sending. It is read from the arguments in onCreate and can later be replaced
     * through setAllowReply.
     */
    private int allowReply;

    /**
     * Stores the ids and reply flag as fragment arguments, which onCreate reads back, so they come
     * back when the fragment is recreated.
     */
    public static MyCommentNew newInstance(String main_id, String main_type, int allow_reply) {
        MyCommentNew frag = new MyCommentNew();
        Bundle args = new Bundle();
        args.putString("main_id", main_id);
        args.putString("main_type", main_type);
        args.putInt("allow_reply", allow_reply);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        main_id = args.getString("main_id");
        main_type = args.getString("main_type");
        allowReply = args.getInt("allow_reply");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mycomment, container, false);
        ButterKnife.inject(this, view);
        // Must follow injection, since userImgs is null until ButterKnife binds it.
        userImgs.setAdapter(showAdapter);
        return view;
    }

    @OnClick({R.id.showSelectBtn, R.id.sendComment})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.showSelectBtn:
                //最多选择3张
                if (showAdapter.getCount() == 3) {
                    Toast.makeText(getActivity(), "最多选择三张", Toast.LENGTH_SHORT).show();
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // Asks only for the remaining slots; for example, with one photo already chosen
                // the picker allows two more.
                intent.setPhotoCount(3 - showAdapter.getCount());
                intent.setShowCamera(true);
                startActivityForResult(intent, PHOTO_PICKER);
                break;
            case R.id.sendComment:
                //检查登录
                if (ValidLoginUtils.isUserLogin(getActivity())) {
                    if (allowReply == 0) {
                        showToast("抱歉！非提问本人不能提问");
                        return;
                    }
                    // True when the trimmed text is non-empty; the call also stores that text for
                    // sendComment.
                    if (invalidInput()) {
                        if (TextUtils.isEmpty(main_id) || TextUtils.isEmpty(main_type)) {
                            showToast("请刷新再试");
                            return;
                        }
                        // The HUD stays up across the async upload. It is dismissed by
                        // onPostExecute on a failed compression, by getResult, or by showError.
                        showHUD();
                        CommonUtil.toggleSoftKeyBoard(commentContent, false);
                        if (showAdapter.getCount() > 0) {
                            sendImgs();
                        } else {
                            sendComment(null);
                        }
                    } else {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                }
                break;
        }
    }

    private void sendImgs() {
        // Copied on the UI thread so the background work sees a fixed list even if photos are
        // removed meanwhile.
        final List<String> selected = new ArrayList<>(showAdapter.getItems());
        final File cacheDir = getActivity().getCacheDir();
        AsyncTask<Void, Void, File[]> task = new AsyncTask<Void, Void, File[]>() {
            @Override
            protected void onPostExecute(File[] photoFile) {
                super.onPostExecute(photoFile);
                // One missing compressed file aborts the whole send, so a comment is never posted
                // with only some of its images.
                for (File f : photoFile) {
                    if (f == null) {
                        Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        dismissHUD();
                        return;
                    }
                }
                //最大三张压缩的图片
                getPresenter().upLoadImage("2", photoFile, TAG);
            }

            @Override
            protected File[] doInBackground(Void... params) {
                List<String> items = selected;
                // Keeps input order: index i holds the compressed copy of photo i, or null if it
                // failed.
                File[] result = new File[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    // Each compressed copy goes to the cache dir under its index and file name.
                    File outFile = new File(cacheDir, i + "_" + new File(items.get(i)).getName());
                    // Deleting first makes the exists check below reflect this run's output rather
                    // than a file left by an earlier send.
                    outFile.delete();
                    // Scales toward 800 by 800. A failure is detected only by the output file
                    // being absent.
                    SimpleImageScaledDown.decodeSampledBitmapFromResource(items.get(i), outFile.toString(), 800, 800);
                    result[i] = outFile.exists() ? outFile : null;
                }
                return result;
            }
        };
        task.execute();
    }

    private void sendComment(@Nullable String thumb_id) {
        // A null or empty thumb id is sent as an empty string, meaning the comment has no images.
        getPresenter().sendComment(TAG, main_id, main_type, commentContentTxt, TextUtils.isEmpty(thumb_id) ? "" : thumb_id);
    }

    private boolean invalidInput() {
        // Trimmed so that text made only of whitespace counts as empty.
        commentContentTxt = commentContent.getText().toString().trim();
        return !MyTextUtils.isEmpty(commentContentTxt);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_PICKER) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Picked paths are appended to earlier selections rather than replacing them.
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
            // Error code 1 marks success. The thumb id then chains into the comment post, and the
            // HUD stays up until that post's result arrives.
            if (data.getErrorcode() == 1) {
                UpLoadeImageResult result = (UpLoadeImageResult) data;
                sendComment(result.data.thumb_id);
            } else {
                Toast.makeText(getActivity(), data.getError() + "", Toast.LENGTH_SHORT).show();
                dismissHUD();
            }
        } else {
            // On a successful post, the photos and text are cleared and the host activity is
            // notified if it implements the listener. In every case the server's message is shown
            // and the HUD dismissed.
            if (data.getErrorcode() == 1) {
                showAdapter.clear();
                commentContent.setText("");
                if (getActivity() instanceof SendCommentSuccessListener) {
                    SendCommentSuccessListener refreshListener = (SendCommentSuccessListener) getActivity();
                    refreshListener.onSendSuccess();
                }
            }
            Toast.makeText(getActivity(), data.getError() + "", Toast.LENGTH_SHORT).show();
            dismissHUD();
        }

    }

    /**
     * Retargets the next send to another item and changes the hint. It must run after
     * onCreateView, because commentContent is only bound there.
     */
    public void setReplayUser(String main_id, String main_type, String hint) {
        this.main_id = main_id;
        this.main_type = main_type;
        commentContent.setHint(hint);
    }

    @Override
    public void showError(String error) {
        dismissHUD();
    }

    public void setAllowReply(int allowReply) {
        this.allowReply = allowReply;
    }

    class MyPhotoShowAdapter extends BaseAdapter {
        /**
         * The capacity is only a hint; the three-photo limit is enforced in the picker click
         * handler.
         */
        private List<String> items = new ArrayList<String>(3);

        public List<String> getItems() {
            return items;
        }

        void setItems(List<String> datas) {
            this.items.clear();
            this.items.addAll(datas);
            this.notifyDataSetChanged();
        }

        void addItems(List<String> datas) {
            this.items.addAll(datas);
            this.notifyDataSetChanged();
        }

        /**
         * Removes by index, so later photos shift down one position and the grid is redrawn.
         */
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
            // Uses the position as the id, so ids change after a removal.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row's holder to skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_img, null, false);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.thumbImg);
                holder.delImg = (ImageView) convertView.findViewById(R.id.delImgBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(getActivity()).load(getItem(position)).dontAnimate().into(holder.img);
            // The listener is rebound on every bind, because a recycled view would otherwise still
            // delete the position of its earlier row.
            holder.delImg.setOnClickListener(v -> removeItem(position));
            return convertView;
        }

        public void clear() {
            items.clear();
            this.notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        ImageView img, delImg;
    }

    /**
     * Host activities implement this to refresh after a comment is posted successfully.
     */
    public interface SendCommentSuccessListener {
        void onSendSuccess();

    }
}
