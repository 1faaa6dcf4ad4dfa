/*
 * Feeds a pager from a list of FragmentItem entries. getCount uses the list size, and each
 * position reads both its page and its tab title from the same entry.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 助农团详情的标签页（主页、专家）
 */
public class ZhuNongTuanAdapter extends FragmentPagerAdapter {

    private List<FragmentItem> fragments;

    public ZhuNongTuanAdapter(List<FragmentItem> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    /**
     * Holds one tab title and its page. Both are set once in the constructor and have no setters.
     */
    public static class FragmentItem {
        private String title;
        private Fragment fragment;

        public FragmentItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
