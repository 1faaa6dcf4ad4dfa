/*
 * Shows the message list for the village bound in preferences, paged through a pull-to-refresh
 * list and loaded by VillagePresenter. onResume reads the village code, and loading starts when
 * the fragment becomes visible or when the user pulls. Each request carries the shared pageNumber
 * and the tag, and the presenter answers through getResult or showError. Pull-down resets to page
 * 1 and pull-up moves on a page. getResult replaces the list for page 1 and appends for later
 * pages, while showError steps the page back so a failed page is asked for again. Tapping a row
 * opens its detail screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.VillageMsgListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VillageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.VillageFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.VillagePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(VillagePresenter.class)
public class VillageFragment extends BasePresentFragment<VillagePresenter> implements BaseView<BaseResult>, PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.message_listview)
    PullToRefreshListView message_listview;
    @InjectView(R.id.message_xheader)
    TextView message_xheader;

    private String tag = VillageFragment.class.getName();

    /**
     * Page last requested, starting at 1. Pull-up raises it before a request, and pull-down and
     * visibility reset it to 1. showError lowers it after a failed later page, never below 1.
     */
    private int pageNumber = 1;

    private VillageFragmentAdapter adapter;

    /**
     * Null until onResume reads it from preferences. While it is empty no request is made, and a
     * pull just ends the refresh.
     */
    private String villageCode;

    public static Fragment newInstance() {
        return new VillageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_village, container, false);
        // Injection must run first, because it fills message_listview and message_xheader, which
        // the next lines use.
        ButterKnife.inject(this, view);
        message_xheader.setText("消息");
        adapter = new VillageFragmentAdapter(getActivity());
        message_listview.setAdapter(adapter);
        initRefresh();
        initClick();
        return view;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a village code, which onResume sets. A visibility change before the first
        // onResume, or with no village bound, loads nothing.
        if (isVisibleToUser && !TextUtils.isEmpty(villageCode)) {
            showHUD();
            pageNumber = 1;
            getPresenter().getVillageList(villageCode, pageNumber, tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        villageCode = PreferencesUtil.getBindingVillage(getActivity());
        // The root view takes focus so its key listener receives the back key. Back is consumed
        // only to close a showing HUD; otherwise it passes on.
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

    private void initRefresh() {
        message_listview.setMode(PullToRefreshBase.Mode.BOTH);
        message_listview.setOnRefreshListener(this);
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
        // Ends the refresh spinner whatever the result, so a failed or unknown response does not
        // leave the list stuck refreshing.
        message_listview.onRefreshComplete();
        // The list changes only when isSuccess returns true for the error code; any other result
        // leaves it untouched.
        if (data != null && isSuccess(data.getErrorcode())) {
            if (data instanceof VillageMsgListResult) {
                // Turns pull-up back on for each successful page, undoing an earlier switch to
                // pull-from-start.
                message_listview.setMode(PullToRefreshBase.Mode.BOTH);
                VillageMsgListResult result = (VillageMsgListResult) data;
                // Page 1 replaces the list; for example, a pull-down that returns 0 items leaves
                // the list empty and shows a no-data toast. Later pages append, and an empty later
                // page marks the end, so pull-up is turned off.
                if (pageNumber == 1) {
                    adapter.clear();
                    adapter.addData(result.data);
                    if (result.data.size() == 0) {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    adapter.addData(result.data);
                    if (result.data.size() == 0) {
                        Toast.makeText(getActivity(), "数据加载完毕", Toast.LENGTH_SHORT).show();
                        message_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }

        }
    }

    private void initClick() {
        message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row, passing its message id and an
                // examine value of "0".
                VillageMsgListResult.DataBean dataBean = (VillageMsgListResult.DataBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), VillageDetailActivity.class);
                intent.putExtra("messageId", dataBean.message_id);
                intent.putExtra("examine", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    public void showError(String error) {
        dismissHUD();
        message_listview.onRefreshComplete();
        // Rolls back the page that a pull-up raised, so the next pull-up asks for the same page
        // again. Page 1 stays at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNumber = 1;
        message_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // With no village code the refresh is closed at once, since no result will arrive to close
        // it.
        if (!TextUtils.isEmpty(villageCode)) {
            getPresenter().getVillageList(villageCode, pageNumber, tag);
        } else {
            message_listview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!TextUtils.isEmpty(villageCode)) {
            // The page rises only when a request is actually sent, so an empty code never moves
            // it.
            pageNumber++;
            getPresenter().getVillageList(villageCode, pageNumber, tag);
        } else {
            message_listview.onRefreshComplete();
        }
    }
}
