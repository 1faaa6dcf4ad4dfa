/*
 * Lists chat groups in a paged pull-to-refresh grid, either all groups or those matching the
 * search box. Each resume reloads page 1 of all groups. Pulls and the keyboard search action pick
 * findGroup or searchGroup depending on whether the box is empty. getResult replaces the list on
 * page 1 and appends on later pages, marking each group the user already belongs to. The
 * createGroup button opens group creation only while IMgroupFrament.groupNum is below 2.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.FindGroupBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.FindGroupAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.FindGroupPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FindGroupPresenter.class)
public class FindGroupFragment extends BasePresentFragment<FindGroupPresenter>implements PullToRefreshBase.OnRefreshListener2,BaseView<BaseResult> {
    private static final String TAG=FindGroupFragment.class.getName();
    private PullToRefreshGridView gridView;
    private FindGroupAdapter adapter;
    /**
     * Current page, starting at 1; shared by the search action, both pull handlers and getResult.
     */
    private int page=1;
    @InjectView(R.id.search)
    EditText search;
    private List<FindGroupBean.DataBean>groupDatas=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_find_group,container,false);
        ButterKnife.inject(this,view);
        gridView=(PullToRefreshGridView)view.findViewById(R.id.findGroupGridView);
        gridView.setOnRefreshListener(this);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setDisableScrollingWhileRefreshing(false);
        adapter=new FindGroupAdapter(getActivity(),groupDatas);
        gridView.setAdapter(adapter);
        // Hides the keyboard, then searches page 1 for the trimmed text, or lists page 1 of all
        // groups when the text is empty. The search action is consumed in both cases.
        search.setOnEditorActionListener((v, actionId, event) -> {
            boolean b = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);

                String keyWords=v.getText().toString().trim();
                if(!TextUtils.isEmpty(keyWords)){
                  gridView.setRefreshing();
                    gridView.setMode(PullToRefreshBase.Mode.BOTH);
                    page=1;
                    getPresenter().searchGroup(TAG,keyWords,page);
                }else{
                    page=1;
                    getPresenter().findGroup(TAG,page);
                }
                b = true;
            }
            return b;
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the refresh until the grid's message queue runs it. It always lists all
        // groups, whatever is typed in the search box.
        gridView.post(()->{
            gridView.setRefreshing();
            page = 1;
            getPresenter().findGroup(TAG, page);
        });
    }

    @OnClick({R.id.back,R.id.createGroup})
    public void butterKnifeOnClick(View view){
        switch (view.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.createGroup:
                // Creation is allowed only while groupNum is 0 or 1; at 2 or more a toast is shown
                // instead.
                if(IMgroupFrament.groupNum<2){
                    Bundle bundle=new Bundle();
                    bundle.putString("fragmentName",CreateGroupFistFragment.class.getName());
                    FragmentContainerActivity.openSelfActivity(getActivity(),bundle);
                }else{
                    Toast.makeText(getActivity(), "已达到最大允许创建群的个数", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {
        gridView.onRefreshComplete();
        if(data!=null&&data.getErrorcode()==1){
            if(data instanceof FindGroupBean){
                FindGroupBean bean=(FindGroupBean)data;
                // A page-1 reply replaces the list, and later pages append to it.
                if(page==1){
                    groupDatas.clear();
                }
                if(bean.getData()!=null&&bean.getData().size()>0){
                    //给加入的组做标注
                    groupDatas.addAll(processResult(bean.getData()));
                }else{
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    // Turns off pull-up after an empty page; onPullDownToRefresh switches back to
                    // BOTH.
                    gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            Log.e(TAG, "request error:" + (data == null ? "null" : data.getErrorcode() + ":" + data.getError()));
        }
    }
    /**
     * Sets inGroup on each item by checking whether its group_id is in
     * IMgroupFrament.getGroupIDs(), changing the items in place and returning the same list. For
     * example, with ids ["7"], groups 7 and 9 become true and false.
     */
    private List<FindGroupBean.DataBean> processResult(List<FindGroupBean.DataBean>datas){
        List<String> groupIds = IMgroupFrament.getGroupIDs();
        for (int i=0, len=datas.size(); i<len; i++) {
            datas.get(i).setInGroup(groupIds.contains(datas.get(i).getGroup_id()));
        }
        return datas;
    }
    @Override
    public void showError(String error) {
        // Ends the refresh animation so the user can pull again after a failure.
        gridView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 and re-enables pull-up. The request type follows the current box text,
        // so a reload keeps the active search.
        page = 1;
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        String keyWords = search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            getPresenter().findGroup(TAG, page);
        } else {
            getPresenter().searchGroup(TAG, keyWords, page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Fetches the next page for the same query type as the pull-down uses; getResult appends
        // it.
        page ++;
        String keyWords = search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            getPresenter().findGroup(TAG, page);
        } else {
            getPresenter().searchGroup(TAG, keyWords, page);
        }

    }
}
