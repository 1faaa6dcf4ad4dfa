/*
 * Shows a three-page guide in a ViewPager, with one text from PAGES on each page; the enter button
 * on every page starts MainActivity and closes this screen.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;

/**
 * 首次启动的引导页，每页都可直接进入首页
 */
public class WelcomeIndex extends Activity {
    /**
     * One entry per page; getCount returns the array length, so adding a string adds a page.
     */
    private static final String[] PAGES = {"看资讯  学课程  看直播", "问专家  找答案", "进群组  聊家常"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_index);
        ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(WelcomeIndex.this).inflate(R.layout.item_welcome_page, container, false);
                ((TextView) page.findViewById(R.id.welcome_text)).setText(PAGES[position]);
                page.findViewById(R.id.welcome_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(WelcomeIndex.this, MainActivity.class));
                        // Finishing takes the guide off the back stack, so pressing back on the
                        // main screen does not return here.
                        finish();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem when the pager drops a page outside the
                // range it keeps.
                container.removeView((View) object);
            }
        });
    }
}
