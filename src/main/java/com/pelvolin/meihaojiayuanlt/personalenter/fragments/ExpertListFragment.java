/*
 * Shows a paged, pull-to-refresh list of lectures filtered by a group tab, loading through
 * ExpertPresenter under TAG. Requests start when the fragment becomes visible, when a tab is
 * selected, or on pull down or up, and each passes the current page and groupID. Results arrive in
 * getResult, which adds the group tabs once and replaces or appends the shared datas list that the
 * adapter displays. Because page is set before each request and read again when the result
 * arrives, getResult treats the reply as belonging to whatever page holds at that moment. Tapping
 * a row opens a detail fragment, and the search button opens ExpertListNewFragment in the
 * container activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ExpertAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ExpertPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//专家讲座
@RequiresPresenter(ExpertPresenter.class)
public class ExpertListFragment extends BasePresentFragment<ExpertPresenter> implements BaseView<BaseResult>, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = ExpertListFragment.class.getSimpleName();
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, so the adapter
     * keeps showing this same list.
     */
    private List<ExpertListResult.DataBean.LectureInfoBean> datas = new ArrayList<>();
    private ExpertAdapter adapter;
    private PullToRefreshListView pulltoRefresh;
    private View emptyContent;
    /**
     * One-based page number. It is reset to 1 on becoming visible, on tab selection and on
     * pull-down, and increased by one on pull-up.
     */
    private int page = 1;
    private TabLayout tabs;
    /**
     * "-1" is the tag of the "全部" tab and is sent as the group for an unfiltered list.
     */
    private String groupID = "-1";

    public static ExpertListFragment newInstance() {
        return new ExpertListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        emptyContent = view.findViewById(R.id.emptyContent);
        pulltoRefresh = (PullToRefreshListView) view.findViewById(R.id.expertList);
        //配置下拉刷新控件
        pulltoRefresh.setOnRefreshListener(this);
        adapter = new ExpertAdapter(getActivity(), datas);
        pulltoRefresh.setAdapter(adapter);
        //设置listview的点击事件
        pulltoRefresh.setOnItemClickListener(this);
        //设置ptr的下拉刷新监听器
        pulltoRefresh.setOnRefreshListener(this);
        //可下拉,也可以上拉
        pulltoRefresh.setMode(PullToRefreshBase.Mode.BOTH);//下拉与上拉都可以
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        // The "全部" tab is added selected. getResult uses a tab count of exactly 1 to tell that the
        // group tabs have not been added yet.
        tabs.addTab(tabs.newTab().setText("全部").setTag("-1"), true);
        // The listener is attached after the first tab is added and selected, so that selection
        // does not call onTabSelected or send a request.
        tabs.setOnTabSelectedListener(new MyOnTabSelectedListener());
        view.findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", ExpertListNewFragment.class.getName());
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                break;
        }
    }

    /**
     * Each time the fragment becomes visible it reloads page 1 of the selected group. When it is hidden,
     * requests sent under TAG are cancelled.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, while tabs is still null, hence the null check
        // below.
        if (isVisibleToUser) {
            showHUD();
            page = 1;
            // With tabs null or no tab selected (position -1), the group falls back to "-1";
            // otherwise the selected tab's tag is used.
            groupID = tabs == null || tabs.getSelectedTabPosition() < 0 ? "-1"
                    : (String) tabs.getTabAt(tabs.getSelectedTabPosition()).getTag();
            getPresenter().getExpertList(TAG, page, groupID);
        } else {
            getPresenter().cancelRequest(TAG);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // The refresh indicator is stopped whatever the outcome, so the list is not left in a
        // refreshing state.
        pulltoRefresh.onRefreshComplete();
        // Data is used only when isSuccess returns true for the error code. A null result, or any
        // other outcome, is only logged.
        if (data != null && isSuccess(data.getErrorcode())) {
            if (data instanceof ExpertListResult) {
                ExpertListResult result = (ExpertListResult) data;
                // Group tabs are added only while the "全部" tab is the only one, so later results
                // do not add duplicate tabs.
                if (tabs.getTabCount() == 1) {
                    List<ExpertListResult.DataBean.LectureGroupBean> group = result.getData().getLecture_group();
                    for (ExpertListResult.DataBean.LectureGroupBean gp : group) {
                        tabs.addTab(tabs.newTab().setText(gp.getGroup_name()).setTag(gp.getGroup_id()));
                    }
                }
                List<ExpertListResult.DataBean.LectureInfoBean> lectures = result.getData().getLecture_info();
                // Page 1 replaces the list; later pages append. For example, page 3 returning 0
                // lectures leaves the list unchanged, hides the empty view and shows the "没有更多数据"
                // toast.
                if (page == 1) {
                    datas.clear();
                    // The empty view is shown only when the first page itself has no lectures.
                    emptyContent.setVisibility(lectures.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
                datas.addAll(lectures);
                if (lectures.size() == 0 && page > 1) {
                    Toast.makeText(getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            Log.e(TAG, "无效数据" + (data == null ? "" : data.getError()));
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), "" + error, Toast.LENGTH_SHORT).show();
        dismissHUD();
        pulltoRefresh.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pulltoRefresh.setMode(PullToRefreshBase.Mode.BOTH);//下拉与上拉都可以
        page = 1;
        getPresenter().getExpertList(TAG, page, groupID);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so getResult sees the new value when the reply
        // arrives.
        page++;
        getPresenter().getExpertList(TAG, page, groupID);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one for the header row of the pull-to-refresh list. Position 0
        // maps to -1 and falls through to the log.
        int pos = position - 1;
        if (pos >= 0 && pos <= adapter.getCount() - 1) {
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", ExpertDatialFragment.class.getName());
            bundle.putString("expertID", datas.get(pos).getLecturer_id());
            FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
        } else
            Log.e(TAG, "click invalid row, do nothing!");
    }

    private class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            page = 1;
            // The tag set when the tab was created becomes the group sent with the request.
            groupID = (String) tab.getTag();
            showHUD();
            getPresenter().getExpertList(TAG, page, groupID);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
