/*
 * Feeds a pager from one list of title/page pairs. getCount uses the list size, and each position
 * reads both its page and its tab title from the same pair, so titles and pages stay matched.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import java.util.List;

/**
 * 分类标签页：Pair.first 为标签标题，Pair.second 为页面
 */
public class WktFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the list change what the pager sees.
     */
    private List<Pair<String, Fragment>> fragments;

    public WktFragmentAdapter(List<Pair<String, Fragment>> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).second;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).first;
    }
}
