/*
 * Shows an image banner that turns pages on its own and a content area filled with placeholder
 * blocks. The constructor fills the URL list before onCreateView hands it to the banner. onAttach
 * starts a thread that waits about two seconds and then, on the UI thread, rebuilds the content
 * area as five info blocks. Each block holds one to three item rows chosen at random. Banner
 * clicks reach onClick, which acts on no id.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.widget.ImageHolderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MovieFragment extends BasePresentFragment implements View.OnClickListener {
    /**
     * Milliseconds per banner page, passed to startTurning.
     */
    private static final long AUTO_TURNING_TIME = 2000;
    private ConvenientBanner banner;

    public static Fragment newInstance() {
        return new MovieFragment();
    }

    /**
     * Filled in the constructor, so each instance starts with three entries, all the same address.
     */
    private List<String> netImageUrls = new ArrayList<>();
    private LinearLayout content;

    public MovieFragment() {
        netImageUrls.add("http://img2.3lian.com/2014/f2/37/d/39.jpg");
        netImageUrls.add("http://img2.3lian.com/2014/f2/37/d/39.jpg");
        netImageUrls.add("http://img2.3lian.com/2014/f2/37/d/39.jpg");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rich, null);
        content = (LinearLayout) view.findViewById(R.id.content);
        banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // The two drawables are the indicator for the unselected page and the selected page.
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        banner.setOnClickListener(this);
        setBannerData(netImageUrls);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delay runs off the UI thread, and view changes are posted back through
        // runOnUiThread, since views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // An interrupt only cuts the wait short; the rebuild still follows.
                    sleep(2000);
                } catch (InterruptedException e) {
                }

                Activity hostActivity = getActivity();
                // The fragment may have been detached during the delay
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a repeated attach replaces the blocks instead of
                        // stacking more.
                        content.removeAllViews();
                        for (int i = 0; i < 5; i++) {
                            RelativeLayout containerInfo = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_info, null);
                            LinearLayout lContainer = (LinearLayout) containerInfo.findViewById(R.id.frameContainer);
                            TextView view = (TextView) containerInfo.findViewById(R.id.yugaoTitle);
                            Random random = new Random();
                            // nextInt(3) yields 0 to 2, so the loop adds 1 to 3 rows; for example,
                            // i1 = 2 gives three item_info rows.
                            int i1 = random.nextInt(3);
                            for (int k = 0; k < i1 + 1; k++) {
                                RelativeLayout itemInfo = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_info, null);
                                lContainer.addView(itemInfo);
                            }

                            content.addView(containerInfo);
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * begin Banner配置
     */
    private void setBannerData(@NonNull List<String> netImageUrls) {
        // The creator makes a fresh ImageHolderView for each page, and the pages are bound to the
        // URL list.
        banner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, netImageUrls);
        // 设置翻页的效果，不需要翻页效果可用不设
        banner.startTurning(AUTO_TURNING_TIME);
    }

    @Override
    public void onClick(View v) {
        // No id has a case, so every click falls through to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
