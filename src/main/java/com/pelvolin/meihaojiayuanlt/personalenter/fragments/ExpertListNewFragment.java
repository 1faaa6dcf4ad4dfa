/*
 * Shows the same paged lecture list, chosen by category from a popup menu, with back and search
 * buttons. Page 1 of all groups ("-1") is requested as soon as the view is created. Later requests
 * come from menu picks and from pulling down or up, all through ExpertPresenter under TAG. The
 * first successful result supplies the categories that the popup menu is built from when it is
 * opened. getResult replaces or appends the shared datas list, and showError steps page back after
 * a failed later page. Row taps are routed by lecturer type.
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
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ExpertAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ExpertPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//专家讲座
@RequiresPresenter(ExpertPresenter.class)
public class ExpertListNewFragment extends BasePresentFragment<ExpertPresenter> implements BaseView<BaseResult>, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Tag passed with every request to the presenter.
     */
    private static final String TAG = ExpertListNewFragment.class.getSimpleName();
    private List<ExpertListResult.DataBean.LectureInfoBean> datas = new ArrayList<>();
    private ExpertAdapter adapter;
    private PullToRefreshListView pulltoRefresh;
    private View emptyContent;
    /**
     * One-based page number. It is reset to 1 on load, on a menu pick and on pull-down, increased
     * on pull-up, and stepped back by showError.
     */
    private int page = 1;
    private String groupID = "-1";
    private TextView categoryName;
    /**
     * Created lazily on the first category tap and then reused.
     */
    private PopupMenu menu;
    /**
     * Filled only once, from the first successful result that arrives while it is still empty.
     * showCategoryPopMenu compares its size with the menu to decide whether to rebuild the items.
     */
    private List<ExpertListResult.DataBean.LectureGroupBean> categoryData = new ArrayList<>();

    public static ExpertListNewFragment newInstance() {
        return new ExpertListNewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_list_new, container, false);
        initViews(view);
        // Loading starts here rather than on visibility, so each newly created view requests page
        // 1 of all groups.
        showHUD();
        page = 1;
        groupID = "-1";
        getPresenter().getExpertList(TAG, page, groupID);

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
        categoryName = (TextView) view.findViewById(R.id.categoryName);
        view.findViewById(R.id.categoryLayout).setOnClickListener(this);
        view.findViewById(R.id.backBtn).setOnClickListener(this);
        view.findViewById(R.id.searchLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.categoryLayout:
                showCategoryPopMenu(v);
                break;
            case R.id.searchLayout:
                Intent intents = new Intent();
                intents.setClass(getActivity(), ShareContentActivity.class);
                intents.putExtra("from", "3");
                startActivity(intents);
                break;
        }
    }

    /**
     * The menu is created once, anchored to the first view passed in. Items are rebuilt whenever
     * their count does not match the known categories, so groups that arrive after the first
     * opening are added.
     */
    private void showCategoryPopMenu(View anchor) {
        if (menu == null)
            menu = new PopupMenu(getActivity(), anchor);
        // The menu holds one extra "全部" item. On the first opening the menu is empty (0 ≠ 0+1), so
        // it is built. If 3 groups arrive later, 1 ≠ 4, so it is rebuilt.
        if (menu.getMenu().size() != categoryData.size() + 1) {
            menu.getMenu().clear();
            // Item id -1 turns into groupID "-1" when picked, matching the unfiltered default.
            menu.getMenu().add(0, -1, 0, "全部");
            for (ExpertListResult.DataBean.LectureGroupBean item : categoryData) {
                // The item id is the group id as an int, and the click handler turns it back into
                // a string for the request.
                menu.getMenu().add(0, Integer.valueOf(item.getGroup_id()), 0, item.getGroup_name());
            }
            // A pick updates the label and reloads from page 1 of the chosen group.
            menu.setOnMenuItemClickListener(item -> {
                categoryName.setText(item.getTitle());
                showHUD();
                page = 1;
                groupID = item.getItemId() + "";
                getPresenter().getExpertList(TAG, page, groupID);
                return true;
            });
        }
        menu.show();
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
        // The refresh indicator is stopped whatever the outcome.
        pulltoRefresh.onRefreshComplete();
        // Data is used only when isSuccess returns true for the error code. A null or other result
        // is only logged.
        if (data != null && isSuccess(data.getErrorcode())) {
            if (data instanceof ExpertListResult) {
                ExpertListResult result = (ExpertListResult) data;
                List<ExpertListResult.DataBean.LectureInfoBean> lectures = result.getData().getLecture_info();
                // Page 1 replaces the list and shows the empty view only if it has no lectures;
                // later pages append and hide it.
                if (page == 1) {
                    datas.clear();
                    emptyContent.setVisibility(lectures.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
                // Categories are taken from only the first successful result, so later replies do
                // not duplicate menu entries.
                if (categoryData.size() == 0)
                    categoryData.addAll(result.getData().getLecture_group());
                datas.addAll(lectures);
                // A later page with no lectures shows the "没有更多数据" toast and leaves the list as it
                // was.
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
        // Undoes the increment from a pull-up, so the next pull-up asks for the same page again.
        // For example, page 3 fails, page becomes 2, and the next pull-up requests 3. A page 1
        // failure stays at 1.
        if (page > 1)
            page--;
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
        // Advanced before the request so getResult treats the reply as the new page.
        page++;
        getPresenter().getExpertList(TAG, page, groupID);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted by one for the header row of the pull-to-refresh list. Position 0 maps to -1 and
        // is only logged.
        int pos = position - 1;
        if (pos >= 0 && pos <= adapter.getCount() - 1) {
            ExpertListResult.DataBean.LectureInfoBean data = datas.get(pos);
            String type = data.getLecturer_type();
            String expertID = data.getLecturer_id();
            // Type "2" opens ZhuNongTuanActivity and type "1" opens the detail fragment in the
            // container. Any other type does nothing and logs nothing.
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
        } else
            Log.e(TAG, "click invalid row, do nothing!");
    }
}
