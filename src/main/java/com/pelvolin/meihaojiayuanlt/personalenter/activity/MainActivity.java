/*
 * Main screen with five tabs: a ViewPager holds five Fragments, each paired with a bottom button
 * through FragmentAdapter.FragmentItem. Button clicks move the pager, and the pager's page-change
 * callback updates which button looks selected, so the two stay in sync whether the user taps or
 * swipes. CheckUPPresenter delivers two kinds of result to getResult: a version check requested
 * once in onCreate, and user info requested on every resume while logged in. The device's last
 * location and its geocoded address are written to PreferencesUtil when the screen is created.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.UserInfoResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.FragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CourseFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.NewExpertFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianNewFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CheckUPPresenter;
import com.pelvolin.meihaojiayuanlt.utils.UpdateManager;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nucleus.factory.RequiresPresenter;

/**
 * 首页：底部五个按钮切换 ViewPager 中的五个标签页，启动时检查新版本、保存设备位置并刷新直播认证状态
 */
@RequiresPresenter(CheckUPPresenter.class)
public class MainActivity extends BasePresentActivity<CheckUPPresenter> implements BaseView<BaseResult> {
    /**
     * Passed to each presenter request as its tag, and used as the log tag.
     */
    private static final String TAG = MainActivity.class.getName();
    /** 资讯/村务/群组所在的标签页 */
    private static final int GROUP_TAB = 3;

    private ViewPager mViewPager;
    /**
     * Holds the tab order used by the adapter, the button loop and selectButton; pager position i
     * is element i of this list.
     */
    private List<FragmentAdapter.FragmentItem> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = (ViewPager) findViewById(R.id.main_pager);
        fragments = new ArrayList<>(5);
        fragments.add(new FragmentAdapter.FragmentItem(R.id.btn_01, "首页", TuijianNewFragment.newInstance()));
        fragments.add(new FragmentAdapter.FragmentItem(R.id.btn_02, "微课堂", CourseFragment.newInstance()));
        fragments.add(new FragmentAdapter.FragmentItem(R.id.btn_03, "专家问答", NewExpertFragment.newInstance()));
        fragments.add(new FragmentAdapter.FragmentItem(R.id.btn_04, "资讯", MessageContainerFragment.newInstance()));
        fragments.add(new FragmentAdapter.FragmentItem(R.id.btn_05, "我的", MyFragment.newInstance()));
        mViewPager.setAdapter(new FragmentAdapter(fragments, getSupportFragmentManager()));
        // Copying i into a final local gives each listener its own index, since the anonymous
        // listener captures position and not the changing loop variable.
        for (int i = 0; i < fragments.size(); i++) {
            final int position = i;
            findViewById(fragments.get(i).getButtonId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false switches pages without the sliding animation.
                    mViewPager.setCurrentItem(position, false);
                }
            });
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectButton(position);
            }
        });
        // onPageSelected does not fire for the page shown when the adapter is first set, so the
        // first button is marked selected by hand.
        selectButton(0);
        getPresenter().check12_316Version(TAG);
        saveLocation();
    }

    /**
     * 每次回到首页（如登录之后）都为已登录的用户刷新直播认证状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ValidLoginUtils.isUserLogin(this)) {
            // The request is only made for logged-in users, and its answer arrives in getResult as
            // a UserInfoResult.
            getPresenter().getUserInfo(TAG);
        }
    }

    /**
     * 保存设备最近一次的位置（经纬度）和它的地址，发布、登录和附近的村庄读取它们
     */
    private void saveLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists only enabled providers; among their cached fixes the one with
        // the largest time wins, so a GPS fix at time 1000 loses to a network fix at time 2000.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // When no provider has a cached fix, nothing is written and any earlier saved values stay.
        if (last == null) {
            return;
        }
        final PreferencesUtil preferences = PreferencesUtil.getInstance(this);
        final double latitude = last.getLatitude(), longitude = last.getLongitude();
        preferences.setLatitude(String.valueOf(latitude));
        preferences.setLongitude(String.valueOf(longitude));
        // Geocoder lookups block on I/O, so the address is resolved off the main thread; latitude
        // and longitude are saved first, and the address comes later, or not at all if the lookup
        // fails or finds nothing.
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    preferences.setAddrStr(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                Log.e(TAG, "geocoder error", e);
            }
        }).start();
    }

    /**
     * Marks only the button at position as selected and clears every other button.
     */
    private void selectButton(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            findViewById(fragments.get(i).getButtonId()).setSelected(i == position);
        }
    }

    /**
     * 切换到群组标签（资讯页的第三个分页）
     */
    public void selectGroupTab() {
        mViewPager.setCurrentItem(GROUP_TAB, false);
        ((MessageContainerFragment) fragments.get(GROUP_TAB).getFragment()).setGroupTabSelected();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Results are told apart by their type, and a result of any other type is ignored; a failed
     * error code is only logged.
     */
    @Override
    public void getResult(BaseResult data) {
        if (data instanceof VersionBean) {
            if (isSuccess(data.getErrorcode())) {
                new UpdateManager(this, ((VersionBean) data).getData()).checkIsNewUpdate();
            } else {
                Log.e(TAG, "result error:" + data.getError());
            }
        } else if (data instanceof UserInfoResult) {
            UserInfoResult result = (UserInfoResult) data;
            if (isSuccess(data.getErrorcode())) {
                PreferencesUtil.setLiveAuthStatus(this, "" + result.getData().getApply_status());
                PreferencesUtil.setLiveAuthStatusText(this, result.getData().getApply_desc());
            } else {
                Log.e(TAG, "result error:" + data.getError());
            }
        }
    }

    @Override
    public void showError(String msg) {
        Log.e(TAG, "error:" + msg);
    }
}
