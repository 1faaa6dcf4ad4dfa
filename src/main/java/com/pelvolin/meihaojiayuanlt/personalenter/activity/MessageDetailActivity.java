/*
 * Shows one message with its author, time, body and comments, and lets a logged-in user post a
 * comment or share the message. Each load goes through the presenter's getMessageDetail and comes
 * back in getResult. getResult fills the header views and either replaces or appends comments,
 * depending on dataKindSign. Pull-down and a successful comment reset paging to page 1, while
 * pull-up advances page and passes last_id. sendComment answers a post, re-enables the button and
 * reloads. The big-image overlay is closed by its back view or by the back key before the activity
 * itself finishes.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.Message_detail_commentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MessageDetailPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageDetailView;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.PinchImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import nucleus.factory.RequiresPresenter;

/**
 * The nucleus annotation ties this activity to MessageDetailPresenter, which getPresenter()
 * returns for every load and comment request.
 */
@RequiresPresenter(MessageDetailPresenter.class)
public class MessageDetailActivity extends BasePresentActivity<MessageDetailPresenter>  implements MessageDetailView, PullToRefreshBase.OnRefreshListener2{

    @InjectView(R.id.message_detail_xheader)
    TextView message_detail_xheader;
    @InjectView(R.id.message_detail_back)
    ImageView message_detail_back;
    @InjectView(R.id.message_detail_scrollview)
    PullToRefreshScrollView message_detail_scrollview;
    @InjectView(R.id.message_portrait_image)
    CircleImageView message_portrait_image;
    @InjectView(R.id.message_username)
    TextView message_username;
    @InjectView(R.id.message_sendtime)
    TextView message_sendtime;
    @InjectView(R.id.message_view_num)
    TextView message_view_num;
    @InjectView(R.id.message_content)
    TextView message_content;
    @InjectView(R.id.message_content_html)
    WebView message_content_html;
    @InjectView(R.id.message_title)
    TextView message_title;

    @InjectView(R.id.message_detail_commentcount)
    TextView message_detail_commentcount;
    @InjectView(R.id.message_detail_mylistview)
    MyListView message_detail_mylistview;

    @InjectView(R.id.message_detail_sendbtn)
    Button message_detail_sendbtn;
    @InjectView(R.id.message_detail_sendet)
    EditText message_detail_sendet;
    @InjectView(R.id.message_detail_send)
    LinearLayout message_detail_send;

    @InjectView(R.id.bigImg)
    PinchImageView bigImg;
    @InjectView(R.id.bigImgContainer)
    FrameLayout bigImgContainer;

    @InjectView(R.id.back)
    View back;

    /**
     * Built in onCreate over the starting empty comment list. Later results go through setData or
     * addData rather than a new adapter.
     */
    private Message_detail_commentAdapter commentAdapter;
    /**
     * Passed with every presenter request.
     */
    private String tag =MessageDetailActivity.class.getName();
    /**
     * Stays empty when the intent carries no messageId, and then onCreate starts no load.
     */
    private String messageId = "";
    /**
     * "1" hides the view count, the comment count and the comment input bar in getResult; any
     * other value shows them.
     */
    private String examine = "";
    /**
     * One-based page sent to the presenter. It is reset to 1 on pull-down or after a comment, and
     * raised by one on each pull-up.
     */
    private int page = 1;
    /**
     * 0 makes the next getResult replace the comment list and 1 makes it append; getResult sets it
     * back to 0 after appending.
     */
    private int dataKindSign = 0;
    /**
     * Starts as an empty bean so the adapter can be built before any result arrives. getResult
     * replaces it with each successful response.
     */
    private MessageDetailResult.DataBean dataBeen = new MessageDetailResult.DataBean();
    /**
     * Id of the last comment shown, sent with pull-up requests; "0" is used for a fresh first
     * page.
     */
    private String last_id = "0";
    /**
     * Title used when sharing, set in getResult from the message title.
     */
    private String shareTile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.inject(this);
        // The HUD shown here is dismissed in getResult, or by the back key through onKeyDown.
        showHUD();

        if (getIntent().getStringExtra("messageId")!=null){
            messageId = getIntent().getStringExtra("messageId");
        }

        if(getIntent().getStringExtra("examine")!=null){
            examine = getIntent().getStringExtra("examine");
        }

        if (!"".equals(messageId)){
           // The first load asks for page 1 with last id "0".
           getPresenter().getMessageDetail(messageId,page,"0",tag);
        }

        message_detail_xheader.setText("消息详情");

        // The adapter must exist before the first result arrives, because getResult calls setData
        // or addData on it.
        commentAdapter = new Message_detail_commentAdapter(dataBeen.message_comment,this);
        message_detail_mylistview.setAdapter(commentAdapter);

