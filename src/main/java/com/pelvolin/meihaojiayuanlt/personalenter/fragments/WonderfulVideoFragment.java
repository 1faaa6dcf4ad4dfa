/*
 * Shows a paged grid of videos from WonderfulVideoPresenter, with pull-to-refresh at both ends.
 * onResume and pull-down ask for page 1 and pull-up asks for the next page. Each answer reaches
 * getResult, which fills the shared courseListBeen list that the adapter displays. Page 1 clears
 * the list before adding, later pages append, an empty page turns off pull-up, and a failed answer
 * steps the page back. Tapping an item opens either a course detail screen or a web video player,
 * chosen by the item's v_is_tv value, and the back button closes the hosting activity.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.WonderfulVideoBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WonderfulVideoListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.WonderfulVideoPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(WonderfulVideoPresenter.class)
public class WonderfulVideoFragment extends BasePresentFragment<WonderfulVideoPresenter> implements AdapterView
        .OnItemClickListener, PullToRefreshBase.OnRefreshListener2, BaseView<BaseResult> {

    private static String TAG = WonderfulVideoFragment.class.getSimpleName();
    private PullToRefreshGridView gridView;
    private WonderfulVideoListAdapter courseListAdapter;
    /**
     * The adapter is given this same list instance, so changes made here show up after
     * notifyDataSetChanged. That is why the list is cleared rather than replaced.
     */
    private List<WonderfulVideoBean.DataBean> courseListBeen = new ArrayList<>();
    /**
     * Page last requested, starting at 1. Pull-up raises it before asking, and a failed answer for
     * a later page lowers it again.
     */
    private int page = 1;

    public static WonderfulVideoFragment newInstance() {
        WonderfulVideoFragment frag = new WonderfulVideoFragment();
        // An empty arguments bundle; nothing in this class reads from it.
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wonderfull_video_list, container, false);
        // Injection sets up only the back-button click; the grid is looked up by hand below.
        ButterKnife.inject(this, view);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.courseGridView);
        gridView.setOnRefreshListener(this);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setDisableScrollingWhileRefreshing(false);
        // The list field outlives the view, so each new view starts from an empty list at page 1.
        courseListBeen.clear();
        page = 1;
        courseListAdapter = new WonderfulVideoListAdapter(getActivity(), this.courseListBeen);
        gridView.setAdapter(this.courseListAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @OnClick({R.id.back})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WonderfulVideoBean.DataBean courseListBean = courseListAdapter.getItem(i);
        // A v_is_tv of 0 opens CourseDetailActivity with the id and detail type. Any other value
        // opens the web player with the id and the video url, passed through getNotNullString.
        if (courseListBean.getV_is_tv() == 0) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("vid", courseListBean.getV_id());
            intent.putExtra("v_detail_type", courseListBean.getV_detail_type());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayerWebViewActivity.class);
            intent.putExtra("vid", courseListBean.getV_id());
            intent.putExtra("videoUrl", MyTextUtils.getNotNullString(courseListBean.getV_url()));
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getList(TAG, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Unlike pull-down, this does not reset the mode; getResult sets it back to both after a
        // successful page.
        page++;
        getPresenter().getList(TAG, page);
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
        gridView.onRefreshComplete();
        // Only error code 1 counts as success. For example, page 3 answered with code 0 is logged
        // and the page drops to 2, so the next pull-up asks for page 3 again.
        if (data != null && data.getErrorcode() == 1) {
            if (data instanceof WonderfulVideoBean) {
                gridView.setMode(PullToRefreshBase.Mode.BOTH);
                WonderfulVideoBean result = (WonderfulVideoBean) data;
                if (this.page == 1) {
                    this.courseListBeen.clear();
                }
                // A null or empty page means there is no more data. The adapter is still
                // refreshed, which shows an empty grid if page 1 just cleared it, and pull-up
                // stays off until a later successful load.
                if (result.getData() != null && result.getData().size() > 0) {
                    this.courseListBeen.addAll(result.getData());
                    courseListAdapter.notifyDataSetChanged();
                    Log.e(TAG, "courserList set data");
                } else {
                    courseListAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }

        } else if (data != null) {
            Log.e(TAG, "request error:" + data.getErrorcode() + ":" + data.getError());
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is posted to the grid so it runs after the view is attached. It asks for
        // page 1, which replaces the list.
        page = 1;
        gridView.post(() -> getPresenter().getList(TAG, page));

    }
}
