/*
 * Shows a screen for choosing a village by city, county, town and village, with a pull-to-refresh
 * list and a confirm button. It is an activity built on BasePresentActivity with a
 * VillagePresenter, and it receives the VillageView callbacks. On creation it reads the stored
 * latitude and longitude.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.SectlectVillageBean;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.VillagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.VillageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BindingVillageFragment extends BasePresentActivity<VillagePresenter> implements VillageView {
    @InjectView(R.id.village_listview)
    PullToRefreshListView villageListview;
    @InjectView(R.id.confirm)
    TextView confirm;
    @InjectView(R.id.city)
    TextView city;
    @InjectView(R.id.county)
    TextView county;
    @InjectView(R.id.towns)
    TextView towns;
    @InjectView(R.id.village)
    TextView village;

    /**
     * Copied from PreferencesUtil in onCreate, so they hold the values stored when the screen
     * opened and do not change after that.
     */
    private String Longitude,Latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks up every
        // annotated id in the content view and throws if one is absent.
        setContentView(R.layout.fragment_binding_village);
        ButterKnife.inject(this);

        Latitude = PreferencesUtil.getInstance(getApplication()).getLatitude();
        Longitude = PreferencesUtil.getInstance(getApplication()).getLongitude();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(SectlectVillageBean data) {
    }

    @Override
    public void showError(String error) {
    }
}
