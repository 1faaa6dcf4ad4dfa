/*
 * Covers the news tab: the paged message list, a message's detail and comments, pull-up paging and
 * refresh against the backend, and publishing a message with photos after the title and text
 * checks. Static helpers open the tab through App.main and btn_04 and unwrap the pull-to-refresh
 * list. They count data rows as adapter count minus the refresh header and drive the create screen
 * from its photo grid to the MaterialDialog confirmation.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.android.mylibrary.utils.PreferencesUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateMessageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;


/** News: the paged list, a message with its photos and comments, publishing a message with photos. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** Starts the app (logged in as the given user, or logged out for null) and opens the news tab. */
    static MainActivity openNewsTab(String mobile) throws Exception {
        return newsTab(App.main(mobile));
    }

    /** Taps the main screen's news button and waits for the news page. */
    static MainActivity newsTab(MainActivity main) throws Exception {
        // The news fragment and its view appear after the click, so the lookup is repeated until
        // both exist.
        main.findViewById(R.id.btn_04).performClick();
        Backend.waitFor(() -> fragment(main, MessageFragment.class) != null && fragment(main, MessageFragment.class).getView() != null);
        return main;
    }

    /** The list inside a pull-to-refresh list (row 0 is its refresh header). */
    static ListView list(View root, int id) {
        return App.list(root.findViewById(id));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(ListView l, int position) {
        return l.getAdapter().getView(position, null, l);
    }

    /** Waits until the list holds the given number of data rows and returns it. */
    static ListView rows(ListView l, int n) throws Exception {
        // The adapter count includes the refresh header, so n data rows means n + 1; for example,
        // rows(l, 4) waits for 5.
        Backend.waitFor(() -> l.getAdapter().getCount() == n + 1);
        return l;
    }

    static String html(Activity detail) {
        // Reads the HTML last passed to the detail WebView through loadData.
        return shadowOf((WebView) detail.findViewById(R.id.message_content_html)).getLastLoadData().data;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logged out, the first page holds four messages, with the newest at position 1 and the
     * wheat-price message, with one comment and a visible first image, at position 4. Tapping that
     * message opens the detail, whose title, image HTML and single comment are checked.
     */
    @Test
    public void readNews() throws Exception {
        MainActivity main = openNewsTab(null);
        ListView l = rows(list(fragment(main, MessageFragment.class).getView(), R.id.message_listview), 4);
        assertEquals("官庄镇农资下乡活动", text(row(l, 1), R.id.message_title));
        View first = row(l, 4);
        assertEquals("今年小麦最低收购价公布", text(first, R.id.message_title));
        assertEquals("评论数 1", text(first, R.id.message_comment_num));
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_imageView1).getVisibility());

        l.performItemClick(null, 4, 4);
        MessageDetailActivity detail = App.next();
        // The detail fills from the server after the activity starts, so the test polls for the
        // title.
        Backend.waitFor(() -> "今年小麦最低收购价公布".equals(text(detail.getWindow().getDecorView(), R.id.message_title)));
        assertTrue(html(detail).contains("img/m1.png"));
        assertEquals("1 评论", text(detail.getWindow().getDecorView(), R.id.message_detail_commentcount));
        ListView comments = (ListView) detail.findViewById(R.id.message_detail_mylistview);
        // The comment list has no header row, so one comment gives a count of one, read at
        // position 0.
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("今年收购点还在镇粮站吗？", text(row(comments, 0), R.id.message_detail_comment_content));
    }

    /**
     * The four seeded messages fit on one page, so pulling up answers 没有更多数据 and leaves 5 adapter
     * rows (header plus four). Pulling down reloads page one to the same count.
     */
    @Test
    public void pullingUpPastTheLastPageSaysNoMoreAndKeepsTheRows() throws Exception {
        MainActivity main = openNewsTab(null);
        MessageFragment news = fragment(main, MessageFragment.class);
        PullToRefreshListView ptr = (PullToRefreshListView) news.getView().findViewById(R.id.message_listview);
        ListView l = rows(list(news.getView(), R.id.message_listview), 4);
        news.onPullUpToRefresh(ptr);
        Backend.waitFor(() -> "没有更多数据".equals(toast()));
        assertEquals(5, l.getAdapter().getCount());
        // 下拉重新取第一页
        news.onPullDownToRefresh(ptr);
        // Refresh completion is seen as the list leaving its refreshing state.
        Backend.waitFor(() -> !ptr.isRefreshing());
        assertEquals(5, l.getAdapter().getCount());
    }

    /**
     * Seven new posts make eleven messages in all. A pull down shows ten of them, and one pull up
     * appends the eleventh, the oldest message, at position 11 for a count of 12. Stopping the
     * server then checks that a failed refresh still ends the refreshing state.
     */
    @Test
    public void pullingUpAppendsTheNextPageOnceAndAFailedLoadEnds() throws Exception {
        MainActivity main = openNewsTab("18600000003");
        MessageFragment news = fragment(main, MessageFragment.class);
        PullToRefreshListView ptr = (PullToRefreshListView) news.getView().findViewById(R.id.message_listview);
        ListView l = rows(list(news.getView(), R.id.message_listview), 4);
        for (int i = 1; i <= 7; i++) {
            // Each post goes through the create screen and its confirm dialog; waiting for the
            // screen to finish makes the posts land one at a time.
            CreateMessageActivity create = openCreate(main);
            submit(create, "消息" + i, "内容" + i);
            confirm();
            Backend.waitFor(create::isFinishing);
        }
        news.onPullDownToRefresh(ptr);
        rows(l, 10);
        news.onPullUpToRefresh(ptr);
        // The test waits for more than 11 rows and then asserts exactly 12, so a second append of
        // the same page would fail.
        Backend.waitFor(() -> l.getAdapter().getCount() > 11);
        assertEquals(12, l.getAdapter().getCount());
        assertEquals("今年小麦最低收购价公布", text(row(l, 11), R.id.message_title));

        BackendServer.stop();
        // With the backend down, setRefreshing starts a load that fails, and the wait passes only
        // if the failure also ends refreshing.
        ptr.setRefreshing();
        Backend.waitFor(() -> !ptr.isRefreshing());
    }

    /** Writes a small real PNG the picker would return. */
    static String photo(String name) throws Exception {
        // The image is written into the app's external files directory and returned as an absolute
        // path, the form the picker's reply carries.
        return App.image(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name).getAbsolutePath();
    }

    /** Taps the grid's add cell and answers the photo picker with the given paths. */
    static void pickPhotos(CreateMessageActivity create, String... paths) {
        GridView grid = (GridView) create.findViewById(R.id.createmessage_show_photo);
        // The add cell is the grid's last item, and its view is built from the adapter and clicked
        // directly.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        Intent data = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(java.util.Arrays.asList(paths)));
        // Delivers the chosen paths to the create screen as the picker's result.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, data);
    }

    static CreateMessageActivity openCreate(MainActivity main) throws Exception {
        // The news page's send button opens the create screen, or LoginAct when logged out.
        fragment(main, MessageFragment.class).getView().findViewById(R.id.message_open_sendmessage).performClick();
        return App.next();
    }

    static void submit(CreateMessageActivity create, String title, String content) {
        ((EditText) create.findViewById(R.id.editText_name)).setText(title);
        ((EditText) create.findViewById(R.id.editText_content)).setText(content);
        create.findViewById(R.id.create_message_open_sendmessage).performClick();
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Publishes with a preset address and two photos, then checks the new row at the top of the
     * list and the detail HTML.
     */
    @Test
    public void publishMessageWithTwoPhotos() throws Exception {
        MainActivity main = openNewsTab("18600000003");
        ListView l = rows(list(fragment(main, MessageFragment.class).getView(), R.id.message_listview), 4);
        // The address is read from preferences when the create screen opens, so it has to be set
        // first.
        PreferencesUtil.getInstance(main).setAddrStr("山东省济南市平阴县东阿镇");
        CreateMessageActivity create = openCreate(main);
        assertEquals("山东省济南市平阴县东阿镇", text(create.getWindow().getDecorView(), R.id.create_message_address));
        pickPhotos(create, photo("a.png"), photo("b.png"));
        // Two photos plus the add cell give three grid items.
        assertEquals(3, ((GridView) create.findViewById(R.id.createmessage_show_photo)).getAdapter().getCount());
        submit(create, "出售鸡蛋", "自家土鸡蛋，每斤六元。");
        confirm();
        Backend.waitFor(create::isFinishing);
        assertEquals("发布成功", toast());

        // The create screen's result is delivered to MainActivity by hand, after which the list is
        // expected to hold 6 rows: the header, the new message and the four seeded ones.
        shadowOf(main).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        Backend.waitFor(() -> l.getAdapter().getCount() == 6);
        View mine = row(l, 1);
        assertEquals("出售鸡蛋", text(mine, R.id.message_title));
        assertEquals("张大姐", text(mine, R.id.message_username));
        // The position shown drops the province 山东省 from the stored address.
        assertEquals("济南市平阴县东阿镇", text(mine, R.id.message_position));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.message_imageView2).getVisibility());

        l.performItemClick(null, 1, 1);
        MessageDetailActivity detail = App.next();
        Backend.waitFor(() -> "出售鸡蛋".equals(text(detail.getWindow().getDecorView(), R.id.message_title)));
        // Splitting on /uploads/ and subtracting one counts the uploaded image URLs: two photos
        // give three pieces, and three minus one is 2.
        assertEquals(2, html(detail).split("/uploads/").length - 1);
        assertTrue(html(detail).contains("a.png") && html(detail).contains("b.png"));
    }

    /**
     * Logged out, the send button opens LoginAct. After logging in, an empty title or empty text
     * is stopped by a toast before any confirm dialog appears.
     */
    @Test
    public void publishStopsAnEmptyTitleOrText() throws Exception {
        MainActivity main = openNewsTab(null);
        fragment(main, MessageFragment.class).getView().findViewById(R.id.message_open_sendmessage).performClick();
        assertTrue(App.next() instanceof LoginAct);
        App.login("18600000003");
        CreateMessageActivity create = openCreate(main);
        submit(create, "", "内容");
        assertEquals("请输入标题", toast());
        submit(create, "标题", "");
        assertEquals("请输入内容", toast());
        // No MaterialDialog means neither bad submission reached the confirm step.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }
}
