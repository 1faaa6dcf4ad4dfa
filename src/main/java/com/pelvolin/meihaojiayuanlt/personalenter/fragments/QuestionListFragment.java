/*
 * Shows a pull-to-refresh list and asks ExpertPresenter for paged expert data. The fragment loads
 * the current page whenever it becomes visible and cancels requests under its tag when hidden.
 * Pull-down restarts at page 1 and pull-up requests the next page. getResult stores nothing; it
 * hides the HUD and, on its early-return branch, ends the refresh animation.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ExpertPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ExpertPresenter.class)
public class QuestionListFragment extends BasePresentFragment<ExpertPresenter> implements BaseView<BaseResult>, PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = QuestionListFragment.class.getSimpleName();
    private PullToRefreshListView pulltoRefresh;
    private List<Object> datas = new ArrayList<>();

    //-------------------------------LifeCycle start---------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        pulltoRefresh = (PullToRefreshListView) view.findViewById(R.id.questionList);
        pulltoRefresh.setOnRefreshListener(this);
    }

    /**
     * One-based page; pull-up advances it and pull-down resets it to 1.
     */
    private int page = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the current page, not page 1, and hiding cancels any request
        // made under TAG.
        if (isVisibleToUser) {
            showHUD();
            getPresenter().getExpertList(TAG, page);
        } else {
            getPresenter().cancelRequest(TAG);
        }
    }

    //-------------------------------LifeCycle end---------------------------------------
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // On this branch the refresh animation is ended before returning; the null check covers a
        // reply arriving before initViews has set pulltoRefresh.
        if (data == null || isSuccess(data.getErrorcode())) {
            Log.e(TAG, "无效数据" + (data == null ? "" : data.getError()));
            if (pulltoRefresh != null) {
                pulltoRefresh.onRefreshComplete();
            }
            return;
        }
        if (data instanceof ExpertListResult) {

        }


    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The mode is set back to BOTH on every pull-down, so pull-up paging stays available.
        pulltoRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        page = 1;
        getPresenter().getExpertList(TAG, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page = page + 1;
        getPresenter().getExpertList(TAG, page);
    }
}
