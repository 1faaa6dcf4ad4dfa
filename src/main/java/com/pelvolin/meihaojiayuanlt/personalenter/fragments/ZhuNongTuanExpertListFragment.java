/*
 * Shows a paged, pull-to-refresh list of lecture entries for the lecturer id passed through
 * newInstance, and opens a detail screen when a row is tapped. Every load goes through the
 * presenter with the current page number. The results come back to getResult, or to showError on
 * failure. The shared page field is raised before a pull-up request and lowered again when that
 * page comes back empty or fails. The datas list is shared with the adapter, so it is changed in
 * place and then the adapter is notified.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ZhuNongTuanExpertAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ZhuNongTuanExpertPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ZhuNongTuanExpertPresenter.class)
public class ZhuNongTuanExpertListFragment extends BasePresentFragment<ZhuNongTuanExpertPresenter> implements BaseView<BaseResult>,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    private static final String TAG = ZhuNongTuanExpertListFragment.class.getSimpleName();

    private View emptyContent;
    private PullToRefreshListView pulltoRefresh;
    private ZhuNongTuanExpertAdapter adapter;
    private List<ExpertListResult.DataBean.LectureInfoBean> datas = new ArrayList<>();
    private int page = 1;
    private String lecturer_id;

    /**
     * 创建一个实例
     */
    public static ZhuNongTuanExpertListFragment newInstance(String lecturer_id) {
        final ZhuNongTuanExpertListFragment frag = new ZhuNongTuanExpertListFragment();
        final Bundle args = new Bundle();
        args.putString("lecturer_id", lecturer_id);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = getArguments();
        // Reads the id that newInstance stored in the arguments; if the key is missing, the id
        // falls back to an empty string.
        lecturer_id = arguments.getString("lecturer_id", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_zhunongtuan_expert_list, container, false);
        initViews(view);
        // Each new view restarts at page 1, and the first result then clears any rows that datas
        // kept from an earlier view.
        showHUD();
        page = 1;
        getPresenter().getZhuNongTuanExpertList(TAG, page, lecturer_id);
        return view;
    }

    private void initViews(View view) {
        emptyContent = view.findViewById(R.id.emptyContent);

        pulltoRefresh = (PullToRefreshListView) view.findViewById(R.id.expertList);
        pulltoRefresh.setOnRefreshListener(this);
        // The adapter holds the same datas list, so later clear and addAll calls on datas show up
        // after notifyDataSetChanged.
        adapter = new ZhuNongTuanExpertAdapter(getActivity(), datas);
        pulltoRefresh.setAdapter(adapter);
        pulltoRefresh.setOnItemClickListener(this);
        pulltoRefresh.setOnRefreshListener(this);
        pulltoRefresh.setMode(PullToRefreshBase.Mode.BOTH);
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
        // Ends the refresh spinner on every result, including the first load started from
        // onCreateView.
        pulltoRefresh.onRefreshComplete();
        if (data != null && isSuccess(data.getErrorcode())) {
            if (data instanceof ExpertListResult) {
                final ExpertListResult result = (ExpertListResult) data;
                List<ExpertListResult.DataBean.LectureInfoBean> lectures = result.getData().getLecture_info();
                // Page 1 replaces the whole list, and the empty view shows only when that first
                // page has no rows. Later pages only append rows.
                if (page == 1) {
                    datas.clear();
                    emptyContent.setVisibility(lectures.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
                datas.addAll(lectures);
                // An empty later page means there is no more data, so the page number is rolled
                // back. For example, page 3 empty sets page to 2, and the next pull-up asks for
                // page 3 again.
                if (lectures.size() == 0 && page > 1) {
                    page -= 1;
                    Toast.makeText(getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // On a failed or non-success result the list and the page number stay as they were,
            // and only a log line is written.
            Log.e(TAG, "无效数据" + (data == null ? "" : data.getError()));
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), "" + error, Toast.LENGTH_SHORT).show();
        // Undoes the page += 1 from onPullUpToRefresh so a failed pull-up can be retried on the
        // same page; page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
        dismissHUD();
        pulltoRefresh.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pulltoRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down always reloads from the first page, and that result replaces the list.
        page = 1;
        getPresenter().getZhuNongTuanExpertList(TAG, page, lecturer_id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request; getResult or showError lower it again if the page
        // is empty or fails.
        page += 1;
        getPresenter().getZhuNongTuanExpertList(TAG, page, lecturer_id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list view's header occupies position 0
        int pos = position - 1;
        // Row positions are checked against the adapter count, which is backed by datas, so taps
        // on the header or out-of-range rows are ignored.
        if (pos < 0 || pos > adapter.getCount() - 1) {
            Log.e(TAG, "click invalid row, do nothing!");
            return;
        }
        ExpertListResult.DataBean.LectureInfoBean data = datas.get(pos);
        String type = data.getLecturer_type();
        String expertID = data.getLecturer_id();
        // The row's type picks the target: "2" opens ZhuNongTuanActivity, "1" opens the container
        // activity showing ExpertDatialFragment by class name, and any other value does nothing.
        if ("2".equals(type)) {
            Intent intent = new Intent(getActivity(), ZhuNongTuanActivity.class);
            intent.putExtra("expertID", expertID);
            startActivity(intent);
        } else if ("1".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", ExpertDatialFragment.class.getName());
            bundle.putString("expertID", expertID);
            FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
        }
    }
}
