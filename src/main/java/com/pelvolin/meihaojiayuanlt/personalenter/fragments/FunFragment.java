/*
 * Shows fun entries in a pull-to-refresh list and fetches them page by page through the presenter,
 * keyed by TAG. Becoming visible or pulling down reloads page 1, and pulling up asks for the next
 * page. getResult gets each response: it replaces or extends the shared list, or rolls the page
 * counter back when a request fails. Tapping an entry opens a web view screen for its URL.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.FunResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.FunAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.FunPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FunPresenter.class)
public class FunFragment extends BasePresentFragment<FunPresenter> implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, BaseView<FunResult> {
    private final static String TAG = FunFragment.class.getName();
    /**
     * Filled only by getResult, which clears it when page 1 arrives and appends later pages; the
     * same list is handed to the adapter in onCreateView.
     */
    private List<FunResult.DataBean> datas = new ArrayList<>();
    /**
     * A 1-based number sent as text, so page 3 goes out as "3"; setUserVisibleHint, both pull
     * handlers and getResult all read or change it.
     */
    private int page = 1;
    private PullToRefreshListView listView;
    private FunAdapter adapter;

    public static Fragment newInstance() {
        return new FunFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fun, null, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        adapter = new FunAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // BOTH allows pull-down to reload and pull-up to load more; getResult narrows this to
        // PULL_FROM_START after an empty page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showHUD();
            // Each time the fragment becomes visible it requests the first page again; hiding it
            // cancels the request tagged with TAG.
            page = 1;
            getPresenter().getFunIndex(TAG, page + "");
        } else
            getPresenter().cancelRequest(TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so adapter positions are shifted by one
        if (position - 1 < 0 || position - 1 > adapter.getCount() - 1) {
            Log.e(TAG, "click invalid row, do nothing!");
            return;
        }
        String url = adapter.getItem(position - 1).getHappy_url();
        String name = adapter.getItem(position - 1).getHappy_name();
        Bundle bundle = new Bundle();
        bundle.putString("headName", name);
        bundle.putString("fragmentName", MyWebViewFragment.class.getName());
        // An entry with exactly this name opens a page bundled in the app's assets instead of the
        // URL from the server.
        if ("看电视".equals(name))
            url = "file:///android_asset/tv/tv.html";
        bundle.putString("url", url);
        FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // Turns pull-up loading back on, since getResult may have switched it off at the last
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        getPresenter().getFunIndex(TAG, page + "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so getResult must step it back if the request
        // fails.
        page++;
        getPresenter().getFunIndex(TAG, page + "");
    }

    /**
     * Left empty; loading is shown through showHUD in setUserVisibleHint and hidden through
     * dismissHUD in getResult.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(FunResult data) {
        dismissHUD();
        // Ends the refresh animation on both success and failure.
        listView.onRefreshComplete();
        // Only error code 1 counts as success. On failure, page 3 drops back to 2, so the next
        // pull-up asks for 3 again; page 1 never drops below 1.
        if (data == null || data.getErrorcode() != 1) {
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
            if (page > 1)
                page--;
            return;
        }
        // Page 1 replaces the list instead of appending, so reloading does not duplicate entries.
        if (page == 1)
            datas.clear();
        if (data.getData() != null && data.getData().size() > 0) {
            datas.addAll(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            // no more pages: disable pull-up loading
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Does nothing with the message; failed responses that reach getResult are only logged there.
     */
    @Override
    public void showError(String error) {

    }
}
