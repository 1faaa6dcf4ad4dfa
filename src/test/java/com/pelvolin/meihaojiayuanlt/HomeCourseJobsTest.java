/*
 * Drives the home tab, the course tab and the course detail screen under Robolectric the way a
 * user would: it taps banner pages, the headline switcher, grid items and buttons, then checks
 * which activity each tap starts and with which extras. The static helpers turn view internals
 * into user actions or readable values. tapBanner finds the page on screen, pullUp fakes a drag,
 * videoUrl, text and chatLines read what is displayed, and page looks up a pager's fragment by its
 * tag. Started intents are taken one at a time from the application's queue, so each check has to
 * follow the tap that produced it.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.App.list;
import static com.pelvolin.meihaojiayuanlt.App.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyWebViewFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyWebViewFragment_toutiao;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianNewFragment;

import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.bean.TextMessage;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CourseFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CourseListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveDetailFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveItemListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TIMCommentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home page, courses and course detail: the jobs of the home and course screens, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseJobsTest {

    /**
     * Takes the next activity start that Robolectric's shadow application recorded and removes it
     * from the queue, so two calls in a row return two different intents; it gives null when
     * nothing was started.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the class name from the intent's explicit component; an intent without a component
     * makes this throw a NullPointerException.
     */
    static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** The page view the banner shows at position, tapped as a user would. */
    static void tapBanner(View banner, int position) throws Exception {
        // Expects the banner's first child to be its ViewPager; the cast throws if the layout puts
        // anything else there.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Jumps without smooth scrolling so the pager's scroll position lands on the page at once.
        pager.setCurrentItem(position, false);
        Backend.waitFor(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page whose left edge equals the pager's horizontal scroll is on screen. For
            // example, with 1080 px pages, position 2 sits at left 2160 when scrollX is 2160.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll, for example when no view exists yet for
        // that position.
        throw new AssertionError("banner page " + position + " not shown");
    }

    @Test
    public void homeLoadsBannerHeadlinesVideosAndOpensEach() throws Exception {
        MainActivity main = main(null);
        TuijianNewFragment homeTab = fragment(main, TuijianNewFragment.class);
        View v = homeTab.getView();
        AbsListView grid = (AbsListView) v.findViewById(R.id.gridView);
        // The grid fills after the view exists, so the test waits for its five items before
        // checking or tapping anything.
        Backend.waitFor(() -> grid.getCount() == 5);
        View banner = v.findViewById(R.id.convenientBanner);
        // Reads the page count through the same first-child ViewPager that tapBanner uses;
        // positions 0 to 3 are each tapped below.
        assertEquals(4, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());

        // Each banner page routes differently: position 0 opens the course detail with vid 1,
        // position 1 a web fragment on the download page, position 2 the message detail with
        // messageId 1, and position 3 a web page for message 4.
        tapBanner(banner, 0);
        Intent i = started();
        assertEquals(CourseDetailActivity.class.getName(), target(i));
        assertEquals("1", i.getStringExtra("vid"));
        tapBanner(banner, 1);
        i = started();
        assertEquals(MyWebViewFragment.class.getName(), i.getStringExtra("fragmentName"));
        assertTrue(i.getStringExtra("url").endsWith("share.php?s=/Down/index.html"));
        tapBanner(banner, 2);
        i = started();
        assertEquals(MessageDetailActivity.class.getName(), target(i));
        assertEquals("1", i.getStringExtra("messageId"));
        tapBanner(banner, 3);
        assertTrue(started().getStringExtra("url").endsWith("/Message/index/id/4.html"));

        // 头条：等到滚动到“农资下乡”（文章）再点
        TextSwitcher ticker = (TextSwitcher) v.findViewById(R.id.newsSwitcher);
        // The switcher rotates its headlines, so the test waits until this article is the current
        // view; tapping earlier would open whichever headline happened to be showing.
        Backend.waitFor(() -> "官庄镇农资下乡活动".equals(((TextView) ticker.getCurrentView()).getText().toString()));
        ticker.performClick();
        i = started();
        assertEquals(MyWebViewFragment_toutiao.class.getName(), i.getStringExtra("fragmentName"));
        assertEquals("本周六在镇政府广场举办农资下乡，化肥优惠。", i.getStringExtra("content"));

        // Grid items route by item: item 0 opens the course detail, while item 1 goes straight to
        // the web video player with its mp4 URL.
        grid.performItemClick(grid, 0, 0);
        i = started();
        assertEquals(CourseDetailActivity.class.getName(), target(i));
        grid.performItemClick(grid, 1, 1);
        i = started();
        assertEquals(VideoPlayerWebViewActivity.class.getName(), target(i));
        assertTrue(i.getStringExtra("videoUrl").endsWith("media/v4.mp4"));

        Backend.waitFor(() -> true);
        // btn_002 on the home page moves MainActivity's main pager to index 3.
        v.findViewById(R.id.btn_002).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    /** A user's pull-up gesture on a pull-to-refresh list. */
    static void pullUp(View ptr) {
        // All four events share one down time and have event times 10 ms apart.
        long t = android.os.SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 380, 0));
        // The finger moves up from y=400 to y=150, a 250 px drag in two steps (20 px, then 230
        // px), and the ACTION_UP comes at the last point.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 150, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 150, 0));
    }

    static String videoUrl(Activity act) {
        ViewGroup box = (ViewGroup) act.findViewById(R.id.app_video_box);
        // Goes through app_video_box's first child and that child's first child to reach the
        // VideoView. Robolectric's shadow then reports the URI set on it, which is null until a
        // video has been set.
        VideoView video = (VideoView) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
        return shadowOf(video).getVideoURIString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void coursesTabsLoadPageWithPullUpAndOpenDetail() throws Exception {
        MainActivity main = main(null);
        // btn_02 switches the main screen to the course tab.
        main.findViewById(R.id.btn_02).performClick();
        CourseFragment courses = fragment(main, CourseFragment.class);
        ViewPager tabs = (ViewPager) courses.getView().findViewById(R.id.viewPager);
        // The tab adapter fills after the fragment is shown, so its four pages are awaited before
        // any titles are read.
        Backend.waitFor(() -> tabs.getAdapter().getCount() == 4);
        assertEquals("种植技术", tabs.getAdapter().getPageTitle(0));
        assertEquals("养殖技术", tabs.getAdapter().getPageTitle(1));
        // Gets the first page's fragment through the child fragment manager, because
        // FragmentPagerAdapter adds its pages there.
        CourseListFragment first = page(courses.getChildFragmentManager(), R.id.viewPager, 0);
        // ptr is the pull-to-refresh wrapper that receives the gesture; grid is the list App.list
        // takes from inside it.
        View ptr = first.getView().findViewById(R.id.courseGridView);
        AbsListView grid = list(ptr);
        Backend.waitFor(() -> grid.getCount() == 2);
        assertEquals("玫瑰花苗扦插要点", ((IndexPageResult.DataBean.VideoBean) grid.getAdapter().getItem(0)).getV_name());
        // Pulling up asks for the next page. The test waits for the no-more-data toast and then
        // checks the count is still 2, so an empty next page must keep the items already loaded.
        pullUp(ptr);
        Backend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, grid.getCount());

        // Selecting tab 1 creates its page fragment, which loads its own one-item list.
        tabs.setCurrentItem(1);
        CourseListFragment second = page(courses.getChildFragmentManager(), R.id.viewPager, 1);
        AbsListView grid2 = list(second.getView().findViewById(R.id.courseGridView));
        Backend.waitFor(() -> grid2.getCount() == 1);

        // Item 1 of the first tab carries vid 1. Its detail fills in the title and teacher after
        // loading, so the title is awaited by its suffix.
        grid.performItemClick(grid, 1, 1);
        CourseDetailActivity detail = App.next();
        assertEquals("1", detail.getIntent().getStringExtra("vid"));
        View info = fragment(detail, LiveDetailFragment.class).getView();
        Backend.waitFor(() -> text(info, R.id.videoTitle).endsWith("大棚番茄整枝技术"));
        assertEquals("李专家", text(info, R.id.teacher));
    }

    @Test
    public void courseDetailWatchSubscribeChatAndShare() throws Exception {
        MainActivity main = main("18600000003");
        // 看课：首页第一个视频（点播课，打开即播放）
        AbsListView homeGrid = (AbsListView) fragment(main, TuijianNewFragment.class).getView().findViewById(R.id.gridView);
        Backend.waitFor(() -> homeGrid.getCount() == 5);
        homeGrid.performItemClick(homeGrid, 0, 0);
        CourseDetailActivity watch = App.next();
        // The detail starts playback by itself; videoUrl stays null until then, so the check waits
        // for it.
        Backend.waitFor(() -> videoUrl(watch) != null);
        assertTrue(videoUrl(watch).endsWith("media/v5.mp4"));

        // 即将开始的直播课：我的 → 直播 → 第一个
        main.findViewById(R.id.btn_05).performClick();
        // From the My tab, course_live opens a container screen whose lives list holds paged child
        // fragments.
        fragment(main, MyFragment.class).getView().findViewById(R.id.course_live).performClick();
        FragmentActivity lives = App.next();
        // Searches the container's fragments for a LiveListFragment, then its children for a
        // LiveItemListFragment whose grid has items. It taps the first item inside the condition
        // so the tap happens as soon as a page is ready; returning false keeps the wait going. The
        // null check covers getFragments, which older support libraries return as null before any
        // fragment is added.
        Backend.waitFor(() -> {
            for (Fragment f : lives.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveListFragment && f.getChildFragmentManager().getFragments() != null) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof LiveItemListFragment && c.getView() != null && list(c.getView().findViewById(R.id.courseGridView)).getCount() > 0) {
                            AbsListView g = list(c.getView().findViewById(R.id.courseGridView));
                            g.performItemClick(g, 0, 0);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        CourseDetailActivity detail = App.next();
        assertEquals("6", detail.getIntent().getStringExtra("vid"));
        View info = fragment(detail, LiveDetailFragment.class).getView();
        TextView book = (TextView) info.findViewById(R.id.videoType);
        // the layout already reads 预约: wait for the loaded detail to make the button bookable
        Backend.waitFor(() -> book.isClickable() && "预约".equals(book.getText().toString()));
        // Booking changes the label to the booked text and makes the button unclickable.
        book.performClick();
        Backend.waitFor(() -> "已预约".equals(book.getText().toString()));
        assertFalse(book.isClickable());
        // 服务器记下了预约：重新进入详情仍为已预约
        CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class, detail.getIntent()).setup().get();
        TextView book2 = (TextView) fragment(again, LiveDetailFragment.class).getView().findViewById(R.id.videoType);
        Backend.waitFor(() -> "已预约".equals(book2.getText().toString()));

        // 聊天：两句话按顺序各出现一次
        detail.tabs.setCurrentItem(1);
        EditText input = (EditText) detail.findViewById(R.id.liveComment);
        ListView chat = (ListView) fragment(detail, TIMCommentFragment.class).getView().findViewById(R.id.liveCommentList);
        // chatLines is null until the list has an adapter, so this waits for the chat list to be
        // set up before anything is sent.
        Backend.waitFor(() -> chatLines(chat) != null);
        input.setText("请问几点开始？");
        detail.findViewById(R.id.pubComment).performClick();
        // Each send is awaited before the next one, so the order checked below is the order in
        // which the lines were sent.
        Backend.waitFor(() -> chatLines(chat).size() == 1);
        input.setText("我带上剪刀");
        detail.findViewById(R.id.pubComment).performClick();
        Backend.waitFor(() -> chatLines(chat).size() == 2);
        Backend.waitFor(() -> true);
        assertEquals(Arrays.asList("请问几点开始？", "我带上剪刀"), chatLines(chat));
        // Sending also clears the input box.
        assertEquals("", input.getText().toString());

        // 分享：没有微信
        detail.findViewById(R.id.sendShare).performClick();
        // The wechat option sits in the share dialog shown last. Its toast is read right after the
        // click with no wait, so the toast must appear synchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null while the list has no adapter, so waits can tell "not ready" apart from
     * "empty". Otherwise it returns each item's TextMessage text in adapter order; an item of
     * another type throws a ClassCastException.
     */
    static List<String> chatLines(ListView chat) {
        if (chat.getAdapter() == null) {
            return null;
        }
        List<String> l = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            l.add(((TextMessage) chat.getAdapter().getItem(i)).getText());
        }
        return l;
    }

    /** The fragment a FragmentPagerAdapter shows on page pos of the pager with id pagerId. */
    static <T extends Fragment> T page(FragmentManager fm, int pagerId, int pos) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // pager id 2131 at position 1 gives android:switcher:2131:1. The result is null until that
        // page exists, and a wrong T fails only where the caller assigns it.
        @SuppressWarnings("unchecked")
        T f = (T) fm.findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
        return f;
    }
}
