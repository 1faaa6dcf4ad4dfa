/*
 * Drives the comment screens end to end against the backend server. A news message's detail and a
 * village notice's detail each take a comment, then the profile tab's comment list shows both and
 * reopens the message. The shared helpers work through view ids: openFirstMessage taps a news row
 * and waits for its one seeded comment, send types text and taps send, and waitForComments polls
 * the adapter through Backend.waitFor so the network callbacks posted to the main looper can run.
 * The second test covers the guards: a logged-out send opens login, an empty send posts nothing,
 * and after a server restart the server's error is shown.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.list;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.row;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.rows;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.text;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.CommentAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VillageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Comments on a message and on a village notice, and the list of comments in "my comments". */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    /** Opens the first (oldest) news message, which has one comment, and waits for its detail. */
    static MessageDetailActivity openFirstMessage(MainActivity main) throws Exception {
        // Both the click position and the row id are 4; the helper's doc names this the oldest
        // message, so a change in the seeded messages' order or count moves the target.
        ListView l = rows(list(fragment(main, MessageFragment.class).getView(), R.id.message_listview), 4);
        l.performItemClick(null, 4, 4);
        MessageDetailActivity detail = App.next();
        // Waiting for exactly one comment proves the detail has loaded, and sets the baseline the
        // tests count up from.
        Backend.waitFor(() -> comments(detail).getAdapter().getCount() == 1);
        return detail;
    }

    /**
     * The message detail and the village notice detail share this view id, which is why the
     * helpers take any Activity.
     */
    static ListView comments(Activity detail) {
        return (ListView) detail.findViewById(R.id.message_detail_mylistview);
    }

    static String count(Activity detail) {
        return text(detail.getWindow().getDecorView(), R.id.message_detail_commentcount);
    }

    /**
     * The send button's handler reads the field, so the text has to be set before the click.
     */
    static void send(Activity detail, String comment) {
        ((EditText) detail.findViewById(R.id.message_detail_sendet)).setText(comment);
        detail.findViewById(R.id.message_detail_sendbtn).performClick();
    }

    /**
     * Polls until the adapter holds exactly n rows; a larger count also keeps waiting until the
     * ten-second timeout.
     */
    static void waitForComments(Activity detail, int n) throws Exception {
        Backend.waitFor(() -> comments(detail).getAdapter().getCount() == n);
    }

    @Test
    public void commentOnMessageAndVillageNotice() throws Exception {
        MainActivity main = NewsJobsTest.openNewsTab("18600000003");
        MessageDetailActivity detail = openFirstMessage(main);
        send(detail, "粮站周一开秤吗？");
        // The one seeded comment plus the new one makes 2.
        waitForComments(detail, 2);
        assertEquals("评论成功", toast());
        // The new comment is at row 0, so the list shows newest first.
        assertEquals("粮站周一开秤吗？", text(row(comments(detail), 0), R.id.message_detail_comment_content));
        assertEquals("张大姐", text(row(comments(detail), 0), R.id.message_comment_username));
        assertEquals("2 评论", count(detail));
        // A successful send clears the input field.
        assertEquals("", ((EditText) detail.findViewById(R.id.message_detail_sendet)).getText().toString());

        ListView notices = VillageJobsTest.villageList(3);
        notices.performItemClick(null, 1, 1);
        VillageDetailActivity notice = App.next();
        // The title is set from the server response, so waiting for it shows the notice has loaded
        // before sending.
        Backend.waitFor(() -> "村道硬化施工提示".equals(text(notice.getWindow().getDecorView(), R.id.message_title)));
        send(notice, "哪天完工？");
        // The notice starts with no comments, so its first one brings the count to 1.
        waitForComments(notice, 1);
        assertEquals("哪天完工？", text(row(comments(notice), 0), R.id.message_detail_comment_content));
        // A freshly fetched notice list shows the new comment count on the same row.
        assertEquals("评论数 1", text(row(VillageJobsTest.villageList(3), 1), R.id.message_comment_num));

        // 她的“我的评论”里是她刚发的这两条
        MainActivity his = (MainActivity) App.start();
        // btn_05 switches to the profile tab; its fragment and view exist only after the switch
        // has run on the looper.
        his.findViewById(R.id.btn_05).performClick();
        Backend.waitFor(() -> fragment(his, MyFragment.class) != null && fragment(his, MyFragment.class).getView() != null);
        fragment(his, MyFragment.class).getView().findViewById(R.id.comment_tv).performClick();
        CommentAct mine = App.next();
        // The notice comment, sent last, is at row 1 and the message comment at row 2: newest
        // first.
        ListView l = rows(list(mine.getWindow().getDecorView(), R.id.listView), 3);
        View last = row(l, 1);
        assertEquals("哪天完工？", text(last, R.id.item_coment));
        assertEquals("张大姐", text(last, R.id.item_name));
        assertEquals("下周一起村东路段施工，请绕行。", text(last, R.id.item_desc));
        assertEquals("粮站周一开秤吗？", text(row(l, 2), R.id.item_coment));
        // Clicking a comment reopens its message, which shows both comments.
        l.performItemClick(null, 2, 2);
        MessageDetailActivity again = App.next();
        waitForComments(again, 2);
    }

    @Test
    public void emptyCommentIsNotSentLoggedOutOpensLoginFailedShowsTheServersError() throws Exception {
        // A null mobile leaves the user logged out.
        MainActivity main = NewsJobsTest.openNewsTab(null);
        MessageDetailActivity detail = openFirstMessage(main);
        send(detail, "看看");
        // A send while logged out opens the login screen instead of posting.
        assertTrue(App.next() instanceof LoginAct);

        App.login("18600000003");
        // Clearing toasts here means the null check below sees only toasts from the empty sends.
        ShadowToast.reset();
        send(detail, "");
        // An empty comment is not sent, and the button stays usable.
        assertTrue(detail.findViewById(R.id.message_detail_sendbtn).isClickable());
        ListView notices = VillageJobsTest.villageList(3);
        notices.performItemClick(null, 1, 1);
        VillageDetailActivity notice = App.next();
        Backend.waitFor(() -> "村道硬化施工提示".equals(text(notice.getWindow().getDecorView(), R.id.message_title)));
        send(notice, "");
        assertTrue(notice.findViewById(R.id.message_detail_sendbtn).isClickable());
        assertNull(toast());
        // 服务端仍只有原来那一条评论
        MessageDetailActivity reopened = openFirstMessage(NewsJobsTest.newsTab((MainActivity) App.start()));
        // One comment still, so neither the logged-out send nor the empty sends reached the
        // server.
        assertEquals("1 评论", count(reopened));

        // 服务端重启后设备登记失效：评论被拒，显示服务端的错误，可以再发
        Backend.start();
        send(reopened, "还在吗");
        // After the restart the server rejects the stored appkey, and its message is shown as the
        // toast.
        Backend.waitFor(() -> "appkey无效，请重新注册设备".equals(toast()));
        assertTrue(reopened.findViewById(R.id.message_detail_sendbtn).isClickable());
        // The failed send adds no row.
        assertEquals(1, comments(reopened).getAdapter().getCount());
    }
}
