/*
 * Runs a course search screen that switches between a saved keyword history list and a paged grid
 * of matching videos. A search comes from the keyboard search action, the search button or a tap
 * on a history entry, and goes to the presenter through doSearch. Results come back in getResult.
 * The grid supports pull-down to reload page 1 and pull-up to fetch the next page. The page
 * number, the current keywords and the result list are shared between these callbacks. History is
 * read from SharedPreferences in onCreate and written back in onDestroy.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.CourseListResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseListAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CourseSearchPresent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CourseSearchPresent.class)
public class CourseSearchActivity extends BasePresentActivity<CourseSearchPresent> implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, BaseView<CourseListResult>, AdapterView.OnItemClickListener {
    private static final String TAG = CourseSearchActivity.class.getName();
    private LinearLayout historyContainerView;
    private ListView historyView;
    private ArrayAdapter adapter;
    /**
     * Newest keyword first; the ArrayAdapter wraps this same list, so every change needs
     * notifyDataSetChanged. The 20 is only the initial capacity and the list is not capped.
     */
    List<String> history = new ArrayList<>(20);
    private EditText searchContent;
    private PullToRefreshGridView searchResultView;
    /**
     * One-based number of the last requested page; getResult rolls it back when a request fails or
     * a later page comes back empty.
     */
    private int page = 1;
    /**
     * The trimmed text of the search box, kept current by the TextWatcher; every request to the
     * presenter sends this field.
     */
    private String keywords = "";
    private List<IndexPageResult.DataBean.VideoBean> courseListBeen = new ArrayList<>();
    private CourseListAdapter courseListAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_course_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        historyView = (ListView) findViewById(R.id.search_history);
        historyContainerView = (LinearLayout) findViewById(R.id.search_history_container);
        searchContent = (EditText) findViewById(R.id.search_content);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        historyView.setAdapter(adapter);
        historyView.setOnItemClickListener(this);
        findViewById(R.id.clearHistory).setOnClickListener(this);
        searchResultView = (PullToRefreshGridView) findViewById(R.id.search_result);
        // BOTH enables both gestures: pull-down reloads page 1 and pull-up asks for the next page.
        searchResultView.setMode(PullToRefreshBase.Mode.BOTH);
        searchResultView.setOnRefreshListener(this);
        courseListAdapter = new CourseListAdapter(this, courseListBeen);
        searchResultView.setAdapter(courseListAdapter);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    ret = true;
                }
                return ret;
            }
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
                keywords = s.toString().trim();
                // Clearing the box brings the history back; non-empty text does not switch views,
                // only a result arriving in getResult does.
                if ("".equals(keywords)) {
                    historyContainerView.setVisibility(View.VISIBLE);
                    searchResultView.setVisibility(View.GONE);
                }
            }
        });
        // Fills the list in place, so the adapter built over it in this method shows the saved
        // entries.
        loadHistory(history);
    }

    /**
     * An empty box only shows a toast and sends nothing; otherwise the page resets to 1 so
     * getResult replaces the grid instead of appending.
     */
    private void doSearch() {
        String keyword = searchContent.getText().toString().trim();
        if ("".equals(keyword)) {
            Toast.makeText(this, "搜索内容为空", Toast.LENGTH_SHORT).show();
        } else {
            // A keyword already in history is not added again and keeps its current position.
            if (!history.contains(keyword))
                history.add(0, keyword);
            adapter.notifyDataSetChanged();
            showHUD();
            page = 1;
            getPresenter().getSearchResult(TAG, keywords, page);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                doSearch();
                break;
            case R.id.clearHisotryText:
            case R.id.clearHistoryImg:
            case R.id.clearHistory:
                // Clears only the in-memory list; the empty list overwrites the stored one when
                // onDestroy saves it.
                history.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is persisted only here, so entries added during this screen's life are written
        // once, on destroy.
        saveHistory(history);
    }

    /**
     * Splits the stored comma-joined string: "a,b" gives [a, b]; an empty stored value splits into
     * one blank piece, which the trim check skips.
     */
    private void loadHistory(List<String> arrayList) {
        SharedPreferences sp = getSharedPreferences("search_history2", MODE_PRIVATE);
        String s = sp.getString("history", "");
        String[] list = s.split(",");
        for (String aList : list) {
            if (!"".equals(aList.trim()))
                arrayList.add(aList);
        }
    }

    /**
     * Joins non-blank entries with commas and drops the trailing one: [a, b] builds "a,b," and
     * stores "a,b". commit writes synchronously.
     */
    private void saveHistory(List<String> arrayList) {
        SharedPreferences sp = getSharedPreferences("search_history2", MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        for (String aList : arrayList) {
            if (!"".equals(aList.trim()))
                sb.append(aList).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.lastIndexOf(","));
        sp.edit().putString("history", sb.toString()).commit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getPresenter().getSearchResult(TAG, keywords, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before the request so getResult takes the append path; getResult undoes this if
        // the page is empty or the call fails.
        page++;
        getPresenter().getSearchResult(TAG, keywords, page);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Hides the HUD, shows the grid and stops the refresh animation before looking at the data, so
     * both a failure and a success end the pull gesture.
     */
    @Override
    public void getResult(CourseListResult data) {
        dismissHUD();
        historyContainerView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchResultView.onRefreshComplete();
        if (data != null && data.getErrorcode() == 1) {
            // Page 1 replaces the list and installs a new adapter; later pages append to the same
            // list and only notify.
            if (page == 1) {
                courseListBeen.clear();
                courseListBeen.addAll(data.getData().getVideo());
                courseListAdapter = new CourseListAdapter(this, courseListBeen);
                searchResultView.setAdapter(courseListAdapter);
                searchResultView.invalidate();
                if (data.getData().getVideo().size() == 0) {
                    Toast.makeText(this, "搜索内容为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                courseListBeen.addAll(data.getData().getVideo());
                courseListAdapter.notifyDataSetChanged();
                searchResultView.invalidate();
                if (data.getData().getVideo().size() == 0) {
                    // An empty later page steps back so the next pull-up asks for the same number
                    // again; for example, page 3 empty leaves page at 2.
                    page--;
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            // On a null result or an error code other than 1, page 1 stays at 1 while later pages
            // roll back by one.
            if (page > 1)
                page--;
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String keyword = adapter.getItem(position).toString();
        // setText fires afterTextChanged first, so keywords already holds this entry when doSearch
        // sends it.
        searchContent.setText(keyword);
        doSearch();
    }
}
