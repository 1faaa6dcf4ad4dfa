/*
 * Shows a two-tab page for an expert id taken from the intent, with a header that is filled in
 * later and a button that shares a link. onCreate builds the "主页" and "专家" fragments with the same
 * id and ties them to the ViewPager and the sliding tab strip. loadUserInfo is public, so other
 * code can set the head image and the name. The name it stores becomes the share title.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ZhuNongTuanAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ZhuNongTuanDatialFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ZhuNongTuanExpertListFragment;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;

import java.util.ArrayList;
import java.util.List;

public class ZhuNongTuanActivity extends BasePresentActivity {

    @InjectView(R.id.userName)
    TextView userNameText;
    @InjectView(R.id.sendShare)
    View sendShare;
    @InjectView(R.id.head)
    ImageView headImg;
    @InjectView(R.id.vp)
    ViewPager viewPager;

    /**
     * Default share title until loadUserInfo supplies a name.
     */
    private String userName = "助农团";
    String expertID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhunongtuan);
        ButterKnife.inject(this);
        expertID = getIntent().getStringExtra("expertID");
        // A missing extra becomes "" so the fragments and the share URL always receive a non-null
        // id.
        if (TextUtils.isEmpty(expertID)) {
            expertID = "";
        }
        List<ZhuNongTuanAdapter.FragmentItem> list = initFragments();
        ZhuNongTuanAdapter adapter = new ZhuNongTuanAdapter(list, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        SlidingTabLayout pagerTitle = (SlidingTabLayout) findViewById(R.id.pagerTitle);
        pagerTitle.setViewPager(viewPager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private List<ZhuNongTuanAdapter.FragmentItem> initFragments() {
        List<ZhuNongTuanAdapter.FragmentItem> list = new ArrayList<>(5);
        list.add(new ZhuNongTuanAdapter.FragmentItem("主页", ZhuNongTuanDatialFragment.newInstance(expertID)));
        list.add(new ZhuNongTuanAdapter.FragmentItem("专家", ZhuNongTuanExpertListFragment.newInstance(expertID)));
        return list;
    }

    public void loadUserInfo(String headUrl, String userName) {
        // Appending "" turns a null URL into the string "null" instead of passing null to Glide.
        // The placeholder shows until the image loads.
        Glide.with(this).load(headUrl + "").dontAnimate().placeholder(R.mipmap.icon_znt_default).into(headImg);
        this.userName = userName;
        userNameText.setText(userName);
    }

    @OnClick(R.id.sendShare)
    @SuppressWarnings("unused")
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.sendShare:
                // String.format fills the first format specifier of the "HelpFarmers" template
                // with the expert id; an empty id leaves that spot blank.
                String url = String.format(ApiConfig.SHARE_URLS.get("HelpFarmers"), expertID + "");
                ShareUtile.WeixinShare(
                        this,
                        userName,
                        "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。",
                        url
                );
                break;
        }
    }
}
