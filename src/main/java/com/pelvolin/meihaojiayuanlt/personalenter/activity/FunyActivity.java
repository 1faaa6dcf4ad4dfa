/*
 * Shows a one-page swipe screen: onCreate inflates the layout, gets the page list from
 * initFragments, and passes it with the support fragment manager to a FragmentAdapter, which the
 * ViewPager then displays.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.FragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CommunicateFragment;

import java.util.ArrayList;
import java.util.List;

public class FunyActivity extends FragmentActivity {

    /**
     * Kept as a field so the list handed to the adapter stays reachable from the activity; after
     * onCreate it holds the single item built by initFragments.
     */
    private List<FragmentAdapter.FragmentItem> fragments;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funy);
        mViewPager = (ViewPager) findViewById(R.id.fun_pager);
        fragments = initFragments();
        FragmentAdapter adapter = new FragmentAdapter(fragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    private List<FragmentAdapter.FragmentItem> initFragments() {
        // Capacity 1 matches the one page added below; each call builds a new fragment instance,
        // paired with a button ID and a title string.
        List<FragmentAdapter.FragmentItem> list = new ArrayList<>(1);
        list.add(new FragmentAdapter.FragmentItem(R.id.btn_02, "通讯", CommunicateFragment.newInstance()));
        return list;
    }

}
