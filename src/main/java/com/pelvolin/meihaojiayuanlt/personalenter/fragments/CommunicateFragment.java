/*
 * Shows a paged list of NetRecordResult records loaded through the presenter, plus two menu
 * buttons that open PhonePageAct and TxlAct. Becoming visible, pulling down or pulling up calls
 * getNetRecord with a shared page counter, and the presenter answers through netRecord or
 * showError. netRecord swaps each record's name for a matching local contact's display name when
 * one exists. It then replaces or extends the adapter's rows depending on the page. The views
 * exist only between ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhoneInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PhonePageAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.TxlAct;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CommunicateAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CommunicatePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CommunicateView;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommunicatePresenter.class)
public class CommunicateFragment extends BasePresentFragment<CommunicatePresenter> implements CommunicateView {
    @InjectView(R.id.com_menu1)
    Button comMenu1;
    @InjectView(R.id.com_menu2)
    Button comMenu2;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @InjectView(R.id.empty_value)
    TextView emptyValue;
    @InjectView(R.id.back_title)
    TextView back_title;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.liner_c)
    LinearLayout linerC;
    /**
     * Used as the request tag, so cancelRequst can drop this fragment's pending call when it is
     * hidden.
     */
    private String TAG = CommunicateFragment.class.getName();
    /**
     * 1-based page of the latest request; pull-down resets it to 1, pull-up increments it, and
     * showError undoes a failed increment.
     */
    private int page = 1;
    private List<NetRecordResult.DataBean> listData = new ArrayList<>();
    private CommunicateAdapter cAdapter;
    private String loginSing = "";
    private boolean faly = false;

    public static Fragment newInstance() {
        return new CommunicateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communicate, null);

        // All @InjectView fields are null until this call, so the button text setup and initView
        // must come after it.
        ButterKnife.inject(this, view);
        // Html.fromHtml renders the label with a smaller grey subtitle on a second line, both
        // indented with non-breaking spaces.
        String source = "&nbsp;&nbsp;&nbsp;电话黄页<br/><font color='#b5b5b5'><small>&nbsp;&nbsp;&nbsp;THE PHONE LIST</small></font>";
        comMenu1.setText(Html.fromHtml(source));
        String source1 = "&nbsp;&nbsp;&nbsp;本机通讯录<br/><font color='#b5b5b5' ><small>&nbsp;&nbsp;&nbsp;THE ADDRESS BOOK</small></font>";
        comMenu2.setText(Html.fromHtml(source1));
        initView();
        faly = false;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list restarts from page 1; becoming hidden
        // cancels the pending request tagged with TAG.
        if (isVisibleToUser) {
            showLoading();
            page = 1;
            getPresenter().getNetRecord(page, TAG);
        }else {
            getPresenter().cancelRequst(TAG);
        }

    }

    private void initView() {
        cAdapter = new CommunicateAdapter(listData, getActivity());
        listView.setAdapter(cAdapter);
        initListener();
    }

    private void initListener() {
        // BOTH enables pull-down refresh and pull-up load-more; netRecord narrows this to
        // PULL_FROM_START once a page comes back empty.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setScrollingWhileRefreshingEnabled(true);
        // The list shows emptyValue in place of rows while the adapter has no items.
        listView.setEmptyView(emptyValue);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getPresenter().getNetRecord(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Advances before requesting, e.g. from page 2 to 3; if that request fails,
                // showError steps back to 2, so the next pull-up asks for 3 again.
                page++;
                getPresenter().getNetRecord(page, TAG);

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record's name here is the contact-resolved one set in netRecord.
                NetRecordResult.DataBean obj = (NetRecordResult.DataBean) cAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The extras keys are spelled as shown and must match the keys the receiving
                // screen reads.
                bundle.putString("name", obj.getUser_name());
                bundle.putString("mobie", obj.getUser_mobile());
                bundle.putString("head_iamge", obj.getUser_head_icon());
                openActivity(PhoneInfo.class, bundle);
                faly = true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Reached through the injector's debouncing listeners; the view id decides which screen opens,
     * each with an empty Bundle.
     */
    @OnClick({R.id.com_menu1, R.id.com_menu2})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.com_menu1:
                openActivity(PhonePageAct.class, bundle);
                break;
            case R.id.com_menu2:
                faly = true;
                openActivity(TxlAct.class, bundle);
                break;

        }
    }

    @Override
    public void phoneListResult(PhoneListResult data) {

    }

    @Override
    public void netRecord(NetRecordResult data) {
        // The loading and refresh indicators are cleared first, so they stop even when data is
        // null or reports an error.
        hideLoading();
        emptyValue.setText("暂无视频通话记录");
        scrollView.onRefreshComplete();
        if (null != data) {
            if (isSuccess(data.getErrorcode())) {
                listData = data.getData();
                List<NetRecordResult.DataBean> list = new ArrayList<>();
                //这里进行处理重新设置listData
                try {
                    // If any lookup throws, the exception is swallowed and listData stays the
                    // server list, keeping the names already replaced before the failure.
                    NetRecordResult.DataBean obj_childs;
                    ContentResolver cResolver = getActivity().getContentResolver();
                    for (NetRecordResult.DataBean obj : listData) {
                        obj_childs = new NetRecordResult.DataBean();
                        String num = obj.getUser_mobile();
                        String name = obj.getUser_name();

                        // Queries device contacts through the phone filter URI for this number; if
                        // a contact matches, its first display name replaces the server-supplied
                        // name, otherwise the server name stays.
                        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + num);
                        Cursor cursor = cResolver.query(uri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(0);
                            }
                            // The cursor is closed on every iteration, whether or not a row
                            // matched.
                            cursor.close();
                        }
                        obj.setUser_name(name);
                        list.add(obj);
                    }
                    // Clearing the server list leaves list intact, since list holds its own
                    // references to the same records, so listData ends up as the renamed records.
                    listData.clear();
                    listData = list;
                } catch (Exception e) {
                }

                List<NetRecordResult.DataBean> t_articles = listData;
                // An empty page turns off load-more by allowing pull-down only. On page 1 the rows
                // are also cleared; on later pages a toast reports no more data and the existing
                // rows stay.
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        cAdapter.cleanList();
                    }
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    // A non-empty page 1 replaces all rows; a later page is appended, e.g. page
                    // 3's rows go after those of pages 1 and 2.
                    if (page == 1) {
                        cAdapter.cleanList();
                        cAdapter.setList(t_articles);
                    } else {
                        cAdapter.appendToList(t_articles);
                    }
                }
            } else {
                // A non-success errorcode shows the server's error text and leaves the list
                // untouched; null data changes nothing beyond the indicators above.
                showToast(data.getError());
            }
        }
    }

    @Override
    public void isPhoneVideo(PhoneVideoResult data) {

    }

    @Override
    public void videoCallResult(VideoCallResult data) {

    }

    @Override
    public void phonestateResult(phonestate phonestate) {

    }

    @Override
    public void showProgress() {

    }
    @Override
    public void dismissProgress() {

    }
    @Override
    public void getResult(BaseResult data) {

    }
    @Override
    public void showError(String error) {
        hideLoading();
        scrollView.onRefreshComplete();
        // Undo the pull-up increment so the failed page is requested again next time; page 1 is
        // never decremented.
        if (page > 1) {
            page--;
        }
        showToast(error);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public String getPhone(String phone) {
        String phones = "";

        return phones;
    }


}
