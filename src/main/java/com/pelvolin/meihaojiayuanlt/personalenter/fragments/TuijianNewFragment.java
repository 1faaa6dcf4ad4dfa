/*
 * Shows a home page inside a pull-to-refresh scroll view: an auto-turning banner, a news-title
 * ticker in a TextSwitcher, and a grid of videos, all filled from one paged request made through
 * IndexPagePresenter. Requests start when the fragment becomes visible to the user, on pull down
 * or pull up, or on a matching EventBus string event. Results arrive in getResult, which replaces
 * everything for page 1 and appends news and videos for later pages. Between onResume and onPause
 * a self-reposting Handler steps the ticker every two seconds. Clicks on banners, the ticker, grid
 * items and shortcut buttons open other screens chosen by type codes in the data.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseListNewAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.IndexPagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;
import com.pelvolin.meihaojiayuanlt.widget.ImageHolderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(IndexPagePresenter.class)
public class TuijianNewFragment extends BasePresentFragment<IndexPagePresenter> implements IndexPageView<BaseResult>
        , AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Besides logging, TAG is the request tag, the "group_id" extra for opened screens and part of
     * the event string onEventMainThread matches, so changing it changes which event refreshes
     * this page.
     */
    private static final String TAG = TuijianNewFragment.class.getName();

    /**
     * The only message what-code newsTicker uses; onPause removes pending ticks by this code.
     */
    private static final int NEWS_TICKER = 1;

    private static final long NEWS_SWITCH_TIME = 2 * 1000L;

    private static final long AUTO_TURNING_TIME = 2 * 1000L;

    @InjectView(R.id.search)
    View search;
    @InjectView(R.id.searchContainer)
    View searchContainer;
    private ConvenientBanner banner;

    private List<IndexPageResult.DataBean.VideoBean> courseDatas = new ArrayList<>();
    private List<IndexPageResult.DataBean.NewsBean> newsDatas = new ArrayList<>();
    private TextSwitcher newsSwitcher;
    /**
     * Index into newsDatas of the title last shown; -1 means none yet, so the first tick moves it
     * to 0.
     */
    private int currentItem = -1;

    private CourseListNewAdapter courseAdapter;
    /**
     * Every message schedules the next tick before anything else, so the loop keeps running even
     * while there is no data, until onPause removes pending messages.
     */
    private Handler newsTicker = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            newsTicker.sendEmptyMessageDelayed(NEWS_TICKER, NEWS_SWITCH_TIME);//每 2s走一次
            if (newsDatas.size() == 0 || newsSwitcher == null) return;
            if (msg == null) return;
            // Wraps the index: with 3 titles it goes -1, 0, 1, 2, 0. It also falls back to 0 when
            // a page-1 refresh leaves fewer titles than the old index.
            if (++currentItem >= newsDatas.size() || currentItem < 0) currentItem = 0;
            try {
                newsSwitcher.setText(newsDatas.get(currentItem).getMessage_title());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * getResult replaces this reference on page 1 instead of refilling it, and the banner click
     * listener reads whatever list was stored here last.
     */
    private List<IndexPageResult.DataBean.BannerBean> bannerData = new ArrayList<>();
    //上拉下拉,,默认第一页，并 初始化
    private PullToRefreshScrollView pullToRefresh;
    /**
     * The page requested last; 1 means a full reload, and higher pages append. Pull-up increments
     * it before the request, and a failed result undoes that.
     */
    private int page = 1;

    /**
     * t is the vertical scroll offset. colorId records which background is applied, so the
     * background changes only when the offset crosses 250, not on every scroll event.
     */
    private PullToRefreshScrollView.OnScrollChangeListener onScrollListener = new PullToRefreshScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChanged(final int l, final int t, int oldl, int oldt) {
            // Example: scrolling from 240 to 260 sets colorPrimary once, and a later event at 300
            // changes nothing. Because colorId starts at 0, the first scroll event always sets one
            // of the two backgrounds.
            if (t > 250 && colorId != R.color.colorPrimary) {
                colorId = R.color.colorPrimary;
                searchContainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else if (t <= 250 && colorId != R.mipmap.bg_search_container) {
                colorId = R.mipmap.bg_search_container;
                searchContainer.setBackgroundResource(R.mipmap.bg_search_container);
            }
        }
    };

    public static TuijianNewFragment newInstance() {
        return new TuijianNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, String events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuijian, null, false);
        // Must run after inflation and before the scroll listener fires, because that listener
        // uses searchContainer, which this call fills.
        ButterKnife.inject(this, view);
        pullToRefresh = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh);
        pullToRefresh.setOnScrollChangeListener(onScrollListener);
        pullToRefresh.setDisableScrollingWhileRefreshing(false);
        pullToRefresh.setOnRefreshListener(this);
        // BOTH allows pull down (reload page 1) and pull up (next page). getResult narrows it to
        // PULL_FROM_START when a later page is empty and restores BOTH on the next successful
        // result.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        newsSwitcher = (TextSwitcher) view.findViewById(R.id.newsSwitcher);
        // Supplies the TextViews the switcher alternates between; each shows one line and ends
        // long titles with an ellipsis.
        newsSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getActivity());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                t.setTypeface(Typeface.SERIF);
                t.setSingleLine(true);
                t.setEllipsize(TextUtils.TruncateAt.END);
                return t;
            }
        });

        banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // The unselected and selected page-indicator images, in that order.
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positioin) {
                // position indexes bannerData. banner_type "1" opens video detail, "2" and "4"
                // open MyWebViewFragment with the banner url, "3" opens message detail, and any
                // other type does nothing. Only an exactly empty url is stopped with a toast.
                if (positioin >= 0) {
                    IndexPageResult.DataBean.BannerBean item = bannerData.get(positioin);
                    if ("1".equals(item.getBanner_type())) {//banner_type 1 点视频
                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                        intent.putExtra("vid", item.getBanner_video_id());
                        intent.putExtra("v_detail_type", item.getV_detail_type());
                        intent.putExtra("group_id", TAG);
                        startActivity(intent);
                    } else if ("2".equals(item.getBanner_type())) {//2外链接
                        if ("".equals(item.getBanner_url())) {
                            Toast.makeText(getActivity(), "地址为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentName", MyWebViewFragment.class.getName());
                        bundle.putString("url", item.getBanner_url());
                        bundle.putString("headName", "详情");
                        FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                    } else if ("3".equals(item.getBanner_type())) {//3 消息类型
                        Intent guide_to_intent = new Intent(getActivity(), MessageDetailActivity.class);
                        guide_to_intent.putExtra("messageId", item.getBanner_id());
                        guide_to_intent.putExtra("examine", "0");
                        startActivity(guide_to_intent);
                    } else if ("4".equals(item.getBanner_type())) {//4网页
                        if ("".equals(item.getBanner_url())) {
                            Toast.makeText(getActivity(), "地址为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentName", MyWebViewFragment.class.getName());
                        bundle.putString("url", item.getBanner_url());
                        bundle.putString("headName", "详情");
                        FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                    }
                }
            }
        });
        // Sets up the banner and starts turning with the still-empty list; getResult calls this
        // again with the page-1 banners.
        setBannerData(bannerData);

        // The adapter holds courseDatas itself, so getResult mutates that list in place with clear
        // and addAll and then notifies, instead of replacing it.
        courseAdapter = new CourseListNewAdapter(getActivity(), courseDatas);
        AbsListView gridView = (AbsListView) view.findViewById(R.id.gridView);
        gridView.setAdapter(courseAdapter);
        gridView.setOnItemClickListener(this);

        return view;
    }

    /**
     * Hands the list and a holder factory to the banner; each call restarts auto-turning at the
     * two-second interval.
     */
    private void setBannerData(@NonNull List<IndexPageResult.DataBean.BannerBean> bannerBeen) {
        banner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, bannerBeen);
        //开始自动翻页
        banner.startTurning(AUTO_TURNING_TIME);
    }

    /**
     * Reloads page 1 every time the fragment becomes visible. This can run before onCreateView, so
     * pullToRefresh is null-checked, but the presenter request is made either way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (pullToRefresh != null) pullToRefresh.setRefreshing();
            page = 1;
            getPresenter().getIndexPageNew(TAG, page);
        }
    }

    @Override
    public void getResult(BaseResult data, boolean upload) {
    }

    /**
     * Hides the HUD and ends the refresh spinner first, so they stop on both failure and success.
     */
    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        pullToRefresh.onRefreshComplete();
        if (!isSuccess(data.getErrorcode())) {
            Log.e(TAG, "request error:");
            // Undoes a pull-up's page++ so the next pull-up asks for the same page again; page 1
            // stays at 1.
            if (page > 1) page--;
            return;
        }
        if (data instanceof IndexPageResult) {
            IndexPageResult.DataBean dataBean = ((IndexPageResult) data).getData();
            pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            if (page == 1) {
                // Page 1 replaces the banners, news and videos. currentItem is not reset; the
                // ticker's wrap check handles an index beyond the new list.
                bannerData = dataBean.getBanner();
                setBannerData(bannerData);
                newsDatas.clear();
                newsDatas.addAll(dataBean.getNews());
                courseDatas.clear();
                courseDatas.addAll(dataBean.getVideo());
                courseAdapter.notifyDataSetChanged();
                if (dataBean.getVideo().size() == 0) {
                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                // An empty later page ends paging: a toast shows and pull-up is disabled. A
                // non-empty page appends news as well as videos, so the ticker cycles through
                // titles from every loaded page.
                if (dataBean.getVideo().size() == 0) {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    newsDatas.addAll(dataBean.getNews());
                    courseDatas.addAll(dataBean.getVideo());
                    courseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Holds either a color id or a mipmap id, used only as a marker of the applied background; 0
     * means none has been applied yet.
     */
    int colorId = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the ticker at once. The background chosen by the scroll listener is applied
        // again, and with colorId 0 the layout's own background stays.
        newsTicker.sendEmptyMessage(NEWS_TICKER);
        if (colorId == R.color.colorPrimary) {
            searchContainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (colorId == R.mipmap.bg_search_container) {
            searchContainer.setBackgroundResource(R.mipmap.bg_search_container);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        newsTicker.removeMessages(NEWS_TICKER);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        //no op
    }

    //实时刷新界面
    public void onEventMainThread(String group_id) {
        // Only the string "group_id" followed by TAG (the full class name) reloads page 1; any
        // other String posted on the bus is ignored.
        if (group_id.equals("group_id" + TAG)) {
            if (pullToRefresh != null) pullToRefresh.setRefreshing();
            page = 1;
            getPresenter().getIndexPageNew(TAG, page);
        }
    }

    @OnClick({R.id.search, R.id.searchNew, R.id.newsSwitcher
            , R.id.btn_001, R.id.btn_002, R.id.btn_003, R.id.btn_004})
    public void butterKnife(View v) {
        // One handler for all seven ids bound in the injector; search and searchNew share the same
        // action.
        switch (v.getId()) {
            case R.id.search:
            case R.id.searchNew:
                Intent intents = new Intent();
                intents.setClass(getActivity(), ShareContentActivity.class);
                intents.putExtra("from", "1");
                startActivity(intents);
                break;
            case R.id.newsSwitcher:
                // Skips the click while currentItem is still -1 before the first tick, or beyond
                // the list after a refresh shortened it.
                if (!(currentItem < newsDatas.size() && currentItem >= 0))
                    break;
                IndexPageResult.DataBean.NewsBean item = newsDatas.get(currentItem);
                // message_type "2" opens video detail, and "1" opens MyWebViewFragment_toutiao
                // with the title and content. Any other type is only logged.
                if ("2".equals(item.getMessage_type())) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("vid", item.getMessage_video_id());
                    intent.putExtra("v_detail_type", item.getV_detail_type());
                    intent.putExtra("group_id", TAG);
                    startActivity(intent);
                } else if ("1".equals(item.getMessage_type())) {
                    Bundle bundle_01 = new Bundle();
                    bundle_01.putString("fragmentName", MyWebViewFragment_toutiao.class.getName());
                    bundle_01.putString("headName", "详情");
                    bundle_01.putString("title", item.getMessage_title());
                    bundle_01.putString("content", item.getMessage_content());
                    FragmentContainerActivity.openSelfActivity(getActivity(), bundle_01);
                }
                Log.e(TAG, "clicked:" + item.getMessage_id() + "--" + item.getMessage_type() + "--" + item.getMessage_title());
                break;
            case R.id.btn_001:
                Bundle b = new Bundle();
                b.putString("fragmentName", WonderfulVideoFragment.class.getName());
                FragmentContainerActivity.openSelfActivity(getActivity(), b);
                break;
            case R.id.btn_002:
                // Switches tabs only when hosted in MainActivity; in any other host the click does
                // nothing.
                if (getActivity() instanceof MainActivity) {
                    MainActivity act = (MainActivity) getActivity();
                    act.selectGroupTab();
                }
                break;
            case R.id.btn_003:
                // Opens an SMS compose screen prefilled with a number and body. If no app can take
                // ACTION_SENDTO, the exception is caught and the click does nothing.
                try {
                    Uri smsToUri = Uri.parse("smsto:10010");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", " tcylmx");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_004:
                Bundle bundle1 = new Bundle();
                bundle1.putString("fragmentName", ExpertDatialFragment.class.getName());
                bundle1.putString("expertID", "271");
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position goes straight to courseAdapter.getItem. A v_is_tv of exactly "0" opens video
        // detail; any other value, including null, opens the web video player with v_url.
        IndexPageResult.DataBean.VideoBean item = courseAdapter.getItem(position);
        if ("0".equals(item.getV_is_tv())) {//v_is_tv视屏  1是电视直播
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("vid", item.getV_id());
            intent.putExtra("v_detail_type", item.getV_detail_type());
            intent.putExtra("group_id", TAG);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayerWebViewActivity.class);
            intent.putExtra("vid", item.getV_id());
            intent.putExtra("videoUrl", item.getV_url());
            intent.putExtra("group_id", TAG);
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull-down always restarts from page 1; getResult then replaces all lists.
        page = 1;
        if (pullToRefresh != null) pullToRefresh.setRefreshing();
        getPresenter().getIndexPageNew(TAG, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Increments page before the request so getResult can tell this is not page 1; a failed
        // result decrements it back.
        page++;
        if (pullToRefresh != null) pullToRefresh.setRefreshing();
        getPresenter().getIndexPageNew(TAG, page);
    }

    /**
     * Left empty: loading state is shown by the pull-to-refresh spinner, and getResult hides the
     * HUD through dismissHUD.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }
}
