/*
 * Runs a course keyword search with a saved history list and a paged result grid. History is read
 * from shared preferences in onCreate, shown through an ArrayAdapter that wraps the same list,
 * updated on each search and written back in onDestroy. doSearch trims the box text, records it,
 * keeps it as keywords and requests page 1; pulls reload page 1 or fetch the next page for those
 * keywords. getResult swaps the history panel for the result grid, clears rows on page 1, appends
 * rows and allows only pull-down after an empty page. Emptying the search box brings the history
 * panel back.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.CourseSearchResultBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseSearchAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CourseSearchPresent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CourseSearchPresent.class)
public class CourseSearchFragment extends BasePresentFragment<CourseSearchPresent> implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2, BaseView<CourseSearchResultBean> {

    /**
     * Also the request tag passed to the presenter with every search.
     */
    private static final String TAG = CourseSearchFragment.class.getName();
    private ListView historyView;
    /**
     * 20 is only the initial capacity; the list has no cap. The history adapter wraps this list,
     * so changes need notifyDataSetChanged.
     */
    List<String> history = new ArrayList<>(20);
    private EditText searchContent;
    private ArrayAdapter adapter;
    private View historyContainerView;
    private PullToRefreshGridView searchResultView;
    private CourseSearchAdapter courseListAdapter;
    private int page = 1;
    /**
     * The last submitted search, reused by both pulls; it is empty until the first search.
     */
    private String keywords = "";
    private List<CourseSearchResultBean.DataBean> courseListBeen = new ArrayList<>();

    public static CourseSearchFragment newInstance() {
        return new CourseSearchFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // History is loaded before the view exists, so the adapter created in onCreateView starts
        // with the saved entries.
        loadHistory(history);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_search, null, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        historyView = (ListView) view.findViewById(R.id.search_history);
        historyContainerView = view.findViewById(R.id.search_history_container);
        searchContent = (EditText) view.findViewById(R.id.search_content);
        //搜索历史
        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, history);
        historyView.setAdapter(adapter);
        // doSearch reads the text set here and stores it in keywords before sending it.
        historyView.setOnItemClickListener((parent, itemView, position, id) -> {
            String historyKeyword = adapter.getItem(position).toString();
            searchContent.setText(historyKeyword);
            doSearch();
        });
        view.findViewById(R.id.clearHistory).setOnClickListener(this);
        //搜索结果
        searchResultView = (PullToRefreshGridView) view.findViewById(R.id.search_result);
        searchResultView.setMode(PullToRefreshBase.Mode.BOTH);
        searchResultView.setOnRefreshListener(this);
        courseListAdapter = new CourseSearchAdapter(getActivity(), courseListBeen);
        searchResultView.setAdapter(courseListAdapter);
        searchResultView.setOnItemClickListener((parent, itemView, position, id) -> {
            CourseSearchResultBean.DataBean item = courseListAdapter.getItem(position);
            // Only "0" opens the detail screen; any other value, including null, opens the web
            // player. No group_id extra is sent from here.
            if ("0".equals(item.getV_is_tv())) {    //本地视频
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("vid", item.getV_id());
                intent.putExtra("v_detail_type", item.getV_detail_type());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), VideoPlayerWebViewActivity.class);
                intent.putExtra("vid", item.getV_id());
                intent.putExtra("videoUrl", item.getV_url());
                startActivity(intent);
            }
        });
        //编辑框事件处理
        searchContent.setOnEditorActionListener((v, actionId, event) -> {
            boolean res = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                res = true;
            }
            return res;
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
                //如果搜索框空了，隐藏结果框，列出历史框
                String text = s.toString().trim();
                // Only an empty box switches panels; typing does not hide history, and the result
                // grid reappears only when getResult runs.
                if ("".equals(text)) {
                    historyContainerView.setVisibility(View.VISIBLE);
                    searchResultView.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    private void doSearch() {
        String s = searchContent.getText().toString().trim();
        // Blank input shows a toast and sends nothing, leaving history, keywords and page
        // untouched.
        if ("".equals(s)) {
            Toast.makeText(getActivity(), "搜索内容为空", Toast.LENGTH_SHORT).show();
        } else {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchContent.getWindowToken(), 0);
            // A new keyword goes to the top and a repeated one keeps its place: with ["a","b"],
            // searching "c" gives ["c","a","b"], while searching "b" changes nothing.
            if (!history.contains(s)) {
                history.add(0, s);
            }
            adapter.notifyDataSetChanged();
            // The HUD is dismissed in getResult; the back key listener can also dismiss it.
            showHUD();
            //搜索
            keywords = s;
            page = 1;
            getPresenter().getSearchResult(TAG, keywords, page);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.search:
                doSearch();
                break;
            case R.id.clearHistory:
                // Clears only the in-memory list; onDestroy then saves an empty string.
                history.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is written once, when the fragment is destroyed, so entries added since onCreate
        // are kept only if this runs.
        saveHistory(history);
    }

    private void loadHistory(List<String> history) {
        SharedPreferences sp = getActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String historyString = sp.getString("history", "");
        // "b,a" splits into ["b","a"]; an empty stored value yields [""], which the blank check
        // drops. A keyword containing a comma comes back as separate entries.
        String[] split = historyString.split(",");
        for (String s : split) {
            if (!"".equals(s.trim())) { //清除空串
                history.add(s);
            }
        }
    }

    private void saveHistory(List<String> history) {
        SharedPreferences sp = getActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        StringBuilder historyString = new StringBuilder();
        for (String s : history) {
            // Blank entries are skipped so they never reach storage.
            if (!"".equals(s.trim())) {
                historyString.append(s).append(",");
            }
        }
        // ["b","a"] builds "b,a," and loses its last comma to become "b,a"; an empty list leaves
        // lastIndexOf at -1 and stores "".
        int lastIndexOf = historyString.lastIndexOf(",");  // 删除最后一个,
        if (lastIndexOf != -1) {
            historyString.deleteCharAt(lastIndexOf);
        }
        // commit writes synchronously and its result is not checked.
        sp.edit().putString("history", historyString.toString()).commit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // Pull-down reloads page 1 for the stored keywords without touching the mode; getResult
        // sets BOTH again once rows arrive.
        getPresenter().getSearchResult(TAG, keywords, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page advances before the request; it is reverted when the request fails, not when the page is empty.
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
    public void getResult(CourseSearchResultBean data) {
        dismissHUD();
        // The panels switch whether or not the request succeeded.
        historyContainerView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchResultView.onRefreshComplete();
        if (data != null && data.getErrorcode() == 1) {
            if (page == 1) {
                courseListBeen.clear();
                // The grid is notified right after clearing so it never shows removed rows, even
                // if no new rows follow.
                courseListAdapter.notifyDataSetChanged();
            }
            if (data.getData() != null && data.getData().size() > 0) {
                courseListBeen.addAll(data.getData());
                courseListAdapter.notifyDataSetChanged();
                searchResultView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                // After an empty page only pull-down remains, which stops repeated pull-ups.
                searchResultView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
            if (page > 1) {
                // A failed page 3 sets page back to 2 so the next pull-up retries it; page 1 is
                // never lowered.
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
        backKeyAction();
    }

    public void backKeyAction() {
        // The root view takes focus on each resume so this listener receives the back key; back is
        // consumed only while the HUD is showing.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
                dismissHUD();
                return true;
            }
            return false;
        });
    }
}
