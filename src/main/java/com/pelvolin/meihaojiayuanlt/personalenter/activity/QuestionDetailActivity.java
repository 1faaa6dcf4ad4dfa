/*
 * Shows one question with its author, pictures, close notice and paged replies, and handles
 * replying and sharing. onCreate reads the question id from the intent and asks the presenter for
 * page 1. The presenter answers through getResult or showError. Pull-down, pull-up, a sent reply
 * and a successful operation all request a page again through the same presenter call, using the
 * shared page counter. Only a page-1 result redraws the question header, the pictures and the
 * reply fragment. A later page only appends replies to the list that the adapter displays.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailBean;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.QuestiondetailAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyComment;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.questionPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.QuestionDetailview;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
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
 * 问题回复详情页面
 */
@RequiresPresenter(questionPresenter.class)
public class QuestionDetailActivity extends BasePresentActivity<questionPresenter> implements QuestionDetailview, MyComment.SendCommentSuccessListener, PullToRefreshBase.OnRefreshListener2 {


    private String tag = QuestionDetailActivity.class.getName();
    @InjectView(R.id.header)
    XHeader header;
    @InjectView(R.id.question_image)
    CircleImageView questionImage;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.type)
    TextView type;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.imagegridview)
    NineGridView imagegridview;
    @InjectView(R.id.reply)
    TextView reply;
    @InjectView(R.id.replylist)
    MyListView replylist;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @InjectView(R.id.replyLayout)
    ViewGroup replyLayout;
    /**
     * The adapter holds replybeanlist, which getResult fills or appends to before it calls
     * notifyDataSetChanged.
     */
    private QuestiondetailAdapter adapter;
    private String questionId = "";
    /**
     * This is the reply page that was last requested. Pull-up raises it, and reloads set it back
     * to 1. A failed or empty later page lowers it again, so the next pull-up asks for the same
     * page once more.
     */
    private int page = 1;

    List<ImageInfo> mImageInfoList = new ArrayList<>();
    private List<questiondetailBean.DataBean.ReplyBean> replybeanlist = new ArrayList<>();
    private static final String MY_FRAG = "my_comment";
    /**
     * Filled from the question content on each page-1 result and used as the share title. It stays
     * empty until the first load succeeds.
     */
    private String shareTile = "";
    private String lectruer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.inject(this);
        // Either extra may come back null. The checks below use TextUtils.isEmpty, which treats
        // null as empty.
        try {
            Intent intent = getIntent();
            questionId = intent.getStringExtra("questionId");
            lectruer_id = intent.getStringExtra("lectruer_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a question id no request is sent, so the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(questionId)) {
            showHUD();
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
        scrollView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page of
        // replies.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        header.setTitle("专家答疑");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享问题
        header.setRight(R.mipmap.send_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the question id into the share URL template stored under the "wenti" key.
                // The template is a format string, so it needs a matching placeholder.
                String url = String.format(ApiConfig.SHARE_URLS.get("wenti"), "" + questionId);
                ShareUtile.WeixinShare(QuestionDetailActivity.this, shareTile, "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。", url);
            }
        });

        adapter = new QuestiondetailAdapter(replybeanlist, this);
        replylist.setAdapter(adapter);
    }

    /**
     * 加载框显示时，返回键只关闭加载框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading dialog is showing, back only closes the dialog and the activity stays
        // open. Otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
            dismissHUD();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Called with the question detail response. It first stops the loading dialog and the pull
     * spinner, whatever the outcome. An errorcode of 1 counts as success. Any other code shows the
     * server's error text.
     */
    @Override
    public void getResult(questiondetailBean data) {
        dismissHUD();
        scrollView.onRefreshComplete();
        if (data.getErrorcode() == 1) {
            questiondetailBean.DataBean.QuestionBean questionBean = data.getData().getQuestion();
            List<questiondetailBean.DataBean.QuestionBean.QuestionThumbBean> questionThumbBean = questionBean.getQuestion_thumb();
            List<questiondetailBean.DataBean.ReplyBean> replylist = data.getData().getReply();
            // Page 1 comes from the first load, a pull-down, a sent reply or a successful
            // operation. Each of these rebuilds the whole screen.
            if (page == 1) {
                shareTile = questionBean.getQuestion_content();
                if (!TextUtils.isEmpty(questionBean.getUser_name()))
                    name.setText(questionBean.getUser_name());
                if (!TextUtils.isEmpty(questionBean.getQuestion_content()))
                    content.setText(questionBean.getQuestion_content());
                if (!TextUtils.isEmpty(questionBean.getQuestion_addtime()))
                    time.setText(questionBean.getQuestion_addtime());
                if (!TextUtils.isEmpty(questionBean.getUser_thumb())) {
                    Picasso.with(this).load(questionBean.getUser_thumb()).placeholder(R.drawable.default_head).into(questionImage);
                } else {
                    Picasso.with(this).load(R.drawable.default_head).into(questionImage);
                }
                questiondetailBean.DataBean.Question_CloseBean questionStatus = data.getData().getQuestion_close();
                if (questionStatus != null) {
                    if (!TextUtils.isEmpty(questionStatus.getQuestion_close_content())) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(questionStatus.getQuestion_close_content());
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
                int allow_reply = questionBean.getQuestion_allow_reply();

                // Replying is hidden when the close status is 2 or the question does not allow
                // replies (allow_reply 0). Otherwise a MyComment fragment is built from the
                // lecturer id, the stored expert group, the asker's id, the question id and
                // allow_reply.
                if ((questionStatus != null && 2 == questionStatus.getQuestion_close_status()) || allow_reply == 0) {
                    replyLayout.setVisibility(View.GONE);
                } else {
                    replyLayout.setVisibility(View.VISIBLE);
                    //  添加回复片断（即个人评论输入框架）
                    String groupID = PreferencesUtil.getInstance(this).getEexpert();
                    String userId = questionBean.getUser_id();
                    MyComment frag = MyComment.newInstance(lectruer_id, groupID, userId, questionId, allow_reply);
                    FragmentManager sfm = getSupportFragmentManager();
                    // replace swaps out any fragment already in replyLayout, so repeated page-1
                    // loads do not stack up comment boxes.
                    sfm.beginTransaction().replace(R.id.replyLayout, frag, MY_FRAG).commit();
                }
                //  加载图片数据
                loadimage(questionThumbBean);
                //评论信息
                replybeanlist.clear();
                // The list was cleared just before this, so a page-1 reload replaces the replies
                // instead of adding to them. A null reply list leaves the list empty.
                if (replylist != null) {
                    replybeanlist.addAll(replylist);
                }
            } else {
                // For later pages the replies are appended. Example: page goes to 3 and the
                // response has no replies, so page drops back to 2 and a toast says there is no
                // more data.
                if (replylist != null && replylist.size() > 0) {
                    replybeanlist.addAll(replylist);
                } else {
                    page--;
                    showToast("没有更多数据");
                }
            }

            adapter.setdata(replybeanlist);
            adapter.notifyDataSetChanged();
        } else {
            // A failed later page undoes the increment from onPullUpToRefresh. Page 1 is never
            // lowered below 1.
            if (page > 1) page--;
            showToast(data.getError());
        }


    }


    /**
     * 加载图片数据
     *
     * @param mList
     */
    private void loadimage(List<questiondetailBean.DataBean.QuestionBean.QuestionThumbBean> mList) {
        // A null or empty picture list hides the grid. Otherwise the grid is shown with a new
        // adapter.
        if (mList != null && mList.size() > 0) {
            imagegridview.setVisibility(View.VISIBLE);
            //  加载图片数据
            mImageInfoList = new ArrayList<>();
            for (questiondetailBean.DataBean.QuestionBean.QuestionThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(entity.getThumb_url());
                // The same URL is used for both the thumbnail and the large image.
                imageInfo.setBigImageUrl(entity.getThumb_url());
                mImageInfoList.add(imageInfo);
            }
            imagegridview.setAdapter(new ImageGirdViewAdapter(this, mImageInfoList));
        } else {
            imagegridview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // Only a failed refresh on a later page undoes the page increment. Page 1 is left as it
        // is.
        if (page > 1 && scrollView.isRefreshing()) {
            page--;
        }
        scrollView.onRefreshComplete();
        showToast(error);
    }


    /**
     * 操作成功后重新加载问题详情
     *
     * @param data
     */
    @Override
    public void getResult(BaseResult data) {
        // Reloads page 1 so that the screen shows the effect of the operation. The server message
        // is shown either way.
        if (data.getErrorcode() == 1) {
            showToast(data.getError());
            // Reloads from page 1 after a successful operation.
            page = 1;
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        } else {
            showToast(data.getError());
        }
    }

    /**
     * 回复发送成功回调
     */
    @Override
    public void onSendSuccess() {
        if (!TextUtils.isEmpty(questionId)) {
            showHUD();
            // A sent reply reloads from page 1.
            page = 1;
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets page before the id check, so page is 1 even when no request is sent.
        page = 1;
        if (!TextUtils.isEmpty(questionId)) {
            showHUD();
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Page is increased before the request. getResult or showError lower it again if that page
        // fails or comes back empty.
        page++;
        if (!TextUtils.isEmpty(questionId)) {
            showHUD();
            getPresenter().getQuestionDetail(tag, questionId, "" + page);
        }
    }
}
