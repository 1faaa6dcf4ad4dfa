/*
 * Runs a pull-to-refresh page holding an auto-turning image banner, a rotating one-line news
 * ticker and a grid of courses. All three draw from lists that updataData refills from one
 * IndexPageResult.DataBean, and pulling down asks the parent WktFragment to fetch that data again.
 * The ticker is a self-rescheduling Handler loop that setUserVisibleHint starts and stops. Taps on
 * a banner, the current headline or a course open either CourseDetailActivity or a fragment inside
 * FragmentContainerActivity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseListAdapter;
import com.pelvolin.meihaojiayuanlt.widget.ImageHolderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class TuijianFragment extends BasePresentFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {


    private static final String TAG = TuijianFragment.class.getName();
    /**
     * The only message code the ticker Handler uses; it is also the key that removeMessages
     * cancels.
     */
    private static final int NEWS_TICKER = 1;
    private static final long NEWS_SWITCH_TIME = 2000;
    private static final long AUTO_TURNING_TIME = 2000;

    private TextSwitcher newsSwitcher;
    private List<IndexPageResult.DataBean.VideoBean> courseDatas = new ArrayList<>();
    private List<IndexPageResult.DataBean.NewsBean> newsDatas = new ArrayList<>();
    private CourseListAdapter courseAdapter;
    /**
     * Index of the headline on screen, -1 before the first tick. With three headlines the ticks
     * give 0, 1, 2, then 3 wraps back to 0.
     */
    private int currentItem = -1;
    private PullToRefreshScrollView pullToRefresh;

    private Handler newsTicker = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is scheduled before the checks, so the loop keeps running with no data
            // or no view. Only removeMessages in setUserVisibleHint or onDestroy stops it.
            newsTicker.sendEmptyMessageDelayed(NEWS_TICKER, NEWS_SWITCH_TIME);
            if (newsDatas.size() == 0 || newsSwitcher == null || msg == null) {
                return;
            }
            // The index wraps to 0 when it passes the end, which also covers updataData shrinking
            // newsDatas while the index points beyond the new size.
            if (++currentItem >= newsDatas.size() || currentItem < 0) {
                currentItem = 0;
            }
            try {
                newsSwitcher.setText(newsDatas.get(currentItem).getMessage_title());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ConvenientBanner banner;
    private List<IndexPageResult.DataBean.BannerBean> bannerData = new ArrayList<>();

    public static TuijianFragment newInstance() {
        return new TuijianFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuijian, null, false);
        pullToRefresh = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh);
        pullToRefresh.setDisableScrollingWhileRefreshing(false);
        pullToRefresh.setOnRefreshListener(this);
        newsSwitcher = (TextSwitcher) view.findViewById(R.id.newsSwitcher);
        // The factory builds each TextView the switcher alternates between: a single line
        // ellipsized at the end, so long titles never wrap.
        newsSwitcher.setFactory(() -> {
            TextView t = new TextView(getActivity());
            t.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            t.setTypeface(Typeface.SERIF);
            t.setSingleLine(true);
            t.setEllipsize(TextUtils.TruncateAt.END);
            return t;
        });
        newsSwitcher.setOnClickListener(this);

        banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        // Banner type "1" opens a course and "2" opens a web page. Other types do nothing. A null
        // URL is treated as empty.
        banner.setOnItemClickListener(position -> {
            // A negative position is ignored. The position indexes bannerData, which must be the
            // same list last passed to setBannerData.
            if (position >= 0) {
                IndexPageResult.DataBean.BannerBean item = bannerData.get(position);
                if ("1".equals(item.getBanner_type())) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("vid", item.getBanner_video_id());
                    intent.putExtra("v_detail_type", item.getV_detail_type());
                    startActivity(intent);
                } else if ("2".equals(item.getBanner_type())) {
                    if (TextUtils.isEmpty(item.getBanner_url())) {
                        Toast.makeText(getActivity(), "地址为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentName", MyWebViewFragment.class.getName());
                        bundle.putString("url", item.getBanner_url());
                        FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                    }
                }
            }
        });
        // Sets up the banner with the current bannerData: empty on first creation, and the last
        // loaded list when the view is recreated for the same instance, so turning starts before
        // any data arrives.
        setBannerData(bannerData);

        courseAdapter = new CourseListAdapter(getActivity(), courseDatas);
        AbsListView gridView = (AbsListView) view.findViewById(R.id.gridView);
        gridView.setAdapter(courseAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Replaces the banner's pages with bannerBeen, with one ImageHolderView per page, and restarts
     * automatic turning every AUTO_TURNING_TIME ms. Needs onCreateView to have set banner.
     */
    private void setBannerData(@NonNull List<IndexPageResult.DataBean.BannerBean> bannerBeen) {
        banner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, bannerBeen);
        banner.startTurning(AUTO_TURNING_TIME);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            newsTicker.sendEmptyMessage(NEWS_TICKER);
        } else {
            newsTicker.removeMessages(NEWS_TICKER);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending tick so the Handler stops rescheduling once the fragment is gone.
        newsTicker.removeMessages(NEWS_TICKER);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newsSwitcher:
                // currentItem is -1 until the first tick and can point past the end after
                // updataData shrinks the list, so such taps are ignored.
                if (currentItem >= newsDatas.size() || currentItem < 0) {
                    return;
                }
                IndexPageResult.DataBean.NewsBean item = newsDatas.get(currentItem);
                // Type "2" opens the course, while "1" opens a web fragment fed with the
                // headline's title and content rather than a URL; other types only log.
                if ("2".equals(item.getMessage_type())) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("vid", item.getMessage_video_id());
                    intent.putExtra("v_detail_type", item.getV_detail_type());
                    startActivity(intent);
                } else if ("1".equals(item.getMessage_type())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fragmentName", MyWebViewFragment_toutiao.class.getName());
                    bundle.putString("headName", "详情");
                    bundle.putString("title", item.getMessage_title());
                    bundle.putString("content", item.getMessage_content());
                    FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                }
                Log.e(TAG, "clicked:" + item.getMessage_id() + "--" + item.getMessage_type() + "--" + item.getMessage_title());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        IndexPageResult.DataBean.VideoBean item = courseAdapter.getItem(i);
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("vid", item.getV_id());
        intent.putExtra("v_detail_type", item.getV_detail_type());
        startActivity(intent);
    }

    /**
     * Loads a new result into all three parts and ends the pull-to-refresh indicator. bannerData
     * is swapped for the result's list, so banner clicks index the list the banner displays. The
     * news and course lists are cleared and refilled in place, keeping the list objects the ticker
     * and CourseListAdapter were given. Needs onCreateView to have run.
     */
    public void updataData(IndexPageResult.DataBean indexPageResultDatas) {
        bannerData = indexPageResultDatas.getBanner();
        setBannerData(bannerData);
        newsDatas.clear();
        newsDatas.addAll(indexPageResultDatas.getNews());
        courseDatas.clear();
        courseDatas.addAll(indexPageResultDatas.getVideo());
        courseAdapter.notifyDataSetChanged();
        pullToRefresh.onRefreshComplete();
    }


    /**
     * Requires the parent to be a WktFragment; the refresh indicator stays until updataData calls
     * onRefreshComplete.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        ((WktFragment) getParentFragment()).updateData(true);
    }

    /**
     * Pulling up starts no request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }
}
