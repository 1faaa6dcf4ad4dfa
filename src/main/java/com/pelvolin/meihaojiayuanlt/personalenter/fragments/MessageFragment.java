/*
 * Shows a paged, pull-to-refresh list of messages that MessageFragmentPresenter loads, and
 * receives the results through getResult or showError. Two fields carry the paging state between
 * calls: pageNumber, which is the page requested, and dataKindSign, where 0 means the result
 * replaces the rows and 1 means it is appended. Pull-down and becoming visible request page 1 with
 * the replace flag. Pull-up raises the page and sets the append flag. The result handlers reset
 * the flag and step the page back when a page fails or comes back empty.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.MessageFragmentResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateMessageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.MessageFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MessageFragmentPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageFragmentView;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MessageFragmentPresenter.class)
public class MessageFragment extends BasePresentFragment<MessageFragmentPresenter> implements MessageFragmentView, PullToRefreshBase.OnRefreshListener2 {
    /**
     * This stays null until ButterKnife.inject runs in onCreateView, which is why
     * setUserVisibleHint checks it.
     */
    @InjectView(R.id.message_listview)
    PullToRefreshListView message_listview;
    private MessageFragmentAdapter adapter;
    /**
     * Holds the rows in display order, and item clicks index into it. After a refresh it is the
     * same list object that was handed to the adapter.
     */
    private List<MessageFragmentResult.DataBean> dataBean = new ArrayList<>();

    public static Fragment newInstance() {
        return new MessageFragment();
    }

    // 0刷新 1加载
    private int dataKindSign = 0;
    /**
     * The class's full name, sent with every list request.
     */
    private String tag = MessageFragment.class.getName();
    /**
     * One-based. For example, after two pull-ups from a fresh list it is 3, and if page 3 comes
     * back empty it drops back to 2.
     */
    private int pageNumber = 1;
    @InjectView(R.id.message_open_sendmessage)
    TextView message_open_sendmessage;

    @InjectView(R.id.message_xheader)
    TextView message_xheader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Injection has to run before the setup calls below, because they dereference the bound
        // views.
        ButterKnife.inject(this, view);
        message_xheader.setText("消息");
        adapter = new MessageFragmentAdapter(getActivity());
        message_listview.setAdapter(adapter);
        initSendCommentButton();
        initRefresh();
        initClick();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load; being hidden sends nothing.
        if (isVisibleToUser) {
            if (message_listview != null) {
                message_listview.setRefreshing();
            }
            // This can run before onCreateView, so the spinner is shown only once the list view
            // exists. The request is sent either way, for page 1, and replaces the rows.
            pageNumber = 1;
            dataKindSign = 0;
            getPresenter().getMessageFragmentList(pageNumber, tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must hold focus for the key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // While the HUD is showing, back only dismisses it and is consumed. Otherwise,
                // returning false lets the activity handle back.
                if (isHUDShowing()) {
                    dismissHUD();
                    return true;
                }
            }
            return false;
        });
    }

    private void initRefresh() {
        // BOTH enables pull-down and pull-up. getResult narrows this to PULL_FROM_START once a
        // page comes back empty, and pull-down restores it.
        message_listview.setMode(PullToRefreshBase.Mode.BOTH);
        message_listview.setOnRefreshListener(this);
    }

    private void initSendCommentButton() {
        message_open_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidLoginUtils.isUserLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), CreateMessageActivity.class);
                    // Request code 1 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled compose, reloads page 1.
        if (requestCode == 1) {
            pageNumber = 1;
            getPresenter().getMessageFragmentList(pageNumber, tag);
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
    public void getResult(MessageFragmentResult data) {
        // The indicator is stopped before the checks, so it clears even when the result is then
        // ignored.
        message_listview.onRefreshComplete();

        // With null data or a hidden fragment, the response is dropped and the rows and paging
        // state stay as they were.
        if (data.data != null && isVisible()) {
            if (dataKindSign == 0) {
                // An empty refresh keeps the rows already shown.
                if (data.data.size() > 0) {
                    // Replacing the list, rather than copying into it, keeps later appends and
                    // clicks working on the adapter's rows.
                    dataBean = data.data;
                    adapter.setData(data.data);
                    Log.e("dataBean", dataBean.size() + "");
                }
            } else if (dataKindSign == 1) {
                if (data.data.size() > 0) {
                    // The adapter shows dataBean itself, so appending once shows the new rows.
                    dataBean.addAll(data.data);
                    adapter.setData(dataBean);
                    // Resetting the flag lets the next page-1 response replace the rows.
                    dataKindSign = 0;
                } else {
                    dataKindSign = 0;
                    // This steps back from the empty page, so page 3 empty leaves 2 and the next
                    // pull-up asks for 3 again. Page 1 never drops to 0.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    // Pull-up is turned off until a pull-down restores BOTH.
                    message_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }
        }
    }

    private void initClick() {
        message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                // The click position runs one ahead of the dataBean index, hence the -1.
                intent.putExtra("messageId", dataBean.get(position - 1).message_id);
                // Sent alongside the id as the fixed value "0".
                intent.putExtra("examine", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    public void showError(String error) {
        message_listview.onRefreshComplete();
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        dataKindSign = 0;
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // This also restores pull-up after an empty page switched it off.
        pageNumber = 1;
        dataKindSign = 0;
        message_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getMessageFragmentList(pageNumber, tag);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // From page 1, this requests page 2 and marks the response to be appended.
        dataKindSign = 1;
        pageNumber++;
        getPresenter().getMessageFragmentList(pageNumber, tag);
    }
}
