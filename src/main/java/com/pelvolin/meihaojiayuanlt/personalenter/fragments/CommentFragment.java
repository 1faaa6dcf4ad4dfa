/*
 * Shows the comments for one video and lets a logged-in user post a comment or reply to one. The
 * list loads in pages from getLiveCommentIndex when the fragment becomes visible, on pull-down
 * (page 1) and on pull-up (next page). getResult fills the adapter from list responses and handles
 * post responses. A post comes either from the button or from a Comments event on EventBus and
 * goes through pubLiveComment, with commentID naming the comment being replied to.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.Comments;
import com.pelvolin.meihaojiayuanlt.bean.LiveCommentResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.LiveCommentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LiveCommentPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IUpdateActivityFromFragment;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 评论页面
 */
@RequiresPresenter(LiveCommentPresenter.class)
public class CommentFragment extends BasePresentFragment<LiveCommentPresenter> implements BaseView<BaseResult>
        , PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.pubComment)
    public TextView pubComment;
    @InjectView(R.id.liveComment)
    public EditText liveComment;
    @InjectView(R.id.emptyContent)
    public TextView emptyContent;

    /**
     * Used as the request tag both when loading and when cancelling, so cancelRequest(TAG) stops
     * only this fragment's requests.
     */
    private static final String TAG = CommentFragment.class.getSimpleName();
    /**
     * Page number, counting from 1. Visibility, pull-down and a successful post reset it to 1, and
     * each pull-up raises it by one.
     */
    private int page = 1;
    /**
     * Id of the comment being replied to; "-1" means a plain comment. onItemClick toggles it, and
     * a successful post resets it.
     */
    private String commentID = "-1";
    private String v_detail_type = "1";
    private String videoID;
    private PullToRefreshListView comments;
    private LiveCommentAdapter adapter;

    /**
     * The keys "vid" and "v_detail_type" must match the ones read back in onCreate.
     */
    public static CommentFragment newInstance(String vid, String v_detail_type) {
        CommentFragment frag = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("vid", vid);
        args.putString("v_detail_type", v_detail_type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance through configuration changes, so page, commentID and videoID are
        // not lost.
        setRetainInstance(true);
        // Registration lets onEventMainThread receive Comments events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // getArguments() is used without a null check, so the fragment must be made through
        // newInstance. A missing key yields "".
        videoID = getArguments().getString("vid", "");
        v_detail_type = getArguments().getString("v_detail_type", "");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_comment, container, false);
        // The injected fields are null until this call, so every listener setup must come after
        // it.
        ButterKnife.inject(this, view);
        pubComment.setOnClickListener(this);
        // Touching the input while logged out opens the login screen instead
        liveComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ValidLoginUtils.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    // Returning true consumes the touch, so the field gets no focus or keyboard
                    // while logged out.
                    return true;
                }
                return false;
            }
        });
        comments = (PullToRefreshListView) view.findViewById(R.id.liveCommentList);
        // BOTH turns on pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh.
        comments.setMode(PullToRefreshBase.Mode.BOTH);
        comments.setOnRefreshListener(this);
        adapter = new LiveCommentAdapter(this);
        comments.setAdapter(adapter);
        comments.setOnItemClickListener(this);
        liveComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is driven by visibility, not by onCreate; it reloads the list from page 1.
        if (isVisibleToUser) {
            page = 1;
            getPresenter().getLiveCommentIndex(TAG, "" + page, videoID, v_detail_type);
        } else {//不可见的时候怎么办
            getPresenter().cancelRequest(TAG);
            // setUserVisibleHint can run before onCreateView or while the fragment is detached, so
            // both liveComment and the activity are checked first.
            if (liveComment != null && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(liveComment.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    public void onEventMainThread(Comments event) {
        // Posts the event's text with the current commentID by the same path as the button, but
        // without its login and empty-text checks.
        showHUD();
        String content = event.getcontent();
        getPresenter().pubLiveComment(TAG, content, videoID, commentID, v_detail_type);
        toggleSoftKeyBoard(liveComment, false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getResult(BaseResult data) {
        // Runs for both list and post responses, so the HUD and the refresh indicator are cleared
        // before either branch.
        dismissHUD();
        comments.onRefreshComplete();
        if (data instanceof LiveCommentResult) {
            List<LiveCommentResult.DataBean> list = ((LiveCommentResult) data).getData();
            // A list is used when it is a success and either non-empty or page 1. For example, an
            // empty page 1 reaches addDatas and shows emptyContent, but an empty page 3 falls
            // through to the "all loaded" toast.
            if (isSuccess(data.getErrorcode()) && (list.size() != 0 || page == 1)) {
                if (page == 1) {
                    adapter.addDatas(list);
                    emptyContent.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    emptyContent.setVisibility(View.GONE);
                    adapter.appendDatas(list);
                }
            } else {
                // 评论加载完毕
                Toast.makeText(getActivity(), "评论加载完毕", Toast.LENGTH_SHORT).show();
            }
        } else if (data != null) {
            // A non-list result is a post response. Error code 1 counts as a successful post: the
            // input is cleared, the reply target resets to "-1", and the list reloads from page 1.
            showToast(data.getError());
            if (data.getErrorcode() == 1) {
                liveComment.getText().clear();
                commentID = "-1";
                showHUD();
                page = 1;
                getPresenter().getLiveCommentIndex(TAG, "" + page, videoID, v_detail_type);
            }
        }


    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getPresenter().getLiveCommentIndex(TAG, page + "", videoID, v_detail_type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request. For example, with page 2 this asks for page "3".
        page++;
        getPresenter().getLiveCommentIndex(TAG, page + "", videoID, v_detail_type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include a leading row, so position 0 is ignored and position n maps to
        // adapter index n-1.
        if (position - 1 >= 0) {
            LiveCommentResult.DataBean item = adapter.getItem(position - 1);
            String loginUserName = PreferencesUtil.getInstance(getActivity()).getUserName();
            // The check compares the stored user name with the comment's author to stop replies to
            // one's own comment. A null stored name skips it.
            if (loginUserName != null && loginUserName.equals(item.getComment_user_name())) {
                Toast.makeText(getActivity(), "不允许评论自己", Toast.LENGTH_SHORT).show();
                return;
            }
            String reply = "回复 " + item.getComment_user_name() + ":";
            // Clicking the same comment again cancels the reply
            if (commentID.equals(item.getComment_id())) {
                commentID = "-1";
                liveComment.setHint("请输入评论内容...");
            } else {
                liveComment.setHint(reply);
                commentID = item.getComment_id();
            }
            FragmentActivity act = getActivity();
            // The host activity hears about the chosen comment only if it implements
            // IUpdateActivityFromFragment.
            if (act instanceof IUpdateActivityFromFragment) {
                IUpdateActivityFromFragment uaff = (IUpdateActivityFromFragment) act;
                uaff.onUpdate(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pubComment:
                // The button can be pressed without touching the input, so login is checked here
                // as well.
                if (!ValidLoginUtils.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    return;
                }
                String cmtContent = liveComment.getText().toString();
                if (TextUtils.isEmpty(cmtContent)) {
                    Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                showHUD();
                getPresenter().pubLiveComment(TAG, cmtContent, videoID, commentID, v_detail_type);
                toggleSoftKeyBoard(liveComment, false);
                break;
        }
    }

    /**
     * Static helper. With show true it requests the keyboard for tv; otherwise it hides the
     * keyboard by tv's window token.
     */
    public static void toggleSoftKeyBoard(TextView tv, boolean show) {
        InputMethodManager imm = (InputMethodManager) tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) imm.showSoftInput(tv, 0);
        else imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
    }


}
