/*
 * Lets the signed-in user bind their account to one village in one of two ways: by tapping a
 * nearby village found from the stored coordinates, or by stepping through city, county, town and
 * village pickers and confirming. Each request goes through the presenter after showHUD. Replies
 * come back to the two getResult overloads or to showError, which dismiss the HUD and end any pull
 * refresh. The near-village reply fills both the list and the city choices, and each region reply
 * opens the picker for the next level. The selected codes are shared state: picking at one level
 * clears every level below it, and a successful bind saves the village in preferences and closes
 * the screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.android.mylibrary.utils.SharePreferenceUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.BindingVillageResult;
import com.pelvolin.meihaojiayuanlt.bean.NearVillageResult;
import com.pelvolin.meihaojiayuanlt.bean.RegionResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.BindingVillagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.BindingVillageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * nucleus builds a BindingVillagePresenter for this activity, and getPresenter returns it. The
 * activity is also the list's refresh listener and item-click listener.
 */
@RequiresPresenter(BindingVillagePresenter.class)
public class BindingVillageActivity extends BasePresentActivity<BindingVillagePresenter> implements BindingVillageView<BaseResult>, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    private static final String TAG = BindingVillageActivity.class.getSimpleName();
    /**
     * Read once in onCreate from preferences and reused unchanged on every pull-down refresh.
     */
    private String Latitude, Longitude;
    @InjectView(R.id.village_listview)
    PullToRefreshListView villageListview;
    /**
     * Holds the nearby villages. Each row's text is the bean's toString(), because ArrayAdapter
     * writes items that way into R.id.itemName.
     */
    private ArrayAdapter<NearVillageResult.DataBean.VillagesBean> villageAdapter;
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
     * Codes picked in the region dialogs, kept as strings. A null or empty code at one level
     * blocks opening the next level's picker.
     */
    private String cityCode, countyCode, townCode, villageCode;
    /**
     * The code actually sent for binding. The village picker sets it together with villageCode,
     * and onItemClick sets it alone. validUserInput rejects it when it is null or "-1".
     */
    private String village_code;

    @InjectView(R.id.closebtn)
    public View closeBtn;
    @InjectView(R.id.userName)
    public TextView userName;
    @InjectView(R.id.near_village)
    public View nearVillage;
    @InjectView(R.id.emptyContent)
    public View emptyVillage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_binding_village);
        // inject must come after setContentView so the ids resolve in the inflated layout.
        ButterKnife.inject(this);

        // Only pull-down is enabled, so pull-up never triggers. Pulling down repeats the
        // near-village query.
        villageListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        villageListview.setOnRefreshListener(this);
        villageAdapter = new ArrayAdapter<>(this, R.layout.item_binding_village, R.id.itemName);
        villageListview.setAdapter(villageAdapter);
        villageListview.setOnItemClickListener(this);

        this.Latitude = PreferencesUtil.getInstance(getApplication()).getLatitude();
        this.Longitude = PreferencesUtil.getInstance(getApplication()).getLongitude();

        userName.setText(SharePreferenceUtil.getInstance().getUserName());


        showHUD();
        // The reply lands in getResult(BaseResult) and also supplies cityDatas, so the city picker
        // is empty until that reply arrives.
        getPresenter().getNearVillage(Latitude, Longitude, TAG);
    }

    @OnClick({R.id.closebtn, R.id.city, R.id.county, R.id.towns, R.id.village, R.id.confirm})
    public void bkOnClick(View view) {
        switch (view.getId()) {
            case R.id.closebtn:
                finish();
                break;

            case R.id.confirm:
                // Confirm only proceeds once validUserInput accepts village_code, and the bind
                // request is sent only from the dialog's positive button.
                if (validUserInput()) {
                    new AlertDialog.Builder(this)
                            .setTitle("信息")
                            .setMessage("您确定绑定到该村庄吗？绑定后不可修改。")
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton("确定", (dialogInterface, which) -> {
                                showHUD();
                                getPresenter().bindingVillage(TAG, village_code);
                            }).show();
                }
                break;

            case R.id.city:
                showSelectCityDialog();
                break;
            case R.id.county:
                // Each level needs the one above it. For example, after a new city is picked
                // countyCode is null again, so tapping towns shows the county toast instead of
                // querying.
                if (TextUtils.isEmpty(cityCode)) {
                    Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                showHUD();
                // Levels not yet chosen are sent as "-1". The last argument names the wanted level
                // and matches a case in getResult(data, tag, type).
                getPresenter().getRegion(TAG, cityCode, "-1", "-1", "country");
                break;
            case R.id.towns:
                if (TextUtils.isEmpty(countyCode)) {
                    Toast.makeText(this, "请先选择区县", Toast.LENGTH_SHORT).show();
                    return;
                }
                showHUD();
                getPresenter().getRegion(TAG, cityCode, countyCode, "-1", "town");
                break;
            case R.id.village:
                if (TextUtils.isEmpty(townCode)) {
                    Toast.makeText(this, "请先选择乡镇", Toast.LENGTH_SHORT).show();
                    return;
                }
                showHUD();
                getPresenter().getRegion(TAG, cityCode, countyCode, townCode, "village");
                break;
        }
    }

    /**
     * Returns true only for a non-null code other than "-1". An empty string is accepted.
     */
    private boolean validUserInput() {
        boolean flag = false;
        if ((village_code == null) || "-1".equals(village_code)) {
            Toast.makeText(this, "请选择村庄", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * City choices from the last successful near-village reply, replaced as a whole each time that
     * reply arrives.
     */
    private List<NearVillageResult.DataBean.RegionBean.CityBean> cityDatas = new ArrayList<>();

    private void showSelectCityDialog() {
        ArrayAdapter<NearVillageResult.DataBean.RegionBean.CityBean> regionAdapter = new ArrayAdapter<>(this, R.layout.item_single_common, R.id.itemName);
        regionAdapter.addAll(cityDatas);
        // Picking a city starts the chain over: every lower code, including village_code, becomes
        // null and its label is blanked, so a village chosen under the old city can no longer be
        // confirmed.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setAdapter(regionAdapter, (dialogInterface, which) -> {
            NearVillageResult.DataBean.RegionBean.CityBean item = regionAdapter.getItem(which);
            cityCode = item.getCity_code() + "";
            city.setText(item.getCity_name());

            // 重置部分数据
            villageCode = townCode = countyCode = village_code = null;
            county.setText("");
            towns.setText("");
            village.setText("");
        }).setTitle("请选择").setCancelable(true);
        dialog.show();
    }

    private void showSelectCountryDialog(List<RegionResult.DataBean.RegionBean.CountyBean> county) {
        ArrayAdapter<RegionResult.DataBean.RegionBean.CountyBean> regionAdapter = new ArrayAdapter<>(this, R.layout.item_single_common, R.id.itemName);
        regionAdapter.addAll(county);
        // Same pattern one level down: cityCode is kept, and the town and village choices are
        // cleared.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setAdapter(regionAdapter, (dialogInterface, which) -> {
            RegionResult.DataBean.RegionBean.CountyBean item = regionAdapter.getItem(which);

            countyCode = item.getCounty_code() + "";
            this.county.setText(item.getCounty_name());

            // 重置部分数据
            villageCode = townCode = village_code = null;
            towns.setText("");
            village.setText("");

        }).setTitle("请选择").setCancelable(true);
        dialog.show();
    }

    private void showSelectTownsDialog(List<RegionResult.DataBean.RegionBean.TownBean> county) {

        ArrayAdapter<RegionResult.DataBean.RegionBean.TownBean> regionAdapter = new ArrayAdapter<>(this, R.layout.item_single_common, R.id.itemName);
        regionAdapter.addAll(county);
        // Choosing a town keeps the city and county and clears only the village.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setAdapter(regionAdapter, (dialogInterface, which) -> {
            RegionResult.DataBean.RegionBean.TownBean item = regionAdapter.getItem(which);

            townCode = item.getTown_code() + "";
            towns.setText(item.getTown_name());

            // 重置部分数据
            villageCode = village_code = null;
            village.setText("");

        }).setTitle("请选择").setCancelable(true);
        dialog.show();
    }

    private void showSelectVillageDialog(List<RegionResult.DataBean.RegionBean.VillageBean> county) {
        ArrayAdapter<RegionResult.DataBean.RegionBean.VillageBean> regionAdapter = new ArrayAdapter<>(this, R.layout.item_single_common, R.id.itemName);
        regionAdapter.addAll(county);
        // The chosen village sets both village codes, which is what makes a later confirm pass
        // validUserInput.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setAdapter(regionAdapter, (dialogInterface, which) -> {
            RegionResult.DataBean.RegionBean.VillageBean item = regionAdapter.getItem(which);

            village_code = villageCode = item.getVillage_code() + "";
            village.setText(item.getVillage_name());

        }).setTitle("请选择").setCancelable(true);
        dialog.show();
    }

    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // onRefreshComplete runs even when the reply is null, so the pull indicator always stops.
        villageListview.onRefreshComplete();
        if (data == null) {
            return;
        }
        // A false from isSuccess is treated as failure, and the server's message is shown.
        if (!isSuccess(data.getErrorcode())) {
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
        } else if (data instanceof NearVillageResult) { //获得附近的村
            NearVillageResult result = (NearVillageResult) data;
            // With no villages the list is hidden and the empty view shown instead. The city list
            // below is refreshed in both cases.
            if (result.getData().getVillages().size() == 0) {
                nearVillage.setVisibility(View.GONE);
                emptyVillage.setVisibility(View.VISIBLE);
            } else {
                nearVillage.setVisibility(View.VISIBLE);
                emptyVillage.setVisibility(View.GONE);
                villageAdapter.clear();
                villageAdapter.addAll(result.getData().getVillages());
                villageAdapter.notifyDataSetChanged();
            }


            cityDatas.clear();
            cityDatas.addAll(result.getData().getRegion().getCity());
        } else if (data instanceof BindingVillageResult) {
            // 绑定村庄
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
            // On a successful bind the server's message is shown, and the bound village's code and
            // name are saved in preferences before finish closes the screen.
            BindingVillageResult result = (BindingVillageResult) data;
            PreferencesUtil.setBindingVillage(this, result.getData().getVillage_code());
            PreferencesUtil.setBindingVillageName(this, result.getData().getVillage_name());
            PreferencesUtil.getInstance(this).setVillage(result.getData().getVillage_name());
            PreferencesUtil.getInstance(this).setHeadImagefalg("1");

            finish();
        }
    }

    @Override
    public void showError(String error) {
        // Errors end the HUD and the refresh the same way replies do.
        dismissHUD();
        villageListview.onRefreshComplete();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showHUD();
        // Re-queries with the coordinates read in onCreate, not freshly read ones.
        getPresenter().getNearVillage(this.Latitude, this.Longitude, TAG);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping a nearby village asks for confirmation first. Nothing is bound if the user
        // cancels.
        new AlertDialog.Builder(this)
                .setTitle("信息")
                .setMessage("您确定绑定到该村庄吗？绑定后不可修改。")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    // The adapter item is read at position - 1, so a tap at position 0 binds
                    // nothing. For example, position 3 binds adapter item 2.
                    if (position - 1 >= 0) {
                        // This also overwrites village_code, so a later tap on confirm would use
                        // this village.
                        village_code = villageAdapter.getItem(position - 1).getVillage_code();
                        showHUD();
                        getPresenter().bindingVillage(TAG, village_code);
                    }

                }).show();
    }

    @Override
    public void getResult(BaseResult data, String tag, String type) {
        dismissHUD();
        villageListview.onRefreshComplete();
        if (data == null) {
            return;
        }
        // Region replies are checked with the same isSuccess rule as in getResult(BaseResult). Any
        // other result type is ignored here.
        if (!isSuccess(data.getErrorcode())) {
            Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
        } else if (data instanceof RegionResult) {
            RegionResult result = (RegionResult) data;
            RegionResult.DataBean.RegionBean regions = result.getData().getRegion();
            // Each case matches a level name that bkOnClick passes to getRegion. Any other type
            // opens no picker.
            switch (type) {
                case "country":
                    showSelectCountryDialog(regions.getCounty());
                    break;
                case "town":
                    showSelectTownsDialog(regions.getTown());
                    break;
                case "village":
                    showSelectVillageDialog(regions.getVillage());
                    break;
            }

        }
    }
}