        initBack();
        // BOTH enables pull-down to refresh and pull-up to load more, and these are routed to the
        // two callbacks at the bottom.
        message_detail_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        message_detail_scrollview.setOnRefreshListener(this);
    }

    private void initBack() {
        message_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.this.finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // Back while the HUD is visible only dismisses the HUD and reports the key as handled, so
        // that press does not leave the screen. Any other key or state falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
            dismissHUD();
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    private void initLoadMore() {
        message_detail_mylistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if(scrollState==0 && absListView.getLastVisiblePosition() == absListView.getCount()) {
                    dataKindSign = 1;
                    page+=1;
                    getPresenter().getMessageDetail(messageId,page,"0",tag);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(MessageDetailResult data) {
        // Ends the pull animation on every response, including failed ones, so the scroll view is
        // not left in its refreshing state.
        message_detail_scrollview.onRefreshComplete();
        // Only errorcode 1 updates the screen. Any other code just hides the HUD below and keeps
        // the content already shown.
        if (data.errorcode == 1){
            dataBeen  = data.data;
            if (dataBeen.user_name!=null)
            message_username.setText(dataBeen.user_name);
            shareTile = MyTextUtils.getNotNullString(dataBeen.message_title);
            message_title.setText(dataBeen.message_title);
            message_sendtime.setText(dataBeen.message_addtime);
            message_content.setText(dataBeen.message_content);
            // The same body text is set on the TextView and loaded into the WebView as UTF-8 HTML.
            message_content_html.loadData(dataBeen.message_content,"text/html; charset=UTF-8",null);

            // examine is not null here, because onCreate keeps the "" default when the extra is
            // missing.
            if (examine.equals("1")){
                message_view_num.setVisibility(View.GONE);
                message_detail_commentcount.setVisibility(View.GONE);
                message_detail_send.setVisibility(View.GONE);
            }else {
                message_detail_send.setVisibility(View.VISIBLE);
                message_view_num.setVisibility(View.VISIBLE);
                message_detail_commentcount.setVisibility(View.VISIBLE);
                message_view_num.setText("浏览量 "+dataBeen.message_view_num);
                message_detail_commentcount.setText(dataBeen.message_comment_num + " 评论");
            }


            // Example: after a pull-up, page is 2 and dataKindSign is 1, so this result takes the
            // append branch. It adds page 2's comments and clears the flag. last_id moves to the
            // new last comment only if page 2 returned any; an empty page leaves it at the last
            // comment already shown.
            if (dataKindSign == 0){
                commentAdapter.setData(dataBeen.message_comment);
                last_id = getLastID();
            }else {
                commentAdapter.addData(dataBeen.message_comment);
                dataKindSign = 0;
                if (!"0".equals(getLastID())) last_id = getLastID();
            }

            // Runs again on every successful result. Each set...Listener call replaces the earlier
            // listener, so handlers do not pile up.
            initClick();

            // When a thumbnail is present, Picasso shows default_head while loading and also if
            // loading fails.
            if (dataBeen.user_thumb!=null && !dataBeen.user_thumb.toString().equals("")){
                Picasso.with(this).load(dataBeen.user_thumb).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(message_portrait_image);
            }

            dismissHUD();
        }

        dismissHUD();
    }

    /**
     * Returns the comment_id of the last comment in the current result. For example, a list whose
     * final entry has id "57" gives "57". With no comments it gives "0", which getResult's append
     * branch treats as keeping the old last_id.
     */
    private String getLastID() {
        String last_id = "0";
        if (dataBeen!=null && dataBeen.message_comment.size()!=0) {
            last_id = dataBeen.message_comment.get(dataBeen.message_comment.size()-1).comment_id;
        }
        return last_id;
    }

    private void initClick() {
        message_detail_sendet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Touching the input while logged out opens LoginAct and consumes the touch, so
                // the field's own touch handling does not run.
                if(!ValidLoginUtils.isUserLogin(MessageDetailActivity.this)){
                    startActivity(new Intent(MessageDetailActivity.this,LoginAct.class));
                    return true;
                }
                return false;
            }
        });

        message_detail_sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ValidLoginUtils.isUserLogin(MessageDetailActivity.this)){
                    String myComment = message_detail_sendet.getText().toString();
                    // Empty input sends nothing and leaves the button clickable.
                    if (myComment == null || myComment.equals(""))
                        return;
                    // The button stays disabled until sendComment answers, and each of its three
                    // branches re-enables it. Taps made while waiting for that answer therefore
                    // send nothing.
                    message_detail_sendbtn.setClickable( false);
                    getPresenter().getSendComment(dataBeen.message_id,myComment,tag);
                }
                else{
                    startActivity(new Intent(MessageDetailActivity.this,LoginAct.class));
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigImgContainer.setVisibility(View.GONE);
            }
        });



        findViewById(R.id.sendShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "xiaoxi" entry of ApiConfig.SHARE_URLS is a format string whose placeholder
                // is filled with messageId.
                String url = String.format(ApiConfig.SHARE_URLS.get("xiaoxi"),"" + messageId);
                ShareUtile.WeixinShare(MessageDetailActivity.this, shareTile, "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。", url);
            }
        });
    }

    /**
     * 评论发送回调
     * @param result
     */
    @Override
    public void sendComment(EmptyResult result) {
        // On success, clears and unfocuses the input, hides the keyboard and reloads page 1 in
        // replace mode, so the new comment appears in a fresh list.
        if(result.errorcode==1){
            Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable( true);
            message_detail_sendet.setText("");
            message_detail_sendet.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            dataKindSign = 0;
            page = 1;
            last_id = "0";
            getPresenter().getMessageDetail(messageId,page,last_id,tag);
        }
        else if (result.errorcode == 1021){
            startActivity(new Intent(this,LoginAct.class));
            Toast.makeText(this, "评论失败,请重新登录", Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable(true);
        }
        else{
            // Any other code shows the server's error text.
            Toast.makeText(this, result.error.toString(), Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable(true);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onBackPressed() {
        // While the enlarged image is visible, back only hides it; the activity finishes on the
        // next back press.
        if (bigImgContainer.getVisibility() == View.VISIBLE){
            bigImgContainer.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts paging with page 1, last id "0" and replace mode for the next result.
        dataKindSign = 0;
        page = 1;
        last_id = "0";
        getPresenter().getMessageDetail(messageId,page,last_id,tag);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks the next result for appending and requests the page after last_id. page is raised
        // before the response arrives and stays raised even if the load fails.
        dataKindSign = 1;
        page += 1;
        getPresenter().getMessageDetail(messageId,page,last_id,tag);
    }
}
