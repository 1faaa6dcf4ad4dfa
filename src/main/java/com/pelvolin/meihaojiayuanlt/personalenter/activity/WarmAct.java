/*
 * Shows the user's reminders as a paged pull-to-refresh list. Pulling down requests page 1 and
 * pulling up requests the next page. Both requests return through wartResult, which replaces or
 * appends items in WarmAdapter and turns pull-up off when a page comes back empty. page is shared
 * between the refresh listener, wartResult and showError: it is changed before each request and
 * rolled back when the request fails. Of the MyView callbacks, only wartResult and showError do
 * any work.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CommentResult;
import com.pelvolin.meihaojiayuanlt.bean.Expert_Tesk;
import com.pelvolin.meihaojiayuanlt.bean.IssueResult;
import com.pelvolin.meihaojiayuanlt.bean.NewIssueBean;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.pelvolin.meihaojiayuanlt.bean.WarmResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WarmAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MyPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MyView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the MyPresenter that getPresenter() returns.
 */
@RequiresPresenter(MyPresenter.class)
public class WarmAct extends BasePresentActivity<MyPresenter> implements MyView {

    @InjectView(R.id.top)
    XHeader xHeader;

    @InjectView(R.id.listView)
    PullToRefreshListView listView;

    @InjectView(R.id.empty_value)
    TextView emptyValue;

    private WarmAdapter wAdapter;

    private String TAG = WarmAct.class.getName();

    /**
     * Incremented before a pull-up request and decremented when that request fails, so a failed
     * page can be requested again.
     */
    private int page = 1;

    /**
     * Handed to the adapter when it is built; wartResult later points this field at each
     * response's list.
     */
    private List<WarmResult.DataBean> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wart_act);
        ButterKnife.inject(this);

        // Hidden again in wartResult or showError.
        showLoading();
        getPresenter().getWartList(page, TAG);

        initView();
    }

    private void initView() {
        xHeader.setTitle("我的提醒");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initListener();
        initAdater();

    }

    /*初始化 adapter*/
    private void initAdater() {

        wAdapter = new WarmAdapter(itemList, this);
        listView.setAdapter(wAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the pull-to-refresh header
                if (position - 1 >= 0 && position - 1 <= wAdapter.getCount() - 1) {

                    // A notice_show_detail of "1" opens CourseDetailActivity with the notice's
                    // video id under "vid"; any other value, null included, only shows a toast.
                    if (TextUtils.equals(((WarmResult.DataBean) wAdapter.getList().get(position - 1))
                            .getNotice_show_detail(), "1")) {
                        Intent intent = new Intent(WarmAct.this, CourseDetailActivity.class);
                        intent.putExtra("vid",
                                ((WarmResult.DataBean) wAdapter.getList().get(position - 1)).getNotice_video_id());
                        startActivity(intent);
                    } else {
                        showToast("课程暂时取消");
                    }

                }

            }
        });
    }

    /*初始化 监听器*/
    private void initListener() {

        //列表更新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        // The empty view reads "loading" until the first result changes it to "no records".
        listView.setEmptyView(emptyValue);
        emptyValue.setText("正在加载中...");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down always restarts from page 1, which also recovers after pull-up was
                // turned off.
                page = 1;
                getPresenter().getWartList(page, TAG);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; wartResult or showError undoes this if the request
                // fails.
                page++;
                getPresenter().getWartList(page, TAG);
            }
        });

    }

    @Override
    public void wartResult(WarmResult data) {
        // Runs for every result, even a null one, so the loading state and the refresh spinner
        // never stay on.
        hideLoading();
        emptyValue.setText("暂无相关记录");
        listView.onRefreshComplete();
        if (data != null) {
            // The true branch of isSuccess is the one that reads the list.
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData();

                List<WarmResult.DataBean> t_articles = itemList;

                // An empty page 1 clears the list, while an empty later page only shows a toast
                // and keeps the current items. Either way pull-up is turned off. For example, if
                // page 3 comes back empty, page stays 3 until a pull down resets it.
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        wAdapter.cleanList();
                    }
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // A non-empty page turns pull-up back on, so more pages can be requested.
                    listView.setMode(PullToRefreshBase.Mode.BOTH);

                    // Page 1 replaces the adapter's contents and later pages are appended.
                    if (page == 1) {
                        wAdapter.cleanList();
                        wAdapter.setList(t_articles);
                    } else {
                        wAdapter.appendToList(t_articles);
                    }
                }

            } else {
                // Undoes the pull-up increment. For example, if page 2 fails, page goes back to 1
                // and the next pull-up asks for 2 again.
                if (page > 1) {
                    page--;
                }
                showToast(data.getError());
            }

        }
    }

    @Override
    public void commentResult(CommentResult data) {

    }

    @Override
    public void issueResult(IssueResult data) {

    }

    @Override
    public void replyResult(ReplyResult data) {

    }

    @Override
    public void NewIssueResult(NewIssueBean data) {

    }

    @Override
    public void ExpterTeskResult(Expert_Tesk data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {

    }

    @Override
    public void showError(String error) {
        // Follows the same rules as the failure branch of wartResult: stop the loading state, end
        // the refresh and roll back a page above 1.
        hideLoading();
        listView.onRefreshComplete();
        if (page > 1) {
            page--;
        }
        showToast(error);
    }
}
