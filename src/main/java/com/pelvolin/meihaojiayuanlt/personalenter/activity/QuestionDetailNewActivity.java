/*
 * Shows one question with its replies, loads them through the presenter and sends praises and
 * comments. onCreate reads questionId, distype and position from the intent, sets up the reply
 * list, video picture, share button and pull-to-refresh, then requests page 1. The presenter
 * answers through getResult, which fills the question views, adds the comment fragment when
 * replies are allowed, and replaces or extends the reply list depending on page. Praise taps on
 * the question or on a reply go through operation and come back in getOperationResult. On back,
 * mySetResult returns the updated counts to the caller according to distype.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailNewBean;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.QuestiondetailNewAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyCommentNew;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.questionNewPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.QuestionDetailNewview;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus supplies a questionNewPresenter for this activity, and each network request below goes
 * through getPresenter.
 */
@RequiresPresenter(questionNewPresenter.class)
public class QuestionDetailNewActivity extends BasePresentActivity<questionNewPresenter> implements QuestionDetailNewview, QuestiondetailNewAdapter.Praise, MyCommentNew.SendCommentSuccessListener {

    /**
     * Detail requests are sent with this full class name, while praise operations use TAG, the
     * simple name.
     */
    private String tag = QuestionDetailNewActivity.class.getName();
    private static final String TAG = QuestionDetailNewActivity.class.getSimpleName();
    /**
     * Fragment tag under which getResult adds the comment fragment into replyLayout and
     * getCommentCompent finds it again.
     */
    private static final String COMMENT_COMPENT = "comment_compent";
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

    /**
     * Row of this question in the caller's list, read from the position extra with default 1 and
     * sent back in the result so the caller can update that row.
     */
    public int postion;
    /**
     * Chooses the result in mySetResult: 1 sends praise, comment count, position and status with
     * code 2, 3 sends comment count and position with code 3, and any other value sends nothing.
     */
    public int distype;
    /**
     * Set by each successful detail load and null before it, so leaving before the first load
     * returns no result.
     */
    public questiondetailNewBean.DataBean.QuestionBean questionBean;
    private QuestiondetailNewAdapter adapter;
    private String questionId = "";
    /**
     * Reply page to request. Page 1 replaces the list and higher pages append to it; pulling up
     * increments it, while pulling down, sending a comment and a successful BaseResult reset it to
     * 1.
     */
    private int page = 1;
    @InjectView(R.id.video_pic)
    ImageView videoPic;
    @InjectView(R.id.layout)
    RelativeLayout layout;
    @InjectView(R.id.playImageView)
    ImageView playImageView;
    @InjectView(R.id.playlayout)
    RelativeLayout playlayout;

    /**
     * URL of the first thumbnail, given to the player when the video picture is tapped; it stays
     * null when the question has no thumbnail.
     */
    private String path;
    private String shareTile;
    private String expertDetailContent;

