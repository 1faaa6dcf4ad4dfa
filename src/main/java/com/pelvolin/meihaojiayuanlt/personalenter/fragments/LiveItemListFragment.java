/*
 * Shows a paged grid of live videos for one category, catid, with pull-to-refresh at both ends.
 * Every load calls the presenter's getCourseList with getGroupId as the request tag, plus the page
 * number, catid and live. The reply reaches getResult, which replaces the list on page 1 and
 * appends on later pages. Loads start when the fragment becomes visible, on each pull, and when an
 * EventBus string equal to "group_id" plus getGroupId arrives. All these paths share the page
 * field, which is stepped back when a later page fails.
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
import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.LiveListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LiveIndexPagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 功能: 显示直播视频列表.
 */
@RequiresPresenter(LiveIndexPagePresenter.class)
public class LiveItemListFragment extends BasePresentFragment<LiveIndexPagePresenter> implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, IndexPageView<BaseResult> {

    /**
     * TAG is static and shared by all instances. newInstance appends each type, so types "a" then
     * "b" leave it as LiveItemListFragmentab. It serves only as the log tag.
     */
    private static String TAG = LiveItemListFragment.class.getSimpleName();

    private PullToRefreshGridView gridView;
    private List<LiveListBean.DataBean.LiveBean> courseListBeen = new ArrayList<>();        //直播列表Bean对象
    private LiveListAdapter courseListAdapter;                                              //直播Adapter适配器
    private String catid;                                                                   //视频列表类型
    /**
     * The current page, starting at 1. A pull-up increments it before the request, and a failure
     * on any page above 1 decrements it, so the next pull-up asks for the same page again.
     */
    private int page = 1;
    private String live = "-1";

    public static LiveItemListFragment newInstance(String type, String... args) {
        TAG = TAG + type;
        LiveItemListFragment liveItemListFragment = new LiveItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // A null varargs array is stored as an empty array, so "args" is never null in the
        // arguments.
        bundle.putStringArray("args", (args == null ? (new String[0]) : (args)));
        liveItemListFragment.setArguments(bundle);
        return liveItemListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据传过来的不同TAG值确定视频列表类型
        catid = getArguments().getString("type");
        //将当需要处理消息的类或对象进行注册，则在相应的事件发生的时候进行处理
        EventBus.getDefault().register(this);
    }

    /**
     * Passed to CourseDetailActivity (and through PubStreamActivity to PushRTMPActivity) as
     * group_id. Those post "group_id" + group_id, the string onEventMainThread compares against.
     */
    public String getGroupId() {
        // Example: with catid "2" this returns LiveItemListFragment2, no matter how long the
        // static TAG has grown.
        return LiveItemListFragment.class.getSimpleName() + catid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, null, false);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.courseGridView);
        gridView.setOnRefreshListener(this);
        // BOTH allows pull-down and pull-up; getResult narrows the mode to PULL_FROM_START once a
        // page comes back empty.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setDisableScrollingWhileRefreshing(false);
        // Each time the view is recreated, the list is cleared and a new adapter is built over it,
        // so the grid stays empty until the next load returns.
        courseListBeen.clear();
        courseListAdapter = new LiveListAdapter(getActivity(), courseListBeen);
        gridView.setAdapter(courseListAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    private boolean isVisibleToUser;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Becoming visible always reloads from page 1; hiding cancels requests tagged with getGroupId().
        if (isVisibleToUser) {
            showHUD();
            page = 1;
            getPresenter().getCourseList(getGroupId(), page, catid,live);
        } else {
            getPresenter().cancelRequest(getGroupId());
        }
    }

    //接收到本列表对应的通知后刷新列表
    public void onEventMainThread(String group_id) {
        // A post of "group_id" plus getGroupId(), for example group_idLiveItemListFragment2,
        // triggers the reload; any other string is ignored.
        if (group_id.equals("group_id" + getGroupId())) {
            if(gridView != null){
                // gridView is null before onCreateView, and then only the request is sent.
                // Otherwise the pull indicator is shown until getResult or showError calls
                // onRefreshComplete.
                gridView.setRefreshing();
            }
            // This reloads from page 1, so the list is cleared when the result arrives.
            page = 1;
            getPresenter().getCourseList(getGroupId(), page, catid,live);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at position is read from the adapter, and its v_id and v_detail_type go to the
        // detail screen together with this fragment's group id.
        LiveListBean.DataBean.LiveBean item = courseListAdapter.getItem(position);
        //下页跳转参数携带v_id、v_detail_type、group_id
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("vid", item.getV_id());
        intent.putExtra("v_detail_type", item.getV_detail_type());
        intent.putExtra("group_id", getGroupId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts at page 1 and restores both pull directions, in case an empty page had turned
        // pull-up off.
        page = 1;
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getCourseList(getGroupId(), page, catid,live);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before the request. Example: at page 3, a pull-up asks for page 4, and if that
        // fails, getResult or showError puts page back to 3.
        page++;
        getPresenter().getCourseList(getGroupId(), page, catid,live);
    }

    @Override
    public void getResult(BaseResult data, boolean paus) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * pull to refresh 获取数据刷新
     * @param data  基类
     */
    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // Ends the pull indicator whatever the outcome of the request.
        gridView.onRefreshComplete();
        // Errorcode 1 is the only success value here; anything else, or null, is logged and a
        // later page is stepped back.
        if (data != null && data.getErrorcode() == 1) { //数据处理
            if (data instanceof LiveListBean) {
                gridView.setMode(PullToRefreshBase.Mode.BOTH);
                LiveListBean result = (LiveListBean) data;
                // Page 1 replaces the list, so a refresh never duplicates rows; later pages are
                // appended.
                if (page == 1) {
                    courseListBeen.clear();
                }
                if (result.getData().getLive() != null && result.getData().getLive().size() > 0) {
                    courseListBeen.addAll(result.getData().getLive());
                    courseListAdapter.notifyDataSetChanged();
                    Log.e(TAG, "courserList set data");
                } else {
                    // On page 1 the grid is left empty because the list was cleared above. On a
                    // later page the existing rows stay, pull-up is turned off, and page is not
                    // stepped back, because only a pull-down can load again and it resets page to
                    // 1.
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                courseListAdapter.notifyDataSetChanged();
            }
        }else {
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
            // Page 1 is never decremented, so page stays at 1 or above.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void showError(String error) {
        dismissHUD();
        gridView.onRefreshComplete();
        // Transport errors follow the same rule as a failed reply: only a later page steps back.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener is installed again on each resume, when the view already exists.
        backKeyAction();
    }

    @Override
    public void onDestroy() {
        // This balances the register call in onCreate; without it, EventBus would keep a reference
        // to the fragment and keep delivering events after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //进度条 返回键 监听
    public void backKeyAction() {
        // The view must be focusable in touch mode and hold focus for its OnKeyListener to receive
        // the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed only while the HUD is showing, and it closes the HUD. Returning
            // false in every other case lets the activity handle Back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
                dismissHUD();
                return true;
            }
            return false;
        });
    }
}
