/*
 * Shows a paged, pull-to-refresh list of questions, a banner for an active room video, and buttons
 * to ask a question or open the expert list. onCreateView wires the views and asks the presenter
 * for the current page. Results come back through getResult or showError, which update the shared
 * page counter and fastquestionlist, the list the adapter displays. Pulling down restarts at page
 * 1, pulling up asks for the next page, and onResume reloads when a stored flag reads "1". Praise
 * clicks from the adapter go through the presenter and return in getOperationResult, while
 * returning from a question detail patches one row's counts in place.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.FastExpertQuestionBean;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.NewRecordVideoActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.NewQuestiondetailAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.FastQuestionPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.FastQuestionListView;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FastQuestionPresenter.class)
public class NewExpertFragment extends BasePresentFragment<FastQuestionPresenter> implements FastQuestionListView<FastExpertQuestionBean>, View.OnClickListener, PullToRefreshBase.OnRefreshListener2, NewQuestiondetailAdapter.MyOnClickListner {

    private static final String TAG = NewExpertFragment.class.getSimpleName();
    private static final String PID = "PID";
    @InjectView(R.id.fast)
    TextView fast;
    @InjectView(R.id.expert)
    TextView expert;
    @InjectView(R.id.fastLayout)
    View fastLayout;
    @InjectView(R.id.expertLayout)
    View expertLayout;
    @InjectView(R.id.reply)
    TextView reply;
    @InjectView(R.id.replylist)
    PullToRefreshListView replylist;
    @InjectView(R.id.image_screach)
    ImageView imageScreach;
    /**
     * One-based page last requested; onPullUpToRefresh advances it before the request, and
     * showError steps it back when that load fails.
     */
    private int page = 1;
    /**
     * True only while a pull-up load is pending, so showError can tell a failed next-page load
     * from a failed refresh.
     */
    private boolean loadingMore = false;
    /**
     * Backing list shared with the adapter; a page-1 reply replaces its contents and later pages
     * append.
     */
    private List<FastExpertQuestionBean.DataBean.QuestionDataBean> fastquestionlist = new ArrayList<>();
    NewQuestiondetailAdapter adapter;
    /**
     * Video id from the latest room data, passed to CourseDetailActivity as "vid"; it stays null
     * until a reply carries a non-empty id.
     */
    private String room_video_id;
    private AlertDialog.Builder builder;

    public static NewExpertFragment newInstance() {
        return new NewExpertFragment();
    }

    //-----------------------------------LifeCycle start-----------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_newquestion_list, container, false);
        // Must run before the listener calls below, since it fills every field they use.
        ButterKnife.inject(this, view);
        fast.setOnClickListener(this);
        expert.setOnClickListener(this);
        fastLayout.setOnClickListener(this);
        expertLayout.setOnClickListener(this);
        //listview
        replylist.setMode(PullToRefreshBase.Mode.BOTH);
        replylist.setOnRefreshListener(this);
        adapter = new NewQuestiondetailAdapter(fastquestionlist, getActivity());
        replylist.setAdapter(adapter);
        adapter.setListner(this);
        replylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailNewActivity.class);
                // Item positions run one ahead of the data index, so position 3 reads index 2; the
                // raw position is also sent and comes back in onActivityResult, which applies the
                // same offset.
                intent.putExtra("questionId", adapter.getdata().get(position - 1).question_id);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailActivity.class);
                intent.putExtra("vid", room_video_id);
                startActivity(intent);

            }
        });
        if (replylist != null) {
            replylist.setRefreshing();
        }
        // Initial load sends the current page value as a string.
        getPresenter().FastQuestion(TAG, "" + page);

        imageScreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent();
                intents.setClass(getActivity(), ShareContentActivity.class);
                intents.putExtra("from", "4");
                startActivity(intents);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = PreferencesUtil.getInstance(getActivity()).getFastQuetion();
        // The stored flag is a one-shot reload signal: on "1" the list restarts at page 1, and the
        // flag is written back to "0" so the next resume does not reload again.
        if ("1".equals(tag)) {
            if (replylist != null) {
                replylist.setRefreshing();
            }
            page = 1;
            getPresenter().FastQuestion(TAG, "" + page);
            PreferencesUtil.getInstance(getActivity()).setFastQuetion("0");
        }


    }

    //-----------------------------------LifeCycle end-----------------------

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The bundle tells FragmentContainerActivity to show ExpertListNewFragment; it is built on
        // every click but used only by the expert branch.
        bundle.putString("fragmentName", ExpertListNewFragment.class.getName());
        switch (v.getId()) {
            case R.id.fast:
            case R.id.fastLayout:
                // Asking a question needs a logged-in user; otherwise the login screen opens and
                // no dialog appears.
                if (!ValidLoginUtils.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    return;
                }

                showSimpleListDialog(v);

                break;
            case R.id.expert:
            case R.id.expertLayout:
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 carries updated counts; data is read without a null
        // check, so such a result must come with an Intent.
        if (requestCode == 1 && resultCode == 2) {
            int postion = data.getIntExtra("position", 1);
            // A returned position of 3 updates index 2, and a missing position defaults to 1, the
            // first row; missing counts fall back to 0 praise, 0 comments and status 1.
            FastExpertQuestionBean.DataBean.QuestionDataBean bean = fastquestionlist.get(postion - 1);
            bean.question_up = data.getIntExtra("praise", 0);
            bean.question_comment_count = data.getIntExtra("discuss", 0);
            bean.question_up_status = data.getIntExtra("status", 1);
            // Removing and re-adding at the same index puts the same edited object back where it
            // was.
            fastquestionlist.remove(postion - 1);
            fastquestionlist.add(postion - 1, bean);
            adapter.setdata(fastquestionlist);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        showHUD();
    }

    @Override
    public void dismissProgress() {
        dismissHUD();
    }

    @Override
    public void getResult(FastExpertQuestionBean data) {
        dismissProgress();
        // The spinner is ended and loadingMore cleared for every reply, including a null or failed
        // one.
        replylist.onRefreshComplete();
        loadingMore = false;
        if (data != null) {
            // errorcode 1 is treated as success; any other code shows data.error as a toast.
            if (data.errorcode == 1) {

                List<FastExpertQuestionBean.DataBean.QuestionDataBean> beanlist = data.data.question_data;
                // The banner changes only when room_data is present: status 1 shows it and any
                // other status hides it. An empty description or id keeps the previous text or id.
                if (data.data.room_data != null) {
                    if (data.data.room_data.room_status == 1) {
                        reply.setVisibility(View.VISIBLE);

                        //content
                        if (!TextUtils.isEmpty(data.data.room_data.room_video_desc)) {
                            reply.setText("" + data.data.room_data.room_video_desc);
                        }
                        //room_video_id
                        if (!TextUtils.isEmpty(data.data.room_data.room_video_id)) {
                            room_video_id = data.data.room_data.room_video_id;
                        }

                    } else {
                        reply.setVisibility(View.GONE);
                    }

                }
                // A missing or empty page leaves the list unchanged and shows a "no more data"
                // toast. Otherwise page 1 replaces the rows and later pages append, so page 2 with
                // 10 items after 10 gives 20 rows.
                if (beanlist != null && beanlist.size() > 0) {
                    if (page == 1) {
                        fastquestionlist.clear();
                        fastquestionlist.addAll(beanlist);
                    } else {
                        fastquestionlist.addAll(beanlist);
                    }
                    adapter.setdata(fastquestionlist);
                    adapter.notifyDataSetChanged();
                } else {

                    showToast("暂无更多数据");
                }


            } else {
                showToast(data.error);
            }
        }
    }

    @Override
    public void showError(String error) {
        dismissProgress();
        replylist.onRefreshComplete();
        // Only a failed pull-up undoes its increment: if page 3 fails, page returns to 2 and the
        // next pull-up asks for 3 again, while a failed refresh leaves page at 1.
        if (loadingMore && page > 1) {
            page = page - 1;
        }
        loadingMore = false;
        showToast(error);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting page to 1 makes getResult replace the list instead of appending.
        page = 1;
        loadingMore = false;
        if (replylist != null) {
            replylist.setRefreshing();
        }
        getPresenter().FastQuestion(TAG, "" + page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The increment happens before the request, so getResult sees page above 1 and appends.
        page = page + 1;
        loadingMore = true;
        getPresenter().FastQuestion(TAG, "" + page);
    }

    @Override
    public void getOperationResult(OperationResult result) {
        // Pairs with the showHUD in onClick(View, int).
        dismissHUD();
        if (result != null) {
            if (!isSuccess(result.getErrorcode())) {
                Toast.makeText(getActivity(), "" + result.getError(), Toast.LENGTH_SHORT).show();
            } else {
                // On success the adapter updates praise for the row at result.getPos().
                adapter.praisePlus(result.getPos());
            }
        }
    }

    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.praise:
                // Praising needs a logged-in user; otherwise the login screen opens and no request
                // is sent.
                if (!ValidLoginUtils.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    return;
                }
                // A null item skips the request, and the HUD is not shown.
                FastExpertQuestionBean.DataBean.QuestionDataBean item = adapter.getItem(position);
                if (item != null) {
                    showHUD();
                    // The position goes along with the request, so the result can name which row
                    // to update.
                    getPresenter().operation(TAG, item.question_id, "1", position);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 一般对话框
     */
    private void showSimpleListDialog(View view) {
        builder = new AlertDialog.Builder(getActivity());
        // The item index drives the handler: 0 opens CreateIssueActivity with the PID extra, 1
        // opens NewRecordVideoActivity, and 2 only closes the dialog.
        String[] Items = {"图文咨询", "视频咨询", "取消"};
        builder.setItems(Items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                if (i == 0) {
                    intent.putExtra(PID, PID);
                    intent.setClass(getActivity(), CreateIssueActivity.class);
                    startActivity(intent);
                } else if (i == 1) {
                    intent.setClass(getActivity(), NewRecordVideoActivity.class);

                    startActivity(intent);
                }
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
