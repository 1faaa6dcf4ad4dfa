/*
 * Lists the user's comments in a pull-to-refresh list, paged from 1, for one of two tab tags, "1"
 * and "2", and starts on "2". Each request goes through MyPresenter.getCommentList with the tab
 * tag, the page number and this class's TAG. The answer comes back through commentResult or
 * showError. Pulling down reloads page 1, pulling up asks for the next page, and a failed load
 * steps the page back. Tapping a row opens MessageDetailActivity for that comment's message id.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CommentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MyPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MyView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyPresenter.class)
public class CommentAct extends BasePresentActivity<MyPresenter> implements MyView{


    private String TAG = CommentAct.class.getName();
    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.listView)
    PullToRefreshListView listView;
    @InjectView(R.id.empty_value)
    TextView emptyValue;
    /**
     * Page last requested, 1-based. It is raised before a pull-up request and lowered again on
     * failure so the next pull retries it. Example: page 2 is loaded, pull-up sets 3, an error
     * brings it back to 2, and the next pull-up asks for 3 again.
     */
    private int page =1;
    /**
     * Handed to the adapter at creation; commentResult later reassigns it to the latest response
     * page only.
     */
    private List<CommentResult.DataBean> itemList =new ArrayList<>();
    private CommentAdapter cAdapter;
    private PopupWindow popupWindow;
    /**
     * Tab tags sent to the presenter. flay holds the active one; it starts as left, and initView
     * then switches it to right.
     */
    private String left = "1",right="2";
    private String flay = left;
    private String headRight="我收到的";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wart_act);
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
        xHeader.setTitle("我的评论");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdater();
        initListener();
        // Triggers the first load: tab "2", page 1.
        selectTab(right);
    }

    /**
     * Resets the page and empties the adapter before requesting page 1. Both known tags request
     * the same way, while any other tag only hides the loading indicator and leaves the list
     * empty.
     */
    private void selectTab(String tag){
        flay = tag;
        page = 1;
        cAdapter.cleanList();
        switch (flay){
            case "1":
                showLoading();
                getPresenter().getCommentList(flay,page,TAG);
                break;
            case "2":
                showLoading();
                getPresenter().getCommentList(flay,page,TAG);
                break;
            default:hideLoading();
                break;
        }
    }

    private void initAdater(){
        cAdapter = new CommentAdapter(itemList,this);
        listView.setAdapter(cAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the pull-to-refresh header takes position 0
                Bundle bundle=new Bundle();
                bundle.putString("messageId",cAdapter.getList().get(i-1).getMessage().getMessage_id());
                // This screen always passes "0" for examine.
                bundle.putString("examine", "0");
                openActivity(MessageDetailActivity.class,bundle);
            }
        });
    }


    private void initListener() {
        // Both pull directions start enabled. commentResult narrows this to pull-down only when a
        // page comes back empty, and widens it again when rows arrive.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows the loading text until the first response replaces it with the
        // no-records text.
        listView.setEmptyView(emptyValue);
        emptyValue.setText("正在加载中...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                page=1;
                getPresenter().getCommentList(flay,page,TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                page = page+1;
                getPresenter().getCommentList(flay,page,TAG);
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
    public void showError(String error) {
        hideLoading();
        // Only steps back above page 1, so a failed first load keeps page at 1.
        if (page > 1) {
            page = page-1;
        }
        showToast(error);
    }

    /**
     * The remaining MyView callbacks are empty; only showError and commentResult drive this
     * screen.
     */
    @Override
    public void getResult(BaseResult data) {

    }

    @Override
    public void wartResult(WarmResult data) {


    }

    @Override
    public void commentResult(CommentResult data) {
        hideLoading();
        emptyValue.setText("暂无相关记录");
        // Ends the refresh animation on every response, a null one included.
        listView.onRefreshComplete();
        if (data!=null){
            // When isSuccess returns true the payload is shown; otherwise the server's error text is
            // toasted.
            if(isSuccess(data.getErrorcode())){
                itemList = data.getData();
                List<CommentResult.DataBean> t_articles = itemList;
                if (t_articles != null && t_articles.size() != 0) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the adapter contents and later pages append, so a pull-down
                    // after scrolling drops the earlier pages.
                    if (page == 1) {
                        cAdapter.cleanList();
                        cAdapter.setList(t_articles);
                    } else {
                        cAdapter.appendToList(t_articles);
                    }
                } else {
                    if (page > 1) {
                        showToast("没有更多数据");
                    }
                    // An empty page does not step page back; pull-up is turned off instead. Only a
                    // pull-down, which resets page to 1, can turn it back on, and only once that
                    // request returns rows.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }else {
                if (page > 1) {
                    page = page-1;
                }
                showToast(data.getError());
            }

        }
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
}
