/*
 * Shows live streams as one tab per category over a pager, with back and publish buttons.
 * onCreateView binds the views, attaches an adapter over the still-empty fragments list, shows the
 * HUD and asks the presenter for the list. getResult then refills that list with one
 * LiveItemListFragment per category and attaches a new adapter. group_id follows the selected page
 * and goes to PubStreamActivity on publish. A UserInfoResult is routed by apply_status to
 * authentication, publishing or a toast, and while the HUD is showing the back key closes it.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.pelvolin.meihaojiayuanlt.bean.UserInfoResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LiveAuthenticationActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PubStreamActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WktFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.LiveListPresenter;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LiveListPresenter.class)
public class LiveListFragment extends BasePresentFragment<LiveListPresenter> implements BaseView<BaseResult> {
    private static final String TAG = LiveListFragment.class.getName();

    @InjectView(R.id.pagerTitle)
    public TabLayout pagerTitle;
    @InjectView(R.id.viewPager)
    public ViewPager viewPager;
    @InjectView(R.id.imageView_back)
    public View backBtn;
    @InjectView(R.id.start_publish)
    public View pubBtn;

    /**
     * Pairs of tab title and page fragment, in tab order. The same list object is handed to each
     * WktFragmentAdapter and is emptied and refilled in getResult, so pager positions index
     * straight into it.
     */
    private List<Pair<String, Fragment>> fragments = new ArrayList<>();
    /**
     * Category id of the selected page. It stays null until a page is selected, or until publish
     * is pressed while pages are loaded.
     */
    private String group_id;


    public static Fragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_course_list, null);
        ButterKnife.inject(this, view);
        // Attaches an adapter over the still-empty list so the pager and tab strip have one before
        // the category data arrives; getResult swaps in a new adapter later.
        WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerTitle.setTabsFromPagerAdapter(pagerAdapter);
        pagerTitle.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Pair<String,Fragment> pair = fragments.get(position);
                LiveItemListFragment frag = (LiveItemListFragment) pair.second;
                // group_id is passed to PubStreamActivity by the publish button. The button also
                // reads it from the current page, since the first page is shown unselected.
                group_id = frag.getGroupId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The HUD stays up until getResult or showError dismisses it, or until the back key closes
        // it through backKeyAction.
        showHUD();
        getPresenter().getLiveList(TAG, 1, "1");
        return view;
    }

    @OnClick({R.id.imageView_back, R.id.start_publish})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                getActivity().finish();
                break;
            case R.id.start_publish:
                // With no pages loaded, the previous group_id is kept (null if none was ever
                // selected) and the intent still starts. Example: on the second tab getCurrentItem
                // is 1, so the id comes from the LiveItemListFragment in fragments.get(1).
                if (fragments.size() > 0) {
                    group_id = ((LiveItemListFragment) fragments.get(viewPager.getCurrentItem()).second).getGroupId();
                }
                Intent intent = new Intent(getActivity(), PubStreamActivity.class);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                break;
            default:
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
        dismissHUD();

        if (data instanceof LiveListBean) {

            // isSuccess returning true is the path that loads data. False shows the server error
            // text. The "" + keeps a null message from reaching makeText.
            if (!isSuccess(data.getErrorcode())) {
                Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
            } else {

                try {
                    LiveListBean listBean = (LiveListBean) data;
                    List<LiveListBean.DataBean.CatBean> cate = listBean.getData().getCat();

                    while (fragments.size() > 0 && fragments.remove(0) != null) ;
                    // Each category becomes one pair, with its cat_name as the tab title and a
                    // LiveItemListFragment built from its catid. A null cat list throws here and
                    // ends in the catch below.
                    for (LiveListBean.DataBean.CatBean c : cate) {
                        fragments.add(Pair.create(c.getCat_name(), LiveItemListFragment.newInstance(c.getCatid())));
                    }
                    WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    pagerTitle.setTabsFromPagerAdapter(pagerAdapter);
                    pagerTitle.setupWithViewPager(viewPager);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (data instanceof UserInfoResult) {
            UserInfoResult result = (UserInfoResult) data;
            if (isSuccess(data.getErrorcode())) {
                // Concatenation turns apply_status into a String, so a null value becomes "null"
                // and falls to the last branch below.
                String status = "" + result.getData().getApply_status();
                // apply_status：0 未申请，3 已通过，其余显示 apply_desc

                PreferencesUtil.setLiveAuthStatus(getActivity(), status);
                PreferencesUtil.setLiveAuthStatusText(getActivity(), result.getData().getApply_desc());

                if ("0".equals(status)) {
                    startActivity(new Intent(getActivity(), LiveAuthenticationActivity.class));
                } else if ("3".equals(status)) {// 已通过进入直播界面
                    startActivity(new Intent(getActivity(), PubStreamActivity.class));
                } else {
                    Toast.makeText(getActivity(), result.getData().getApply_desc() + ",请去个人中心查看状态", Toast.LENGTH_SHORT).show();

                }
            } else {
                Log.e(TAG, "result error:" + data.getError());
            }
        }
    }

    @Override
    public void showError(String error) {
        // The HUD is dismissed on errors too, so a failed request does not leave it on screen.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        dismissHUD();
    }

    @Override
    public void onResume() {
        super.onResume();
        backKeyAction();
    }

    /**
     * Gives the fragment's root view focus so it receives key events. The listener consumes back
     * only while the HUD is showing, dismissing it; otherwise it returns false so back is handled
     * as usual. It is re-registered on each resume, and setOnKeyListener replaces the earlier
     * listener.
     */
    public void backKeyAction() {
        // 以下两行为监听返回键的关键代码
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            boolean isHandle = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isHUDShowing()) {
                    dismissHUD();
                    isHandle = true;
                }
            }
            return isHandle;
        });
    }


}
