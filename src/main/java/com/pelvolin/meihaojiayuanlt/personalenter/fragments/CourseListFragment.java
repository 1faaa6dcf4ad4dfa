/*
 * Shows one category's courses in a pull-to-refresh grid, loading pages through the presenter into
 * a list that backs the adapter. Loading starts when the page becomes visible: setUserVisibleHint
 * requests page 1 once the view exists, otherwise onCreateView does, and hiding the page cancels
 * the pending request by its tag. Pulls either reset to page 1 or advance the page. getResult
 * clears the list on page 1, appends rows, and allows only pull-down after an empty page. Tapping
 * an item opens a detail or web player screen, and a matching EventBus string reloads the list;
 * EventBus registration runs from onCreate to onDestroy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseListResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.IndexPagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(IndexPagePresenter.class)
public class CourseListFragment extends BasePresentFragment<IndexPagePresenter> implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2, IndexPageView<BaseResult> {

    private static String TAG = CourseListFragment.class.getSimpleName();
    /**
     * Read from the "type" argument in onCreate and sent as the category with every list request.
     */
    private String catid;
    private PullToRefreshGridView gridView;
    /**
     * Mirrors the last visibility hint; it decides whether onCreateView loads and whether
     * getResult applies a response at all.
     */
    private boolean isVisibleToUser;
    private CourseListAdapter courseListAdapter;
    /**
     * Owned by the fragment and handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<IndexPageResult.DataBean.VideoBean> courseListBeen = new ArrayList<IndexPageResult.DataBean.VideoBean>();
    /**
     * One-based page number; 1 means the next response replaces the list instead of extending it.
     */
    private int page = 1;
    private String live = "-1";

    public static CourseListFragment newInstance(String type, String... args) {
        // TAG is static, so every call appends to one value shared by all instances. After
        // newInstance("3") and then newInstance("5"), it reads "CourseListFragment35" everywhere
        // it is used as event key.
        TAG = TAG + type;
        CourseListFragment frag = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        if (args == null) {
            args = new String[]{};
        }
        bundle.putStringArray("args", args);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        catid = getArguments().getString("type");
        //订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private String requestTag() {
        // Built from the class name and the argument rather than from the static TAG, so it stays
        // fixed however many instances were created; sending and cancelling both depend on getting
        // the same value.
        return CourseListFragment.class.getSimpleName() + getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, null, false);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.courseGridView);
        gridView.setOnRefreshListener(this);
        // BOTH enables pull-down (reload) and pull-up (next page); getResult narrows this after an
        // empty page.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setDisableScrollingWhileRefreshing(false);
        // The view can be rebuilt while the fragment keeps its list, so old rows are dropped and a
        // new adapter is bound to the same list object.
        courseListBeen.clear();
        courseListAdapter = new CourseListAdapter(getActivity(), courseListBeen);
        gridView.setAdapter(courseListAdapter);
        gridView.setOnItemClickListener(this);
        if (isVisibleToUser) {
            page = 1;
            getPresenter().getCourseList(requestTag(), page, catid, live);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // This hint can arrive before onCreateView, while gridView is still null. The request
            // is then sent from onCreateView.
            if (gridView != null) {
                gridView.setRefreshing();
                page = 1;
                // The request is tagged per list so cancelRequest can drop it when the page is
                // hidden.
                getPresenter().getCourseList(requestTag(), page, catid, live);
            }
        } else {//取消本次网络请求
            // Cancellation uses the same tag as the requests, so only this list's request is
            // dropped.
            getPresenter().cancelRequest(requestTag());
        }

    }

    //GridView的单击响应事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        IndexPageResult.DataBean.VideoBean item = courseListAdapter.getItem(i);
        // Only the exact string "0" opens the detail screen; any other value, including null,
        // opens the web player with the video URL.
        if ("0".equals(item.getV_is_tv())) {    //本地视频
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("vid", item.getV_id());
            intent.putExtra("v_detail_type", item.getV_detail_type());
            // For TAG "CourseListFragment3" and catid "3" the extra is "CourseListFragment33";
            // onEventMainThread reacts only to "group_idCourseListFragment33", i.e. the same value
            // with the prefix.
            intent.putExtra("group_id", (TAG + catid));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayerWebViewActivity.class);
            intent.putExtra("vid", item.getV_id());
            intent.putExtra("videoUrl", item.getV_url());
            intent.putExtra("group_id", (TAG + catid));
            startActivity(intent);
        }
    }

    //接收其它页面发来的信号
    public void onEventMainThread(String group_id){
        // Every String posted on the bus reaches this method, so the prefix, TAG and catid must
        // all match before anything reloads.
        if (group_id.equals("group_id"+TAG+catid)){
            if (gridView != null) {
                gridView.setRefreshing();
            }
            // This reloads from page 1.
            page = 1;
            getPresenter().getCourseList(requestTag(), page, catid, live);
        }
    }

    @Override
    public void getResult(BaseResult data, boolean userTag) {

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
        // The refresh indicator stops before the response is checked, so failed or ignored
        // responses also end the spinner.
        gridView.onRefreshComplete();
        if (data != null && data.getErrorcode() == 1) {
            // A response arriving while the page is hidden is discarded and the list stays as it
            // was.
            if (data instanceof CourseListResult && isVisibleToUser) {
                gridView.setMode(PullToRefreshBase.Mode.BOTH);
                CourseListResult result = (CourseListResult) data;
                if (page == 1) {
                    courseListBeen.clear();
                }
                // When getData() is non-null, getVideo() is dereferenced directly.
                if (result.getData() != null && result.getData().getVideo().size() > 0) {
                    courseListBeen.addAll(result.getData().getVideo());
                    courseListAdapter.notifyDataSetChanged();
                    Log.e(TAG, "courserList set data");
                } else {
                    courseListAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    // After an empty page only pull-down stays enabled, so no further page can be
                    // requested until a reload restores BOTH.
                    gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        } else {
            // On failure the list, page number and mode are left unchanged.
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        page = 1;
        // Restores pull-up in case an earlier empty page had disabled it.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getCourseList(requestTag(), page, catid, live);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request and is not rolled back here if the request fails.
        page++;
        getPresenter().getCourseList(requestTag(), page, catid, live);
    }

    @Override
    public void onResume() {
        super.onResume();
        backKeyAction();
    }

    public void backKeyAction() {
        // The root view is made focusable and focused on each resume so its key listener receives
        // the back key; returning false lets back proceed normally when no HUD is showing.
        getView().setFocusableInTouchMode (true);
        getView().requestFocus();
        getView().setOnKeyListener (new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
                    dismissHUD();
                    return true;
                }
                return false;
            }
        });
    }
}
