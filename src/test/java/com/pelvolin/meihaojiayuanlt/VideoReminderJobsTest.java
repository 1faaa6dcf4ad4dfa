/*
 * Tests the wonderful-video list, course search with its history, booked-course reminders, the
 * headline article, and the guest and error paths of the course page. Helpers come from App and
 * HomeCourseJobsTest: main builds the main screen for a phone number or null, fragment finds a
 * fragment, started returns the last started intent, and target returns its screen name. The two
 * static helpers here are package-visible: search fills and submits a search screen, and book
 * opens a course page and taps its booking button.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.App.list;
import static com.pelvolin.meihaojiayuanlt.App.main;
import static com.pelvolin.meihaojiayuanlt.HomeCourseJobsTest.started;
import static com.pelvolin.meihaojiayuanlt.HomeCourseJobsTest.target;
import static com.pelvolin.meihaojiayuanlt.HomeCourseJobsTest.text;
import static com.pelvolin.meihaojiayuanlt.HomeCourseJobsTest.videoUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WarmAct;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CourseSearchFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveDetailFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Wonderful videos, video search, my reminders and the web page screens; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoReminderJobsTest {

    /**
     * Works on any screen that holds search_content and a search button, such as
     * CourseSearchFragment inside FragmentContainerActivity.
     */
    static void search(FragmentActivity s, String words) {
        ((EditText) s.findViewById(R.id.search_content)).setText(words);
        s.findViewById(R.id.search).performClick();
    }

    /** Opens a course page as its list does, and books it. */
    static CourseDetailActivity book(String vid) throws Exception {
        // The extras are the ones a course list sends: vid plus v_detail_type 2.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        i.putExtra("vid", vid).putExtra("v_detail_type", "2");
        CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, i).setup().get();
        TextView btn = (TextView) fragment(d, LiveDetailFragment.class).getView().findViewById(R.id.videoType);
        // the layout already reads 预约: wait for the loaded detail to make the button bookable
        Backend.waitFor(btn::isClickable);
        // For a guest this tap starts the login screen instead of booking.
        btn.performClick();
        return d;
    }

    @Test
    public void wonderfulVideosListAndOpen() throws Exception {
        MainActivity main = main(null);
        fragment(main, TuijianNewFragment.class).getView().findViewById(R.id.btn_001).performClick();
        FragmentActivity wonderful = App.next();
        // list returns the AbsListView within courseGridView; three videos are expected.
        AbsListView grid = list(wonderful.findViewById(R.id.courseGridView));
        Backend.waitFor(() -> grid.getCount() == 3);
        // The grid itself stands in for the clicked view. Item 0 opens the course page with vid 1,
        // and item 1 goes straight to the web-view player for its media file.
        grid.performItemClick(grid, 0, 0);
        Intent i = started();
        assertEquals(CourseDetailActivity.class.getName(), target(i));
        assertEquals("1", i.getStringExtra("vid"));
        grid.performItemClick(grid, 1, 1);
        VideoPlayerWebViewActivity tv = App.next();
        assertTrue(videoUrl(tv).endsWith("media/v2.mp4"));
    }

    @Test
    public void myRemindersListAndOpenCourse() throws Exception {
        MainActivity main = main("18600000003");
        // Booking course 6 uses the account logged in by main. Waiting for the booked label makes
        // sure the server has confirmed before the reminders are read.
        TextView booked = (TextView) fragment(book("6"), LiveDetailFragment.class).getView().findViewById(R.id.videoType);
        Backend.waitFor(() -> "已预约".equals(booked.getText().toString()));
        // btn_05 switches to the tab holding MyFragment so that its reminder entry can be tapped.
        main.findViewById(R.id.btn_05).performClick();
        fragment(main, MyFragment.class).getView().findViewById(R.id.remind_tv).performClick();
        WarmAct warm = App.next();
        ListView list = (ListView) list(warm.findViewById(R.id.listView));
        Backend.waitFor(() -> list.getCount() == 2);
        // Row 1, the second reminder, belongs to the booked course; clicking it opens that course
        // again with vid 6.
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(text(row, R.id.wart_title).contains("您已预约课程《果园春季修剪现场课》"));
        list.performItemClick(row, 1, 1);
        CourseDetailActivity course = App.next();
        assertEquals("6", course.getIntent().getStringExtra("vid"));
    }

    @Test
    public void headlineArticleOpensWithContent() throws Exception {
        MainActivity main = main(null);
        View v = fragment(main, TuijianNewFragment.class).getView();
        AbsListView grid = (AbsListView) v.findViewById(R.id.gridView);
        // Waiting for the five home grid items makes sure the home data has loaded before the
        // ticker is read.
        Backend.waitFor(() -> grid.getCount() == 5);
        TextSwitcher ticker = (TextSwitcher) v.findViewById(R.id.newsSwitcher);
        // The ticker rotates, so the test waits until the wanted headline is current before
        // tapping it.
        Backend.waitFor(() -> "官庄镇农资下乡活动".equals(((TextView) ticker.getCurrentView()).getText().toString()));
        ticker.performClick();
        FragmentActivity article = App.next();
        assertEquals("详情", text(article.findViewById(R.id.top), R.id.toolbar_title));
        assertEquals("官庄镇农资下乡活动", text(article.findViewById(R.id.fragment_container), R.id.title));
        WebView body = (WebView) article.findViewById(R.id.webView);
        // The body is loaded as data with a base URL, so the shadow's last loadDataWithBaseURL
        // call holds the text.
        assertEquals("本周六在镇政府广场举办农资下乡，化肥优惠。", shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void courseDetailSendsGuestsToLoginAndShowsServerErrors() throws Exception {
        Backend.start();
        App.start();
        // 未登录：预约和聊天都去登录
        CourseDetailActivity guest = book("6");
        assertEquals(LoginAct.class.getName(), target(started()));
        // tabs is a field of CourseDetailActivity. Moving to tab 1 as a guest starts login, and
        // the pager goes back to tab 0.
        guest.tabs.setCurrentItem(1);
        assertEquals(LoginAct.class.getName(), target(started()));
        assertEquals(0, guest.tabs.getCurrentItem());
        // 不存在的课程：服务器的错误
        Intent i = new Intent(guest, CourseDetailActivity.class).putExtra("vid", "99");
        // Course 99 gets an error from the server, which the app shows as a toast.
        Robolectric.buildActivity(CourseDetailActivity.class, i).setup();
        Backend.waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        // 登录后：空的聊天内容
        App.login("18600000003");
        // Rebuilt from the guest's intent, so the logged-in user sees the same course, vid 6.
        CourseDetailActivity user = Robolectric.buildActivity(CourseDetailActivity.class, guest.getIntent()).setup().get();
        user.tabs.setCurrentItem(1);
        user.findViewById(R.id.pubComment).performClick();
        // The empty-comment toast is read at once, with no wait.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNeedsWordsAndKeepsHistory() throws Exception {
        Backend.start();
        App.start();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragmentName", CourseSearchFragment.class.getName());
        ActivityController<FragmentContainerActivity> c = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup();
        FragmentActivity s = c.get();
        // Two spaces count as empty, so the input is trimmed before the check.
        search(s, "  ");
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        search(s, "西瓜");
        Backend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        search(s, "肉牛");
        Backend.waitFor(() -> list(s.findViewById(R.id.search_result)).getCount() == 1);
        // 再次进入时历史仍在：点它再搜、打开结果；清空后为空
        c.pause().stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_history);
        // The last word searched, 肉牛, is at position 0.
        assertEquals("肉牛", history.getAdapter().getItem(0));
        // Tapping a history entry runs that search again.
        history.performItemClick(history, 0, 0);
        AbsListView results = list(again.findViewById(R.id.search_result));
        Backend.waitFor(() -> results.getCount() == 1);
        results.performItemClick(results, 0, 0);
        assertEquals(CourseDetailActivity.class.getName(), target(started()));
        again.findViewById(R.id.clearHistory).performClick();
        // Clearing empties the history list with no wait.
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void remindersOfAGuestSendToLogin() throws Exception {
        Backend.start();
        App.start();
        // Without a login, the reminders screen shows the expired-login toast and then opens the
        // login screen.
        Robolectric.buildActivity(WarmAct.class).setup();
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginAct.class.getName(), target(started()));
    }
}
