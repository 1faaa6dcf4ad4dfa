/*
 * Runs an expert search screen that switches between a list of past keywords and a paged,
 * pull-to-refresh grid of results. doSearch, which is reached from the search button, the
 * keyboard's search action or a tap on a history entry, records the keyword and asks the presenter
 * for page 1. The pull gestures reuse the same `keywords` and `page` fields to reload page 1 or
 * fetch the next page. getResult shows the results panel and either replaces or extends the shared
 * result list. The keyword history is read from SharedPreferences in onCreate and written back in
 * onDestroy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertSearchResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ExpertSearchAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ExpertSearchPresent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus supplies the ExpertSearchPresent instance that getPresenter() returns; search replies
 * are handled in getResult.
 */
@RequiresPresenter(ExpertSearchPresent.class)
public class ExpertSearchFragment extends BasePresentFragment<ExpertSearchPresent> implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, BaseView<BaseResult> {

    private static final String TAG = ExpertSearchFragment.class.getName();

    private ListView historyView;
    private EditText searchContent;

    private FrameLayout historyViewContainer;
    private FrameLayout searchContentContainer;
    private PullToRefreshGridView searchResultView;

    /**
     * Past keywords, newest first; the same list object backs the history adapter, so changes here
     * show up after notifyDataSetChanged.
     */
    List<String> history = new ArrayList<>(20);
    private ArrayAdapter adapter;
    private ExpertSearchAdapter courseListAdapter;

    public static ExpertSearchFragment newInstance() {
        return new ExpertSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here, before onCreateView builds the adapter over this list, means saved
        // keywords are shown on first display.
        loadHistory(history);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_search, (ViewGroup) null, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        historyView = (ListView) view.findViewById(R.id.search_history);
        searchContent = (EditText) view.findViewById(R.id.search_content);
        historyViewContainer = (FrameLayout) view.findViewById(R.id.search_history_container);
        searchContentContainer = (FrameLayout) view.findViewById(R.id.search_result_container);
        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, history);
        historyView.setAdapter(adapter);
        // setText fires afterTextChanged, which updates `keywords` before doSearch reads it, so
        // the tapped entry is what gets searched.
        historyView.setOnItemClickListener((parent, view1, position, id) -> {
            String historyKeyword = adapter.getItem(position).toString();
            searchContent.setText(historyKeyword);
            doSearch();
        });

        searchResultView = (PullToRefreshGridView) view.findViewById(R.id.search_result);
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        searchResultView.setMode(PullToRefreshBase.Mode.BOTH);
        searchResultView.setOnRefreshListener(this);
        courseListAdapter = new ExpertSearchAdapter(getActivity(), courseListBeen);
        searchResultView.setAdapter(courseListAdapter);
        // Opens the expert detail screen through the container activity, passing the fragment
        // class name and the tapped item's lecturer id.
        searchResultView.setOnItemClickListener((parent, view1, position, id) -> {
            ExpertSearchResult.DataBean item = courseListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", ExpertDatialFragment.class.getName());
            bundle.putString("expertID", item.getLecturer_id());
            FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
        });
        // Only the keyboard's search action is consumed; any other action returns false and keeps
        // its default handling.
        searchContent.setOnEditorActionListener((v, actionId, event) -> {
            boolean isKeySearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                isKeySearch = true;
            }
            return isKeySearch;
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // `keywords` always holds the trimmed box text and is what doSearch and both pull
                // handlers send to the presenter.
                keywords = s.toString().trim();
                // Clearing the input switches back to the history list
                if ("".equals(keywords)) {
                    historyViewContainer.setVisibility(View.VISIBLE);
                    searchContentContainer.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }


    /**
     * An empty or blank box only shows a toast and sends no request. Otherwise it hides the
     * keyboard, records the keyword, shows the HUD and requests page 1.
     */
    private void doSearch() {
        String searchText = searchContent.getText().toString().trim();
        if ("".equals(searchText)) {
            Toast.makeText(getActivity(), "搜索内容为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchContent.getWindowToken(), 0);
        }
        // A repeated keyword keeps its old position. For example, with history ["b","a"],
        // searching "a" leaves it as ["b","a"], while searching "c" gives ["c","b","a"].
        if (!history.contains(searchText)) {
            history.add(0, searchText);
        }
        adapter.notifyDataSetChanged();
        showHUD();
        // Resetting to page 1 makes getResult clear the previous results instead of appending to
        // them.
        page = 1;
        getPresenter().getSearchResult(TAG, keywords, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.search:
                doSearch();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveHistory(history);
    }

    /**
     * Entries are stored as one comma-joined string. For example, "x,y" loads as ["x","y"], and
     * the default "" splits to [""], which is skipped, leaving the list empty.
     */
    private void loadHistory(List<String> history) {
        SharedPreferences sp = getActivity().getSharedPreferences("expert_search_history", Context.MODE_PRIVATE);
        String history_str = sp.getString("history", "");
        for (String str : history_str.split(",")) {
            if ("".equals(str.trim())) {
                continue;
            }
            history.add(str);
        }
    }

    /**
     * Blank entries are dropped and the final trailing comma is removed, so ["x","y"] is stored as
     * "x,y". commit() writes synchronously before onDestroy returns.
     */
    private void saveHistory(List<String> history) {
        SharedPreferences sp = getActivity().getSharedPreferences("expert_search_history", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        for (String str : history) {
            if ("".equals(str.trim())) {
                continue;
            }
            sb.append(str).append(",");
        }
        int commaLastIndex = sb.lastIndexOf(",");
        if (commaLastIndex != -1) {
            sb.deleteCharAt(commaLastIndex);
        }
        sp.edit().putString("history", sb.toString()).commit();
    }

    /**
     * Page numbers start at 1; pull-up increments the page, while a new search or a pull-down sets
     * it back to 1.
     */
    private int page = 1;
    private String keywords = "";
    private List<ExpertSearchResult.DataBean> courseListBeen = new ArrayList<>();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getPresenter().getSearchResult(TAG, keywords, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Since page is now above 1, getResult appends this page to the existing results.
        page++;
        getPresenter().getSearchResult(TAG, keywords, page);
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
        // Every reply, failed or not, switches to the results panel and ends the refresh
        // animation.
        historyViewContainer.setVisibility(View.GONE);
        searchContentContainer.setVisibility(View.VISIBLE);
        searchResultView.onRefreshComplete();
        // Only errorcode 1 counts as success; any other code, or a null reply, is just logged.
        if (data != null && data.getErrorcode() == 1) {
            if (data instanceof ExpertSearchResult) {
                ExpertSearchResult courseList = (ExpertSearchResult) data;
                if (page == 1) {
                    courseListBeen.clear();
                }
                if (courseList.getData() != null && courseList.getData().size() > 0) {
                    courseListBeen.addAll(courseList.getData());
                    courseListAdapter.notifyDataSetChanged();
                    searchResultView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    courseListAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    searchResultView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        } else {
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        backKeyAction();
    }

    /**
     * The root view is made focusable and focused so its key listener receives the back key. While
     * the HUD is showing, back dismisses it and consumes the event; otherwise false lets the
     * activity handle back.
     */
    public void backKeyAction() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            boolean isHide = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
                dismissHUD();
                isHide = true;
            }
            return isHide;
        });
    }
}
