/*
 * Shows one feed post, identified by the "dynamicID" intent extra, with its author, text, media,
 * praise count and a paged comment list, and lets the user praise it, delete or report it, and
 * open its video. Requests go through the attached DongTaiPresenter, and replies come back through
 * getResult or showError, which branch on the bean type. The fields page and loadingMore are
 * shared by the pull-to-refresh listener, onSendSuccess and both callbacks: page 1 replaces the
 * comments, higher pages append, and a failed pull-up rolls page back. Each successful detail
 * result re-adds the comment-input fragment into replyLayout, and that fragment calls
 * onSendSuccess to reload.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.DongTaiBean;
import com.pelvolin.meihaojiayuanlt.bean.DongTaiDelBean;
import com.pelvolin.meihaojiayuanlt.bean.DynamicUpBean;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.DongTaiAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ShareListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.DongTaiComment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ReportFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.DongTaiPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.DongTaiView;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a DongTaiPresenter for this activity through this annotation, and getPresenter()
 * returns that instance.
 */
@RequiresPresenter(DongTaiPresenter.class)
public class DongTaiActivity extends BasePresentActivity<DongTaiPresenter>
        implements DongTaiView,DongTaiComment.SendCommentSuccessListener{

    @InjectView(R.id.header)
    XHeader header;
    @InjectView(R.id.question_image)
    CircleImageView questionImage;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.type)
    TextView type;
    @InjectView(R.id.imagegridview)
    NineGridView imagegridview;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.discuss)
    TextView discuss;
    @InjectView(R.id.praise)
    TextView praise;
    @InjectView(R.id.reply)
    TextView reply;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.scrollView)
    PullToRefreshScrollView scrollView;

    @InjectView(R.id.replyLayout)
    ViewGroup replyLayout;
    @InjectView(R.id.questionLayout)
    View questionLayout;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.replylist)
    MyListView replylist;
    @InjectView(R.id.video_pic)
    ImageView videoPic;
    @InjectView(R.id.layout)
    RelativeLayout layout;
    @InjectView(R.id.playImageView)
    ImageView playImageView;
    @InjectView(R.id.playlayout)
    RelativeLayout playlayout;
    @InjectView(R.id.shareList)
    ListView shareList;

    /**
     * Fragment tag used both when processResult replaces the comment fragment and when
     * getCommentCompent looks it up.
     */
    private static final String COMMENT_COMPENT = "comment_compent";

    private ShareListAdapter shareListAdapter;
    private String expertDetailContent;
    private static final int REPORT_CODE = 2232;
    /**
     * The full class name is the request tag for detail loads, while TAG, the simple name, is used
     * for praise and delete requests.
     */
    private String tag = DongTaiActivity.class.getName();
    private String dynamicID = "";
    /**
     * One-based comment page sent to the server as a string. Page 1 replaces the adapter's data
     * and any higher page appends to it.
     */
    private int page = 1;
    /**
     * True while a pull-up request for the next page is outstanding.
     */
    private boolean loadingMore = false;
    /**
     * Set only by loadimage for a type "2" post that has at least one thumb entry; until then the
     * video click shows an invalid-video toast.
     */
    private String videoUrl;
    public int postion;
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private static final String TAG = DongTaiActivity.class.getSimpleName();
    private DongTaiAdapter adapter;
    /**
     * Backing list handed to DongTaiAdapter at creation; processResult changes the shown comments
     * through setdata and addData.
     */
    private List<DongTaiBean.DataBean.CommontBean> dongtaiBean = new ArrayList<>();

    /**
     * loadimage clears and refills this list and then notifies shareListAdapter, which was built
     * on it.
     */
    private List<DongTaiBean.DataBean.DynamicBean.ShareListBean> shareDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tai);
        ButterKnife.inject(this);
        dynamicID = getIntent().getStringExtra("dynamicID");
        header.setTitle("动态详情");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both adapters are attached before the first request so any result has a list to fill.
        shareListAdapter = new ShareListAdapter(this,shareDatas);
        shareList.setAdapter(shareListAdapter);
        adapter = new DongTaiAdapter(dongtaiBean, this);
        replylist.setAdapter(adapter);

        // Commenting requires a logged-in user
        replyLayout.setOnTouchListener((v, event) -> {
            // Returning true consumes the touch so the comment fragment never receives it while
            // logged out; returning false passes it through.
            if (!ValidLoginUtils.isUserLogin(this)) {
                startActivity(new Intent(this, LoginAct.class));
                return true;
            }
            return false;
        });
        // With no post id no request is sent, so the screen stays empty and the HUD is never
        // shown.
        if (!TextUtils.isEmpty(dynamicID)) {
            showHUD();
            getPresenter().getDongTaiDetail(tag, dynamicID, page + "");
        }
        scrollView.setOnRefreshListener(listener);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Returns null until processResult has added the fragment under COMMENT_COMPENT.
     */
    private DongTaiComment getCommentCompent() {
        return (DongTaiComment) getSupportFragmentManager().findFragmentByTag(COMMENT_COMPENT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private PullToRefreshBase.OnRefreshListener2<ScrollView> listener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            if (!TextUtils.isEmpty(dynamicID)) {
                // Clearing loadingMore here keeps a failed reload from decrementing page.
                page = 1;
                loadingMore = false;
                getPresenter().getDongTaiDetail(tag, dynamicID, page + "");
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            if (!TextUtils.isEmpty(dynamicID)) {
                // page is advanced before the request is sent and rolled back on failure; for
                // example a pull-up from page 3 asks for 4, and a failure sets page back to 3 so
                // the next pull-up retries page 4.
                page++;
                loadingMore = true;
                getPresenter().getDongTaiDetail(tag, dynamicID, page + "");
            }
        }
    };

    @OnClick({R.id.video_pic,R.id.playImageView, R.id.playlayout,
            R.id.praise, R.id.questionLayout})
    public void myOnClick(View v) {
        // The three video views share one case, and praise sends dynamicUp for the current post.
        switch (v.getId()) {

            //点击播放视频
            case R.id.video_pic:
            case R.id.playImageView:
            case R.id.playlayout:
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(this,"无效的视频",Toast.LENGTH_SHORT).show();
                } else{
                    Intent intent = new Intent(this, PlayVideoActiviy.class);
                    intent.putExtra("title", "视频详情");
                    intent.putExtra("file_path", videoUrl);
                    startActivity(intent);
                }
                break;
            //点赞
            case R.id.praise:
                // The HUD stays up until getResult or showError dismisses it.
                showHUD();
                getPresenter().dynamicUp(TAG, dynamicID);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the HUD is showing only hides the HUD and keeps the activity open; the
        // pending request still reports to getResult or showError.
        if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
            dismissHUD();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgress() {

    }


    @Override
    public void dismissProgress() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // The refresh indicator is stopped for every result type, including praise and delete
        // replies.
        scrollView.onRefreshComplete();
        if (data instanceof DongTaiBean) {
            // Rollback applies only to detail results from a pull-up: a page 2 request answered
            // with an error code other than 1 returns page to 1.
            if (data.getErrorcode() != 1 && loadingMore && page > 1) {
                page--;
            }
            loadingMore = false;
        }
        // Error code 1 means success; any other code shows the server's error text.
        if (data.getErrorcode() == 1) {
            if (data instanceof DongTaiBean) {
                processResult((DongTaiBean) data);
            } else if (data instanceof DynamicUpBean) {
                        // The count is read back from the TextView and incremented locally instead
                        // of refetched; for example "4" becomes 5, and status 0 switches to the
                        // praised icon and disables the button.
                        int num = Integer.parseInt(praise.getText().toString());
                        num ++;
                        setPraiseStatus(0,num);
            } else if (data instanceof DongTaiDelBean) {
                Toast.makeText(this,"删除成功！",Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            showToast(data.getError());
        }
    }

    /**
     * Status 1 shows the praise icon and leaves clickability unchanged; any other status shows
     * praiseup and disables clicks, and nothing here re-enables them.
     */
    private void setPraiseStatus(int status,int upNum){
        Drawable drawableup = getResources().getDrawable(R.drawable.praiseup);
        Drawable drawable = getResources().getDrawable(R.drawable.praise);
        if(status == 1){
            praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else{
            praise.setCompoundDrawablesWithIntrinsicBounds(drawableup, null, null, null);
            praise.setClickable(false);
        }
        praise.setText(String.valueOf(upNum));
    }

    private void processResult(DongTaiBean data) {
        DongTaiBean.DataBean.DynamicBean dynamic = data.getData().getDynamic();

        // The logged-in user's stored mobile number is compared with the post's user_mobile to
        // choose between delete and report.
        String userMobile = PreferencesUtil.getInstance(this).getMobile(this);

        //动态的发布人 和手机用户一样 那么就会显示删除  否则显示举报
        if (!TextUtils.isEmpty(userMobile) && userMobile.equals(dynamic.getUser_mobile())){
            header.setRight("删除", v -> {
                showHUD();
                getPresenter().delDongTai(TAG,dynamicID);
            });
        }else {
            header.setRight("举报", v -> {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", ReportFragment.class.getName());
                bundle.putString("dynamicID",dynamicID);
                bundle.putString("d_type",dynamic.getDynamic_type());
                FragmentContainerActivity.openSelfActivity(this, bundle);
            });
        }

        // Status and count come from the server on every detail load, which overwrites any local
        // increment made after a praise.
        setPraiseStatus(dynamic.getDynamic_up_status(),dynamic.getDynamic_up());

        discuss.setText(String.valueOf(dynamic.getDynamic_comment_count()));
        name.setText(MyTextUtils.getNotNullString(dynamic.getUser_name()));

        // Type 3: highlight the content from the first "#" to the end
        if("3".equals(dynamic.getDynamic_type())){

            // A type "3" post with empty content leaves the content view's previous text
            // unchanged.
            if(!TextUtils.isEmpty(dynamic.getDynamic_content())){
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#507daf"));
                // For content "hi #topic", star is 3 and characters 3 through 8 are coloured;
                // without a "#" the text is shown with no span.
                int star = dynamic.getDynamic_content().indexOf("#");
                SpannableString spannable = new SpannableString(dynamic.getDynamic_content());
                if (star >= 0) {
                    spannable.setSpan(span, star, dynamic.getDynamic_content().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                content.setText(spannable);
            }
        }else{
            content.setText(MyTextUtils.getNotNullString(dynamic.getDynamic_content()));
        }
        time.setText(MyTextUtils.getNotNullString(dynamic.getDynamic_addtime()));

        // Concatenating with "" passes the text "null" rather than a null reference when the thumb
        // is missing.
        Glide.with(DongTaiActivity.this).load(dynamic.getUser_thumb() + "").dontAnimate().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(questionImage);

        replyLayout.setVisibility(View.VISIBLE);
        // The fragment is replaced on every successful detail result, pull-up pages included;
        // using the same tag keeps one instance in replyLayout.
        DongTaiComment frag = DongTaiComment.newInstance(dynamicID, dynamic.getDynamic_type(), 1);
        getSupportFragmentManager().beginTransaction().replace(R.id.replyLayout, frag, COMMENT_COMPENT).commit();
        List<DongTaiBean.DataBean.CommontBean> comments = data.getData().getCommont();

        loadimage(dynamic,dynamic.getDynamic_type());
        // An empty later page only shows the no-more-data toast and keeps page as it is, so the
        // next pull-up asks for the following page number.
        if (page == 1) {
            adapter.setdata(comments);
        } else {
            adapter.addData(comments);
            if (comments.size() == 0){
                Toast.makeText(DongTaiActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Type "2" shows the video cover, "1" shows the image grid, and any other type shows the share
     * list; each branch sets the visibility of these views itself.
     */
    private void loadimage(DongTaiBean.DataBean.DynamicBean bean, String type){
        List<DongTaiBean.DataBean.DynamicBean.DynamicThumbBean> mList = bean.getDynamic_thumb();

        //type =2 是视频
        if ("2".equals(type)){
            playlayout.setVisibility(View.VISIBLE);
            imagegridview.setVisibility(View.GONE);
            shareList.setVisibility(View.INVISIBLE);
            String imageUrl = "";
            if (mList != null && mList.size() > 0){
                // The first thumb entry carries both the video address in thumb_url and the cover
                // image in thumb_image_url.
                videoUrl = mList.get(0).getThumb_url();
                imageUrl = "" + mList.get(0).getThumb_image_url();
            }
            Glide.with(DongTaiActivity.this).load(imageUrl).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(videoPic);
        } else if ("1".equals(type)){
            //显示图片
            if (mList == null || mList.size() <= 0) {
                // With no images only the grid is hidden; playlayout and shareList keep whatever
                // visibility they already had.
                imagegridview.setVisibility(View.GONE);
            } else {
                imagegridview.setVisibility(View.VISIBLE);
                playlayout.setVisibility(View.GONE);
                shareList.setVisibility(View.INVISIBLE);
                mImageInfoList = new ArrayList<ImageInfo>();
                for (DongTaiBean.DataBean.DynamicBean.DynamicThumbBean entity : mList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(entity.getThumb_url());
                    // The same URL serves as both the thumbnail and the full-size image.
                    imageInfo.setBigImageUrl(entity.getThumb_url());
                    mImageInfoList.add(imageInfo);
                }
                imagegridview.setAdapter(new ImageGirdViewAdapter(this, mImageInfoList));
            }
        }else{
            imagegridview.setVisibility(View.GONE);
            playlayout.setVisibility(View.GONE);
            shareList.setVisibility(View.VISIBLE);
            List<DongTaiBean.DataBean.DynamicBean.ShareListBean> shares = bean.getShare_list();
            // Clearing before adding keeps repeated loads from duplicating entries, and a null
            // share list leaves it empty.
            shareDatas.clear();
            if(shares != null){
                shareDatas.addAll(shares);
            }
            shareListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        dismissHUD();
        scrollView.onRefreshComplete();
        // Same rollback as in getResult, applied to any failed request while a pull-up is pending.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        showToast(error);
    }

    @Override
    public void onSendSuccess() {
        if (!TextUtils.isEmpty(dynamicID)) {
            // This reloads from page 1, so the result replaces the comment list.
            page = 1;
            loadingMore = false;
            showHUD();
            getPresenter().getDongTaiDetail(tag, dynamicID, page + "");
        }
    }
}
