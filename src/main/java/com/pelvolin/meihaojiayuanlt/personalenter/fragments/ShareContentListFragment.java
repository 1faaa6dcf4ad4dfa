/*
 * Searchable, paged grid of shared items of one category, loaded through the presenter and shown
 * with pull-to-refresh. Requests go out from four places: becoming visible, the search button,
 * pull down and pull up. Each request sends TAG, the category id, the page number as text and a
 * search key, and calls shareconet when from is "5" and screach otherwise. Replies return in
 * getResult, which clears the list on page 1, appends on later pages and steps the page back on
 * failure. Tapping an item either hands it back to the caller (from "5") or opens a detail screen
 * chosen by the category.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.Sharecontent;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ShareContentListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ShareContentPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.SharecontenView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShareContentPresenter.class)
public class ShareContentListFragment extends BasePresentFragment<ShareContentPresenter>
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, SharecontenView {

    /**
     * Shared by all instances; each newInstance call appends its type to this static, and the
     * current value goes out as the tag of every presenter request.
     */
    private static String TAG = ShareContentListFragment.class.getSimpleName();
    private List<Sharecontent.DataBean> courseListBeen = new ArrayList<>();
    private ShareContentListAdapter courseListAdapter;
    private PullToRefreshGridView gridView;
    /**
     * 1-based page of the latest request. New searches and pull down reset it to 1, and pull up
     * raises it.
     */
    private int page = 1;
    private String live = "-1";
    /**
     * Search key sent with non-button loads. setUserVisibleHint replaces it only when the box has
     * text, so it can keep an earlier value. Pull down and pull up copy the box as it is, empty
     * included.
     */
    private String key = "";
    private String from;
    /**
     * Set when the search button sends a request, so that getResult can report an empty reply as
     * no match instead of no more data. The next successful visible reply clears it.
     */
    boolean isscreach = false;
    private String catid;
    /**
     * Latest value from setUserVisibleHint. getResult ignores the rows of successful replies that
     * arrive while it is false.
     */
    private boolean isVisibleToUser;
    @InjectView(R.id.search_et)
    EditText searchEt;
    @InjectView(R.id.screach_tv)
    TextView screachTv;

    /**
     * The type argument becomes catid in onCreate, and from there selects the request method and
     * the click behaviour.
     */
    public static ShareContentListFragment newInstance(String type, String key, String from) {
        TAG += type;
        ShareContentListFragment frag = new ShareContentListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("key", key);
        args.putString("from", from);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catid = getArguments().getString("type");
        from = getArguments().getString("from");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screach_list, null, false);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.courseGridView);
        gridView.setOnRefreshListener(this);
        // BOTH allows pull down to reload and pull up to fetch the next page. getResult narrows
        // this to PULL_FROM_START when a page comes back empty.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setDisableScrollingWhileRefreshing(false);//设置刷新时是否禁用滚动

        // The list field lives longer than the view, so it is emptied before a recreated view
        // hands it to a new adapter; otherwise old rows would show again.
        courseListBeen.clear();
        courseListAdapter = new ShareContentListAdapter(getActivity(), courseListBeen, catid);
        gridView.setAdapter(courseListAdapter);
        gridView.setOnItemClickListener(this);
        // Must run after inflation and before the listener below, which reads screachTv and
        // searchEt.
        ButterKnife.inject(this, view);

        screachTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast. Otherwise the search restarts at page 1 with the
                // typed text as the key.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    showToast("搜索内容不能为空");
                } else {
                    gridView.setRefreshing();
                    page = 1;
                    if ("5".equals(from)) {
                        getPresenter().shareconet(TAG, catid, page + "", searchEt.getText().toString() + "");
                    } else {
                        getPresenter().screach(TAG, catid, page + "", searchEt.getText().toString() + "");
                    }


                    isscreach = true;
                }
            }
        });
        return view;
    }

    /**
     * Can run before onCreateView, while gridView and searchEt are still null, hence the null
     * checks. The load still goes out each time the page is shown, and hiding the page empties the
     * search box.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (isVisibleToUser) {
            if (gridView != null) {
                gridView.setRefreshing();
            }
            page = 1;
            if (searchEt != null && !TextUtils.isEmpty(searchEt.getText().toString())) {
                key = searchEt.getText().toString();
            }
            if ("5".equals(from)) {
                getPresenter().shareconet(TAG, catid, page + "", key);
            } else {
                getPresenter().screach(TAG, catid, page + "", key);
            }

        } else {
            if (searchEt != null) {
                searchEt.setText("");
            }
        }
    }

    /**
     * With from "5", the tapped item goes back to the calling activity under result code 1 with
     * its id, the category and a title, and that activity finishes. The title is des for category
     * "4" and name for the other categories. Otherwise catid picks the detail screen, and
     * categories other than "1" to "4" open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if ("5".equals(from)) {
            intent.putExtra("share_id", courseListBeen.get(position).info_id);
            intent.putExtra("share_type", catid);
            if ("4".equals(catid)) {
                intent.putExtra("title", courseListBeen.get(position).des);
            } else {
                intent.putExtra("title", courseListBeen.get(position).name);
            }

            getActivity().setResult(1, intent);
            getActivity().finish();
        } else {

            if ("1".equals(catid)) {
                intent.setClass(getActivity(), CourseDetailActivity.class);
                intent.putExtra("vid", courseListAdapter.getlist().get(position).info_id);
                startActivity(intent);
            } else if ("2".equals(catid)) {
                intent.setClass(getActivity(), MessageDetailActivity.class);
                intent.putExtra("messageId", courseListAdapter.getlist().get(position).info_id);
                intent.putExtra("examine", "0");
                startActivity(intent);
            } else if ("3".equals(catid)) {
                // Experts with an empty lecturer_type open nothing. Type "2" opens
                // ZhuNongTuanActivity, and any other type opens ExpertDatialFragment inside
                // FragmentContainerActivity.
                if (!TextUtils.isEmpty(courseListAdapter.getlist().get(position).lecturer_type)) {
                    if ("2".equals(courseListAdapter.getlist().get(position).lecturer_type)) {
                        intent.setClass(getActivity(), ZhuNongTuanActivity.class);
                        intent.putExtra("expertID", courseListAdapter.getlist().get(position).info_id);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentName", ExpertDatialFragment.class.getName());
                        bundle.putString("expertID", courseListAdapter.getlist().get(position).info_id);
                        FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                    }
                }

            } else if ("4".equals(catid)) {
                // A question whose lecturer id is neither empty nor "0" opens
                // QuestionDetailActivity with both ids. Otherwise QuestionDetailNewActivity opens
                // with the question id alone.
                if (!TextUtils.isEmpty(courseListAdapter.getlist().get(position).lectruer_id) &&
                        !"0".equals(courseListAdapter.getlist().get(position).lectruer_id)) {
                    intent.setClass(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("questionId", courseListAdapter.getlist().get(position).info_id);
                    intent.putExtra("lectruer_id", courseListAdapter.getlist().get(position).lectruer_id);
                } else {
                    intent.setClass(getActivity(), QuestionDetailNewActivity.class);
                    intent.putExtra("questionId", courseListAdapter.getlist().get(position).info_id);
                }

                startActivity(intent);
            }
        }
    }

    /**
     * Restores BOTH so that pull up works again after an empty page switched to PULL_FROM_START,
     * then reloads from page 1.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        if (searchEt.getText().toString() != null) {
            key = searchEt.getText().toString();
        }
        if ("5".equals(from)) {
            getPresenter().shareconet(TAG, catid, page + "", key);
        } else {
            getPresenter().screach(TAG, catid, page + "", key);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page advances before the request; getResult rolls it back if the reply is an error or
        // arrives while the page is hidden.
        page++;
        if (searchEt.getText().toString() != null) {
            key = searchEt.getText().toString();
        }
        if ("5".equals(from)) {
            getPresenter().shareconet(TAG, catid, page + "", key);
        } else {
            getPresenter().screach(TAG, catid, page + "", key);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Ends the refresh animation and the HUD on every reply, before any checks, so a failed or
     * ignored reply still stops the spinner.
     */
    @Override
    public void getResult(Sharecontent data) {
        dismissHUD();
        gridView.onRefreshComplete();
        // Only a non-null reply with errorcode 1 counts as success. Anything else is logged with
        // its code and message.
        if (data != null && data.errorcode == 1) {
            if (data instanceof Sharecontent && isVisibleToUser) {
                gridView.setMode(PullToRefreshBase.Mode.BOTH);
                Sharecontent result = (Sharecontent) data;
                // A button search with no rows shows the no-match toast and leaves the current
                // list as it was.
                if (isscreach && (result.data == null || result.data.size() == 0)) {
                    Toast.makeText(getActivity(), "没有搜相关数据", Toast.LENGTH_SHORT).show();
                    isscreach = false;
                } else {
                    isscreach = false;
                    // Page 1 replaces the list, and later pages append to it. For example, a pull
                    // up that yields page 3 adds its rows after those of pages 1 and 2.
                    if (page == 1) {
                        courseListBeen.clear();
                    }

                    if (result.data != null && result.data.size() > 0) {
                        courseListBeen.addAll(result.data);
                        courseListAdapter.notifyDataSetChanged();
                        Log.e(TAG, "courserList set data");
                    } else {
                        Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        // An empty page turns off pull up until onPullDownToRefresh restores BOTH.
                        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                }
            } else if (page > 1) {
                page--;
            }
        } else {
            if (page > 1) {
                page--;
            }
            Log.e(TAG, "request error:" + (data == null ? "null" : data.errorcode + ":" + data.error));
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Registers the key listener again on each resume. getView is non-null here because
     * onCreateView has already returned the root.
     */
    @Override
    public void onResume() {
        super.onResume();
        backKeyAction();
    }

    public void backKeyAction() {
        // The root view must be focusable and hold focus, or its key listener receives no key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back key closes a visible HUD instead of leaving the screen
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isHUDShowing()) {
                    dismissHUD();
                    return true;
                }
            }
            // Other keys, and back while no HUD is showing, pass through to the default handling.
            return false;
        });

    }


}
