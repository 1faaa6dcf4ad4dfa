/*
 * Shows search results split into four tabs: video, news, experts and Q&A. Each tab is a
 * ShareContentListFragment built with its category code "1" to "4" and the same search key and
 * "from" extras. The pager and its sliding tab strip show these fragments, and "from" picks which
 * tab opens first.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WktFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ShareContentListFragment;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class ShareContentActivity extends BasePresentActivity {

    @InjectView(R.id.header)
    XHeader header;
    @InjectView(R.id.pagerTitle)
    SlidingTabLayout pagerTitle;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Both default to "" so that an absent extra reaches the fragments as an empty string. An
     * empty "from" matches none of the tab checks below, so the first tab stays selected.
     */
    private String keys = "";
    private String from = "";
    /**
     * The field initializer runs at construction, before onCreate, and gives an empty list that
     * onCreate fills.
     */
    private List<Pair<String, Fragment>> fragments = initFragments();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_content);
        if (hasExtra("key")) {
            keys = getIntent().getStringExtra("key");
        }
        if(hasExtra("from")){
            from = getIntent().getStringExtra("from");
        }
        ButterKnife.inject(this);
        // The order of adding sets each tab's position to 0–3 and its category to "1"–"4". The
        // "from" mapping below relies on this order.
        fragments.add(Pair.create("视频", ShareContentListFragment.newInstance("1", keys,from)));
        fragments.add(Pair.create("资讯", ShareContentListFragment.newInstance("2", keys,from)));
        fragments.add(Pair.create("专家", ShareContentListFragment.newInstance("3", keys,from)));
        fragments.add(Pair.create("问答", ShareContentListFragment.newInstance("4", keys,from)));
        WktFragmentAdapter pagerAdapter= new WktFragmentAdapter(fragments,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        pagerTitle.setViewPager(viewPager);
        header.setTitle("搜索");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A "from" of "1" to "4" selects tab index from-1. For example, "3" opens index 2, the
        // experts tab, and any other value leaves tab 0.
        if (from.equals("1")){
            viewPager.setCurrentItem(0);
        }
        if (from.equals("2")){
            viewPager.setCurrentItem(1);
        }
        if (from.equals("3")){
            viewPager.setCurrentItem(2);
        }
        if (from.equals("4")){
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Returns a new, empty, mutable list.
     */
    private List<Pair<String, Fragment>> initFragments() {
        List<Pair<String, Fragment>> fragments = new ArrayList<>();
        return fragments;
    }
}