    /**
     * Praise count after the user's own praise: the displayed number plus one. mySetResult reports
     * it when it is higher than the server count.
     */
    public int upNum;
    /**
     * 加载图片的集合
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();


    /**
     * List handed to the adapter when the adapter is created.
     */
    private List<questiondetailNewBean.DataBean.ReplyBean> replybeanlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail_new);
        ButterKnife.inject(this);
        // A missing questionId extra gives null, which TextUtils.isEmpty treats as empty, so no
        // load is started.
        try {
            Intent intent = getIntent();
            questionId = intent.getStringExtra("questionId");
            distype = intent.getIntExtra("type", 0);
            postion = intent.getIntExtra("position", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        header.setTitle("问题详情");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that the caller receives it.
                mySetResult(distype);
                finish();

            }
        });


        adapter = new QuestiondetailNewAdapter(replybeanlist, QuestionDetailNewActivity.this);
        replylist.setAdapter(adapter);
        // Lets a praise tap on a reply row call Dopraise with that row's position.
        adapter.setDopraise(this);

        replylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                questiondetailNewBean.DataBean.ReplyBean bean = adapter.getItem(position);
                MyCommentNew comment = getCommentCompent();
                if (bean != null && comment != null) {
                    // Aims the comment box at this reply: the reply id with kind 2, and a label
                    // naming the reply's author.
                    comment.setReplayUser(bean.getReply_id(), "2","回复:"+ bean.getReply_user_name());
                }

            }
        });
        videoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a load, or when the question has no thumbnail URL, the tap does nothing.
                if (!TextUtils.isEmpty(path))
                    startActivity(new Intent(QuestionDetailNewActivity.this, PlayVideoActiviy.class)
                            .putExtra("file_path", path));
            }
        });

        replyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When no user is logged in, the touch is consumed and the login screen opens;
                // otherwise returning false lets the comment fragment handle the touch.
                if (!ValidLoginUtils.isUserLogin(QuestionDetailNewActivity.this)) {
                    startActivity(new Intent(QuestionDetailNewActivity.this, LoginAct.class));
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (!TextUtils.isEmpty(questionId)) {
            // The HUD shown here is dismissed in getResult.
            showHUD();
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
        header.setRight(R.mipmap.send_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question id is substituted into the share URL template stored under the
                // wenda key. The title is the question text and stays null until the first load.
                String url = String.format(ApiConfig.SHARE_URLS.get("wenda"), "" + questionId);
                ShareUtile.WeixinShare(QuestionDetailNewActivity.this,
                        shareTile,
                        "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。", url);
            }
        });
        scrollView.setOnRefreshListener(listener);
        // BOTH turns on pull down, which reloads page 1, and pull up, which requests the next
        // page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private MyCommentNew getCommentCompent() {
        // Returns null until getResult has added the fragment, so callers check for null.
        return (MyCommentNew) getSupportFragmentManager().findFragmentByTag(COMMENT_COMPENT);
    }


    private void mySetResult(int type) {
        if (type == 1) {
            if (questionBean != null) {
                Intent intent = new Intent();

                // Reports the larger of the local and server counts: with a server count of 5 and
                // a local praise that gives 6, the result carries 6.
                if (upNum > questionBean.getQuestion_up()) {
                    intent.putExtra("praise", upNum);
                } else {
                    intent.putExtra("praise", questionBean.getQuestion_up());
                }

                intent.putExtra("discuss", questionBean.getQuestion_comment_count());
                intent.putExtra("position", postion);
                // getOperationResult sets this status to 0 after a question praise, so the caller
                // sees the praised state.
                intent.putExtra("status", questionBean.getQuestion_up_status());
                // Result code 2 for distype 1 and code 3 for distype 3 let the caller tell the two
                // payloads apart.
                setResult(2, intent);
            }


        } else if (type == 2) {
            // no result is returned to this caller
        } else if (type == 3) {
            if (questionBean != null) {
                Intent intent = new Intent();

                intent.putExtra("discuss", questionBean.getQuestion_comment_count());
                intent.putExtra("position", postion);

                setResult(3, intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * The injector binds this method to the question layout and the praise view.
     */
    @OnClick({R.id.questionLayout, R.id.praise})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.questionLayout:
                MyCommentNew comment = getCommentCompent();
                // Kind 1 with the question id makes the next comment a reply to the question
                // itself.
                if (comment != null)
                    comment.setReplayUser(questionId, "1","");
                break;
            case R.id.praise:
                showHUD();
                // Position -1 marks a question praise, which getOperationResult handles apart from
                // reply rows.
                getPresenter().operation(TAG, questionId, "1", -1);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the HUD is closed and the result is set before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHUDShowing())
                dismissHUD();
            mySetResult(distype);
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
    public void getResult(questiondetailNewBean data) {
        // The HUD and the refresh indicator are closed first, so they also stop when the load
        // reports an error.
        dismissHUD();
        scrollView.onRefreshComplete();
        // Error code 1 means success; any other code only shows the server message.
        if (data.getErrorcode() == 1) {
            questionBean = data.getData().getQuestion();
            praise.setText("" + questionBean.getQuestion_up());
            discuss.setText("" + questionBean.getQuestion_comment_count());
            Drawable drawableup = getResources().getDrawable(R.drawable.praiseup);
            Drawable drawable = getResources().getDrawable(R.drawable.praise);
            // Status 1 keeps the plain icon. Any other status shows the praised icon and turns off
            // clicks on the praise view.
            if (questionBean.getQuestion_up_status() == 1) {
                praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                praise.setCompoundDrawablesWithIntrinsicBounds(drawableup, null, null, null);
                praise.setClickable(false);
            }
            List<questiondetailNewBean.DataBean.QuestionBean.QuestionThumbBean> questionThumbBean = questionBean.getQuestion_thumb();
            // If the first thumbnail has no URL, path keeps its earlier value.
            if (questionThumbBean != null && questionThumbBean.size() > 0)
                if (!TextUtils.isEmpty(questionThumbBean.get(0).getThumb_url()))
                    path = questionThumbBean.get(0).getThumb_url();

            List<questiondetailNewBean.DataBean.ReplyBean> replyBeanlist = data.getData().getReply();
            if (!TextUtils.isEmpty(questionBean.getUser_name()))
                name.setText(questionBean.getUser_name());

            shareTile = MyTextUtils.getNotNullString(questionBean.getQuestion_content());
            if (!TextUtils.isEmpty(questionBean.getQuestion_content())) {
                content.setText(questionBean.getQuestion_content());
                expertDetailContent = questionBean.getQuestion_content();
            }
            if (!TextUtils.isEmpty(questionBean.getQuestion_addtime()))
                time.setText(questionBean.getQuestion_addtime());
            // Concatenating with an empty string makes a null thumb a string instead of passing
            // null to Glide.
            Glide.with(this)
                    .load("" + questionBean.getUser_thumb())
                    .dontAnimate()
                    .placeholder(R.drawable.default_head)
                    .into(questionImage);
            questiondetailNewBean.DataBean.Question_CloseBean questionStatus = data.getData().getQuestion_close();
            // A close record with empty text leaves textView as it was; only a missing record
            // hides it.
            if (questionStatus != null) {
                if (!TextUtils.isEmpty(questionStatus.getQuestion_close_content())) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(questionStatus.getQuestion_close_content());
                }
            } else {
                textView.setVisibility(View.INVISIBLE);
            }


            int allow_reply = questionBean.getQuestion_allow_reply();
            if (allow_reply == 0) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                // Each successful load replaces the comment fragment under the same tag, so
                // getCommentCompent finds the newest one, which receives allow_reply.
                MyCommentNew frag = MyCommentNew.newInstance(questionId, "1", allow_reply);
                getSupportFragmentManager().beginTransaction().replace(R.id.replyLayout, frag, COMMENT_COMPENT).commit();
            }
            loadimage(questionThumbBean, questionBean.question_type);
            // Page 1 replaces the replies. Later pages append, and an empty page shows a toast.
            if (page == 1) {
                adapter.setdata(replyBeanlist);
            } else {
                adapter.addData(replyBeanlist);
                if (replyBeanlist.size() == 0)
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }

            adapter.notifyDataSetChanged();
        } else {
            showToast(data.getError());
        }
    }

    /**
     * Type 2 shows the video layout with the first thumbnail's thumb_image_url, or a default
     * picture when there is none. Any other type shows a grid built from each thumb_url, used as
     * both the thumbnail and the large image, or hides the grid when the list is empty.
     */
    private void loadimage(List<questiondetailNewBean.DataBean.QuestionBean.QuestionThumbBean> mList, int type) {
        if (type == 2) {
            playlayout.setVisibility(View.VISIBLE);
            imagegridview.setVisibility(View.GONE);

            if (mList != null && mList.size() > 0) {
                if (!TextUtils.isEmpty(mList.get(0).thumb_image_url))
                    Picasso.with(this).load(mList.get(0).thumb_image_url).into(videoPic);
                else
                    Picasso.with(this).load(R.drawable.default_info).into(videoPic);
            } else {
                Picasso.with(this).load(R.drawable.default_info).into(videoPic);
            }


        } else {

            if (mList != null && mList.size() > 0) {
                imagegridview.setVisibility(View.VISIBLE);
                playlayout.setVisibility(View.GONE);
                // A new list for each load keeps images from an earlier load out of the grid.
                mImageInfoList = new ArrayList<>();
                for (questiondetailNewBean.DataBean.QuestionBean.QuestionThumbBean entity : mList) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(entity.getThumb_url());
                    info.setBigImageUrl(entity.getThumb_url());
                    mImageInfoList.add(info);
                }
                imagegridview.setAdapter(new ImageGirdViewAdapter(this, mImageInfoList));
            } else {
                imagegridview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void getResult(BaseResult data) {
        // On success the detail reloads from page 1, so the counts and replies refresh.
        if (data.getErrorcode() == 1) {
            showToast(data.getError());
            page = 1;
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        } else {
            showToast(data.getError());
        }
    }

    @Override
    public void getOperationResult(OperationResult result) {
        dismissHUD();
        if (result != null) {
            // When isSuccess returns false, only the server message is shown and no counts change.
            if (!isSuccess(result.getErrorcode())) {
                Toast.makeText(this, "" + result.getError(), Toast.LENGTH_SHORT).show();
            } else {
                // A negative position comes from a question praise in myOnClick. Zero or more is
                // the reply row sent by Dopraise.
                int pos = result.getPos();
                if (pos < 0) {
                    upNum = 0;
                    try {
                        // Counts up from the displayed number. If the text is not a number, upNum
                        // stays 0 and the label becomes 1.
                        upNum = Integer.valueOf(praise.getText().toString());
                    } catch (Exception e) {

                    }


                    // For example, a label of 5 becomes 6, and upNum keeps 6 for mySetResult.
                    praise.setText("" + (++upNum));
                    praise.setClickable(false);
                    Drawable drawableup = getResources().getDrawable(R.drawable.praiseup);
                    if (questionBean != null)
                        questionBean.setQuestion_up_status(0);
                    praise.setCompoundDrawablesWithIntrinsicBounds(drawableup, null, null, null);
                } else {
                    // The adapter raises the praise count of that reply row.
                    adapter.praisePlus(result.getPos());
                }


            }

        }
    }

    @Override
    public void Dopraise(int postion) {
        questiondetailNewBean.DataBean.ReplyBean item = adapter.getItem(postion);

        // Nothing is sent when the adapter returns no item for the position.
        if (item != null) {
            showHUD();
            // Sends kind 2 with the reply id and the row position, so the result can update that
            // row.
            getPresenter().operation(TAG, item.getReply_id(), "2", postion);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ScrollView> listener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Both pull directions need a question id. Pulling down restarts from page 1.
            if (!TextUtils.isEmpty(questionId)) {
                page = 1;
                getPresenter().getQuestionDetail(tag, questionId, "" + page);
            }

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            if (!TextUtils.isEmpty(questionId)) {
                // The page is raised before the request, for example from 1 to 2, and getResult
                // then appends the replies.
                page++;
                getPresenter().getQuestionDetail(tag, questionId, "" + page);
            }
        }
    };

    @Override
    public void onSendSuccess() {
        if (!TextUtils.isEmpty(questionId)) {
            // The HUD shown here is dismissed when getResult receives the reloaded detail.
            showHUD();
            // Reloads from page 1, after a comment has been sent.
            page = 1;
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
    }
}
