/*
 * Shows the user's Q&A in one pull-to-refresh list with up to three tabs: new issues, replies and
 * the tesk list. The tesk tab is shown only when the stored expert value is "2". selectTab records
 * the tab, resets paging, swaps in that tab's adapter and asks MyPresenter for page 1, while pull
 * gestures re-request page 1 or the next page. The presenter answers through the MyView callbacks,
 * which drop responses for a tab no longer selected and otherwise replace or append the adapter's
 * rows. Row taps open a detail screen, and a result returned for request code 3 updates the tapped
 * reply's comment count in place.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CommentResult;
import com.pelvolin.meihaojiayuanlt.bean.Expert_Tesk;
import com.pelvolin.meihaojiayuanlt.bean.IssueResult;
import com.pelvolin.meihaojiayuanlt.bean.NewIssueBean;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.pelvolin.meihaojiayuanlt.bean.WarmResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ExpertTeskAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.IssueAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.NewIssueAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.NewReplyAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.MyPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MyView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyPresenter.class)
public class IssueAct extends BasePresentActivity<MyPresenter> implements MyView, IssueAdapter.CallBack, NewIssueAdapter.CallBack {
    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.listView)
    PullToRefreshListView listView;
    @InjectView(R.id.empty_value)
    TextView emptyValue;
    @InjectView(R.id.issue_menu1)
    TextView issueMenu1;
    @InjectView(R.id.issue_menu2)
    TextView issueMenu2;
    @InjectView(R.id.tesk_menu1)
    TextView teskMenu1;

    /**
     * Tab identifiers compared against currentSelect; TAG_RIGHT, the replies tab, is the one
     * initView selects first.
     */
    private final int TAG_LEFT = 1, TAG_RIGHT = 2, TAG_TESK = 3;
    /**
     * Tracks which tab owns the list; every presenter callback and the item-click handler branch
     * on it.
     */
    private int currentSelect = TAG_RIGHT;
    private boolean faly = false;
    private NewIssueAdapter iAdapter;
    private NewReplyAdapter rAdapter;
    private ExpertTeskAdapter teskAdapter;

    /**
     * Passed with every presenter request; its value is this class's fully qualified name.
     */
    private String TAG = IssueAct.class.getName();

    /**
     * One-based page for the current tab. It is reset to 1 on a tab switch and on pull-down, and
     * incremented on pull-up. The result callbacks read it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    private List<NewIssueBean.DataBean> itemList = new ArrayList<>();
    private List<ReplyResult.DataBean> replyList = new ArrayList<>();
    private List<Expert_Tesk.DataBean> teskList = new ArrayList<>();

    private Boolean btag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_act);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        xHeader.setTitle("我的问答");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the value "2" shows the third tab; any other value, including null, hides it.
        String groupid = PreferencesUtil.getInstance(this).getEexpert();
        if ("2".equals(groupid)) {
            teskMenu1.setVisibility(View.VISIBLE);
        } else {
            teskMenu1.setVisibility(View.GONE);
        }
        // Runs before initAdater and initListener, so the first page request is already sent when
        // the listeners are attached. Because currentSelect starts at TAG_RIGHT, the replies tab
        // loads first and rAdapter is created here.
        selectTab(currentSelect);
        initAdater();

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each switch builds a fresh adapter over that tab's list field and attaches it before the
     * response arrives, so the callback can fill it. It also highlights the chosen tab's text and
     * bottom border while dimming the other two.
     */
    private void selectTab(int tag) {
        currentSelect = tag;
        page = 1;
        if (tag == TAG_LEFT) {
            showLoading();
            getPresenter().getNewIssue(page, TAG);
            iAdapter = new NewIssueAdapter(itemList, this, this);
            listView.setAdapter(iAdapter);
            issueMenu1.setBackgroundResource(R.drawable.borderbotton_show);
            issueMenu1.setTextColor(getResources().getColor(R.color.blue));
            issueMenu2.setBackgroundResource(R.drawable.borderbotton_hide);
            issueMenu2.setTextColor(getResources().getColor(R.color.line));

            teskMenu1.setBackgroundResource(R.drawable.borderbotton_hide);
            teskMenu1.setTextColor(getResources().getColor(R.color.line));
        } else if (tag == TAG_RIGHT) {
            showLoading();
            getPresenter().getReplyList(page, TAG);
            rAdapter = new NewReplyAdapter(replyList, this);
            listView.setAdapter(rAdapter);
            issueMenu1.setBackgroundResource(R.drawable.borderbotton_hide);
            issueMenu1.setTextColor(getResources().getColor(R.color.line));
            issueMenu2.setBackgroundResource(R.drawable.borderbotton_show);
            issueMenu2.setTextColor(getResources().getColor(R.color.blue));

            teskMenu1.setBackgroundResource(R.drawable.borderbotton_hide);
            teskMenu1.setTextColor(getResources().getColor(R.color.line));
        } else if (tag == TAG_TESK) {
            showLoading();
            getPresenter().getExpertTeskList(page, TAG);
            teskAdapter = new ExpertTeskAdapter(teskList, this);
            listView.setAdapter(teskAdapter);
            issueMenu1.setBackgroundResource(R.drawable.borderbotton_hide);
            issueMenu1.setTextColor(getResources().getColor(R.color.line));
            issueMenu2.setBackgroundResource(R.drawable.borderbotton_hide);
            issueMenu2.setTextColor(getResources().getColor(R.color.line));


            teskMenu1.setBackgroundResource(R.drawable.borderbotton_show);
            teskMenu1.setTextColor(getResources().getColor(R.color.blue));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen started with request code 3 is handled here, which is a reply row with
        // quick status 1. The returned "discuss" count, defaulting to 0, replaces that row's
        // question_comment_count.
        if (requestCode == 3 && resultCode == 3) {
            int replay = data.getIntExtra("discuss", 0);
            int position = data.getIntExtra("position", 0);

            // Update the comment count of the reply that was opened
            if (rAdapter.getList() != null && rAdapter.getList().size() > 0) {
                // position is the list index sent when the screen was opened, already adjusted for
                // the header row; for example, tapping list position 1 sent index 0.
                ReplyResult.DataBean bean = rAdapter.getList().get(position);
                bean.question_comment_count = replay;
                // Removing and re-adding at the same index keeps the row order, and setList hands
                // the list back to the adapter so the new count is shown.
                rAdapter.getList().remove(position);
                rAdapter.getList().add(position, bean);
                rAdapter.setList(rAdapter.getList());
            }

        }
    }

    private void initAdater() {

        // setOnItemClickListener replaces any earlier listener, so the repeat call from getResult
        // leaves one handler in place.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                btag = true;
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(IssueAct.this, QuestionDetailNewActivity.class);
                // position - 1 skips the pull-to-refresh header row
                if (currentSelect == TAG_LEFT) {
                    intent.putExtra("questionId", iAdapter.getList().get(position - 1).question_id);
                    intent.putExtra("position", position - 1);
                    // The issues tab uses type 2 and request code 1; onActivityResult ignores code
                    // 1.
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1);
                } else if (currentSelect == TAG_RIGHT) {
                    // question_quick_status picks the screen. Status 1 opens
                    // QuestionDetailNewActivity for a result under code 3, status 2 opens
                    // QuestionDetailActivity with no result expected, and any other value does
                    // nothing.
                    if (rAdapter.getList().get(position - 1).question_quick_status == 1) {
                        intent.putExtra("questionId", rAdapter.getList().get(position - 1).getQuestion_id());
                        intent.putExtra("position", position - 1);
                        intent.putExtra("type", 3);
                        startActivityForResult(intent, 3);
                    } else if (rAdapter.getList().get(position - 1).question_quick_status == 2) {
                        bundle.putString("questionId", rAdapter.getList().get(position - 1).getQuestion_id());
                        bundle.putString("lectruer_id", rAdapter.getList().get(position - 1).lectruer_id);
                        openActivity(QuestionDetailActivity.class, bundle);
                    }

                } else if (currentSelect == TAG_TESK) {
                    // Tesk rows pass their user id as lectruer_id, where reply rows pass their own
                    // lectruer_id field.
                    bundle.putString("questionId", teskAdapter.getList().get(position - 1).getQuestion_id());
                    bundle.putString("lectruer_id", teskAdapter.getList().get(position - 1).getUser_id());
                    openActivity(QuestionDetailActivity.class, bundle);
                }
            }
        });
    }

    private void initListener() {
        // BOTH enables pull-down and pull-up. The callbacks narrow this to PULL_FROM_START once a
        // page comes back empty and restore BOTH on a non-empty page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        // emptyValue shows while the adapter has no rows. Its text is set here for the loading
        // state and replaced by each result callback.
        listView.setEmptyView(emptyValue);
        emptyValue.setText("正在加载中...");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so the matching callback clears the rows and
                // replaces them.
                page = 1;
                if (currentSelect == TAG_LEFT) {
                    getPresenter().getNewIssue(page, TAG);
                } else if (currentSelect == TAG_RIGHT) {
                    getPresenter().getReplyList(page, TAG);
                } else if (currentSelect == TAG_TESK) {
                    getPresenter().getExpertTeskList(page, TAG);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; for example, from page 1 it requests page 2, and
                // the callback appends those rows to the existing ones.
                page++;
                if (currentSelect == TAG_LEFT) {
                    getPresenter().getNewIssue(page, TAG);
                } else if (currentSelect == TAG_RIGHT) {
                    getPresenter().getReplyList(page, TAG);
                } else if (currentSelect == TAG_TESK) {
                    getPresenter().getExpertTeskList(page, TAG);
                }
            }
        });
    }

    @Override
    public void wartResult(WarmResult data) {

    }

    @Override
    public void commentResult(CommentResult data) {

    }

    @Override
    public void issueResult(IssueResult data) {

    }

    @Override
    public void replyResult(ReplyResult data) {
        // The loading indicator, refresh spinner and empty text are reset before the tab check, so
        // even a response for another tab stops the spinner.
        hideLoading();
        emptyValue.setText("暂无相关记录");
        listView.onRefreshComplete();
        if (data != null) {
            // A true result from isSuccess leads to the display branch. Otherwise the server's error
            // text is toasted and the list is left unchanged.
            if (currentSelect != TAG_RIGHT) {
                return;
            }
            if (isSuccess(data.getErrorcode())) {
                // Worked cases: page 1 with rows clears the list and sets the new rows, and page 3
                // with rows appends them. An empty page 3 toasts and turns off pull-up. An empty
                // page 1 clears the list so the empty view shows.
                replyList = data.getData();
                List<ReplyResult.DataBean> t_articles = replyList;
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        rAdapter.cleanList();
                    }
                    // Pull-up stays disabled until a later non-empty page sets BOTH again.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (page == 1) {
                        rAdapter.cleanList();
                        rAdapter.setList(t_articles);
                    } else {
                        rAdapter.appendToList(t_articles);
                    }
                }

            } else {
                showToast(data.getError());
            }
        }

    }

    /**
     * Same flow as replyResult, applied to the issues tab and iAdapter.
     */
    @Override
    public void NewIssueResult(NewIssueBean data) {
        hideLoading();
        emptyValue.setText("暂无相关记录");
        listView.onRefreshComplete();
        if (data != null) {
            if (currentSelect != TAG_LEFT) {
                return;
            }
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData();
                List<NewIssueBean.DataBean> t_articles = itemList;
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) showToast("没有更多数据");
                    else iAdapter.cleanList();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (page == 1) {
                        iAdapter.cleanList();
                        iAdapter.setList(t_articles);
                    } else {
                        iAdapter.appendToList(t_articles);
                    }
                }
            } else showToast(data.getError());
        }
    }

    /**
     * Same flow as replyResult, applied to the tesk tab and teskAdapter.
     */
    @Override
    public void ExpterTeskResult(Expert_Tesk data) {
        hideLoading();
        emptyValue.setText("暂无相关记录");
        listView.onRefreshComplete();
        if (data != null) {
            if (currentSelect != TAG_TESK) {
                return;
            }
            if (isSuccess(data.getErrorcode())) {
                teskList = data.getData();
                List<Expert_Tesk.DataBean> t_articles = teskList;
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        teskAdapter.cleanList();
                    }
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (page == 1) {
                        teskAdapter.cleanList();
                        teskAdapter.setList(t_articles);
                    } else {
                        teskAdapter.appendToList(t_articles);
                    }
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Receives the answer to the issueDel request sent from click, and the server message is
     * toasted in both branches. On success it reloads page 1 of the issues list and registers the
     * item and refresh listeners again.
     */
    @Override
    public void getResult(BaseResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                page = 1;
                getPresenter().getNewIssue(page, TAG);
                initAdater();
                initListener();
            } else {
                showToast(data.getError());
            }
        }

    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Adapter callback. Action 1 empties itemList and deletes the given question through the
     * presenter, whose answer arrives in getResult. Other action values are ignored.
     */
    @Override
    public void click(int v, String questionId) {
        switch (v) {
            case 1:
                if (itemList.size() > 0) itemList.clear();
                showLoading();
                getPresenter().issueDel(questionId, TAG);
                break;
        }
    }

    /**
     * Tapping the tab already selected does nothing, so no duplicate request or adapter rebuild
     * happens.
     */
    @OnClick({R.id.issue_menu2, R.id.issue_menu1, R.id.tesk_menu1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issue_menu2:
                if (currentSelect != TAG_RIGHT) selectTab(TAG_RIGHT);
                break;
            case R.id.issue_menu1:
                if (currentSelect != TAG_LEFT) selectTab(TAG_LEFT);
                break;
            case R.id.tesk_menu1:
                if (currentSelect != TAG_TESK) selectTab(TAG_TESK);
                break;
            default:
                break;
        }

    }
}
