/*
 * Feeds a ViewPager from a list of prebuilt FragmentItems, each tying a Fragment to its title and
 * to the bottom button that selects it.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 底部按钮对应的标签页
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<FragmentItem> fragments;

    public FragmentAdapter(List<FragmentItem> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; FragmentPagerAdapter calls this only when the
        // FragmentManager holds no Fragment for that position yet.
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
     * Ties one page to its title and its Fragment; MainActivity reads buttonId to wire up clicks
     * and selection.
     */
    public static class FragmentItem {
        /** 切换到该页的底部按钮 id */
        private int buttonId;
        private String title;
        private Fragment fragment;

        public FragmentItem(int buttonId, String title, Fragment fragment) {
            this.buttonId = buttonId;
            this.title = title;
            this.fragment = fragment;
        }

        public int getButtonId() {
            return buttonId;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
