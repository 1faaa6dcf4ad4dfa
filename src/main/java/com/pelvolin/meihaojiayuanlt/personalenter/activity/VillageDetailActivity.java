/*
 * Shows one village notice with its author, body and comment list, and lets the user load more
 * comments and post a new one. onCreate reads messageId from the intent and asks the presenter for
 * comment page 1. The presenter answers through getResult, which fills the header views, replaces
 * or appends the comments and wires the send and overlay click handlers. When the comment list is
 * scrolled to its bottom, the next page is requested with dataKindSign set so that getResult
 * appends instead of replacing. A successful post arrives in sendComment, which clears the input
 * and requests the detail again.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.Message_detail_commentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.VillageDetailPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageDetailView;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.PinchImageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus reads this annotation to create the VillageDetailPresenter that getPresenter() returns.
 */
@RequiresPresenter(VillageDetailPresenter.class)
public class VillageDetailActivity extends BasePresentActivity<VillageDetailPresenter> implements
        MessageDetailView {
    @InjectView(R.id.message_detail_xheader)//标题
            TextView message_detail_xheader;
    @InjectView(R.id.message_detail_back)//返回键
            ImageView message_detail_back;
    @InjectView(R.id.message_detail_scrollview)
    ScrollView message_detail_scrollview;
    @InjectView(R.id.message_portrait_image)//头像ID
            CircleImageView message_portrait_image;
    @InjectView(R.id.message_username)//用户名
            TextView message_username;
    @InjectView(R.id.message_sendtime)//发送时间
            TextView message_sendtime;
    @InjectView(R.id.message_view_num)//浏览次数
            TextView message_view_num;
    @InjectView(R.id.message_content)//内容
            TextView message_content;
    @InjectView(R.id.message_content_html)//内容
            WebView message_content_html;
    @InjectView(R.id.message_title)//留言标题
            TextView message_title;
    @InjectView(R.id.message_detail_commentcount)//评论数量
            TextView message_detail_commentcount;
    @InjectView(R.id.message_detail_mylistview)//评论内容
            MyListView message_detail_mylistview;
    @InjectView(R.id.message_detail_sendbtn)
    Button message_detail_sendbtn;//发送按钮
    @InjectView(R.id.message_detail_sendet)
    EditText message_detail_sendet;//发送输入框
    @InjectView(R.id.message_detail_send)
    LinearLayout message_detail_send;//发送栏

    /**
     * The big image view sits inside bigImgContainer; both the back view and the back key hide the
     * container while it is visible.
     */
    @InjectView(R.id.bigImg)
    PinchImageView bigImg;
    @InjectView(R.id.bigImgContainer)
    FrameLayout bigImgContainer;
    @InjectView(R.id.back)
    View back;

    private Message_detail_commentAdapter commentAdapter;
    /**
     * Passed with every presenter request made from this screen.
     */
    private String tag = VillageDetailActivity.class.getName();
    /**
     * Stays empty when the intent carries no "messageId" extra.
     */
    private String messageId = "";//用户留言ID
    private String examine = "";
    /**
     * Starts at 1 and grows by one each time the comment list is scrolled to its end. Nothing here
     * resets it.
     */
    private int page = 1;//页数
    /**
     * 0 means the next result replaces the comments and 1 means it is appended. The scroll
     * listener sets 1, and getResult sets it back to 0 after appending.
     */
    private int dataKindSign = 0;//刷新方式
    /**
     * Starts as an empty DataBean so the adapter can be built from its comment list before the
     * first response arrives.
     */
    private MessageDetailResult.DataBean dataBeen = new MessageDetailResult.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_detail);
        ButterKnife.inject(this);
        // The HUD stays up until getResult dismisses it or the back key closes it.
        showHUD();
        if (getIntent().getStringExtra("messageId") != null) {
            messageId = getIntent().getStringExtra("messageId");

        }
        if (getIntent().getStringExtra("examine") != null) {
            examine = getIntent().getStringExtra("examine");
        }
        if (messageId != "") {
            getPresenter().getMessageDetail(messageId, page, "0", tag);
        }
        message_detail_xheader.setText("村务详情");
        // The adapter starts with the placeholder bean's comments; getResult later swaps or
        // extends them through setData and addData.
        commentAdapter = new Message_detail_commentAdapter(dataBeen.message_comment, this);
        message_detail_mylistview.setAdapter(commentAdapter);
        initBack();   //返回键

        initLoadMore();

    }

    //返回键
    private void initBack() {
        message_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the HUD shows, the back key only dismisses it and consumes the event, so the
        // activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isHUDShowing()) {
            dismissHUD();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //加载更多
    private void initLoadMore() {
        //listview滑动到底部加载
        message_detail_mylistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only acts once scrolling stops with the last row visible. For example, with 10
                // rows and last visible position 9, page goes from 1 to 2 and page 2 is requested.
                if (scrollState == SCROLL_STATE_IDLE) {
                    //判断滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Set before the request so the matching getResult appends rather than
                        // replaces.
                        dataKindSign = 1;
                        page += 1;
                        //加载更多内容
                        getPresenter().getMessageDetail(messageId, page, "0", tag);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Does nothing, so a failed request leaves the HUD as it is.
     */
    @Override
    public void showError(String error) {

    }


    //获取结果集
    @Override
    public void getResult(MessageDetailResult data) {
        // errorcode 1 is treated as success; for any other code the views keep their old content.
        if (data.errorcode == 1) {
            // Keeps the latest detail; the send handler reads message_id from this field when
            // clicked.
            dataBeen = data.data;
            if (dataBeen.user_name != null) {
                message_username.setText(dataBeen.user_name);
            }
            message_title.setText(dataBeen.message_title);
            message_sendtime.setText(dataBeen.message_addtime);
            message_content.setText(dataBeen.message_content);
            // The same body goes to the TextView as plain text and to the WebView as UTF-8 HTML.
            message_content_html.loadData(dataBeen.message_content, "text/html; charset=UTF-8", null);
            // A count of 5, for example, is shown as "5 评论".
            message_detail_commentcount.setText(dataBeen.message_comment_num + " 评论");
            // 加载更多时追加评论，否则替换
            if (dataKindSign == 0) {
                commentAdapter.setData(dataBeen.message_comment);
            } else {
                commentAdapter.addData(dataBeen.message_comment);
                dataKindSign = 0;
            }

            // Runs on every successful result; each setOnClickListener call replaces the previous
            // listener, so handlers do not pile up.
            initClick();

            // A null or empty thumbnail falls through to loading the default head drawable
            // directly.
            if (dataBeen.user_thumb != null && !dataBeen.user_thumb.toString().equals("")) {
                Picasso.with(this)
                        .load(dataBeen.user_thumb)
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(message_portrait_image);
            } else {
                Picasso.with(this)
                        .load(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(message_portrait_image);
            }

            dismissHUD();
        }
        // Also runs when errorcode is not 1, so a failed result still hides the HUD.
        dismissHUD();
    }

    private void initClick() {

        //发送评论
        message_detail_sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to LoginAct and nothing is posted.
                if (ValidLoginUtils.isUserLogin(VillageDetailActivity.this)) {
                    String myComment = message_detail_sendet.getText().toString();
                    // Blank input is ignored. Otherwise the button is disabled so the same comment
                    // cannot be sent twice before sendComment re-enables it.
                    if (myComment != null && !myComment.equals("")) {
                        message_detail_sendbtn.setClickable(false);
                        getPresenter().getSendComment(dataBeen.message_id, myComment, tag);
                    }
                } else {
                    startActivity(new Intent(VillageDetailActivity.this, LoginAct.class));
                }
            }
        });

        // Tapping the back view closes the big image overlay.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigImgContainer.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void sendComment(EmptyResult result) {
        if (result.errorcode == 1) {
            Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable(true);
            message_detail_sendet.setText("");
            message_detail_sendet.clearFocus();
            // The soft keyboard is hidden using the decor view's window token, since the cleared
            // input no longer holds focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // Requests the current page with dataKindSign at 0, so the result replaces the list.
            // For example, with page at 3, the comment list becomes page 3's comments.
            getPresenter().getMessageDetail(messageId, page, "0", tag);      //刷新评论;
        } else if (result.errorcode == 1021) {
            startActivity(new Intent(this, LoginAct.class));
            Toast.makeText(this, "评论失败,请重新登录", Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable(true);
        } else {
            Toast.makeText(this, result.error.toString(), Toast.LENGTH_SHORT).show();
            message_detail_sendbtn.setClickable(true);
        }
    }

    @Override
    public void onBackPressed() {

        // The back key first closes the big image overlay and only leaves the activity when the
        // overlay is not visible.
        if (bigImgContainer.getVisibility() == View.VISIBLE) {
            bigImgContainer.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }
}
