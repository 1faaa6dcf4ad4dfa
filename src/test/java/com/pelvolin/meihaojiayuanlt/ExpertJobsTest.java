/*
 * Drives the expert tab end to end under Robolectric against BackendServer. It covers reading and
 * liking the quick-question feed, commenting with a photo, asking with photos or a recorded video,
 * and browsing, filtering, searching, calling and asking experts. Each test logs in through
 * App.main, reaches the tab with expertTab, and acts through the static helpers here. It then
 * checks both what the screens show and the rows BackendServer holds. Screens started by a click
 * are taken in turn with App.next, so each test takes them in the order its clicks start them.
 * ExpertThreadJobsTest imports these helpers as well.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.App.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.NewRecordVideoActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertDatialFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertSearchFragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.PopupMenu;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.NewExpertFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.BackendServer;

/** Experts and questions: the quick Q&A feed, asking, experts, the expert thread, farmer-help teams and my Q&A. */
@RunWith(RobolectricTestRunner.class)
public class ExpertJobsTest {

    /**
     * Opens the tab from bottom-bar button btn_03. It returns only once the list holds more than
     * two positions, so callers can look up loaded rows and not just whatever the list starts
     * with.
     */
    static NewExpertFragment expertTab(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_03).performClick();
        NewExpertFragment f = fragment(main, NewExpertFragment.class);
        ListView list = list(f.getView());
        Backend.waitFor(() -> list.getAdapter().getCount() > 2);
        return f;
    }

    /** The list inside the pull-to-refresh widget R.id.replylist. */
    static ListView list(View root) {
        // App.list takes the pull-to-refresh widget and gives back the ListView inside it, which
        // is what row and the adapter calls work on.
        return App.list(root.findViewById(R.id.replylist));
    }

    /** Finds the list row (header rows included) whose view shows the text. */
    static int row(ListView list, String text) {
        // Each position is rendered fresh with a null convertView, so the search sees what the
        // adapter would draw for that position whether or not it is on screen. The result is the
        // first matching position. For example, a list whose position 0 is not a question and
        // whose newest question sits at 1 gives 1 for that question's text. The tests treat
        // position 0 as a non-question row by asserting r > 0.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (shows(v, text)) {
                return i;
            }
        }
        // -1 means no position shows the text; callers assert "< 0" to prove a row is absent.
        return -1;
    }

    static boolean shows(View v, String text) {
        // The match is a substring one, so a short prefix finds a row that shows the full question
        // text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children: a match anywhere in a row's view tree counts, and a leaf
        // that is not a TextView gives false.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks as a user does: the click and what it posts to the main thread (ButterKnife's double-click guard). */
    static void click(View v) {
        v.performClick();
        // Running the main looper after the click executes what the click posted, so dialogs,
        // pickers and toasts exist before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers the photo picker's result to the screen that opened it. */
    static void pickPhotos(Activity a, String... names) throws Exception {
        ShadowActivity sa = shadowOf(a);
        // Precondition: the screen must have just started an activity for result. Otherwise
        // started is null and started.intent throws a NullPointerException.
        ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) {
            // App.image is given the screen's files directory and a file name; its file's path is
            // what goes into the result.
            paths.add(App.image(a.getFilesDir(), n).getPath());
        }
        // The result is delivered against the same intent the screen started, so the screen's
        // onActivityResult sees its own request.
        sa.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    @Test
    public void quickQuestionFeedLikeOpenAndComment() throws Exception {
        // Like, then open the same question, then comment with a photo. Each step is checked on
        // screen and, where stored, in BackendServer.
        MainActivity main = main("18600000003");
        NewExpertFragment feed = expertTab(main);
        ListView list = list(feed.getView());
        int r = row(list, "番茄叶子发黄");
        assertTrue(r > 0);
        View item = list.getAdapter().getView(r, null, list);
        TextView praise = (TextView) item.findViewById(R.id.praise);
        // The count starts at "0", so reaching "1" proves the single click was counted once.
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        // The row is looked up again on each check, because the refreshed adapter may place the
        // question at another position.
        Backend.waitFor(() -> "1".equals(((TextView) list.getAdapter().getView(row(list, "番茄叶子发黄"), null, list).findViewById(R.id.praise)).getText().toString()));

        // The item view rendered earlier is passed with its position; the list's item listener
        // opens the detail screen.
        list.performItemClick(item, r, r);
        QuestionDetailNewActivity detail = App.next();
        Backend.waitFor(() -> "番茄叶子发黄卷曲是什么原因？".equals(((TextView) detail.findViewById(R.id.content)).getText().toString()));
        // The detail screen shows the same "1", so the like was stored and read back, not only
        // drawn in the feed.
        assertEquals("1", ((TextView) detail.findViewById(R.id.praise)).getText().toString());
        ((EditText) detail.findViewById(R.id.commentContent)).setText("我家也这样");
        // showSelectBtn starts the photo picker, which pickPhotos then answers with one file
        // before the send.
        click(detail.findViewById(R.id.showSelectBtn));
        pickPhotos(detail, "leaf.png");
        click(detail.findViewById(R.id.sendComment));
        ListView replies = (ListView) detail.findViewById(R.id.replylist);
        Backend.waitFor(() -> row(replies, "我家也这样") >= 0);
        // The stored reply has one thumb for the one photo picked.
        assertEquals(1, BackendServer.row("replies", "reply_content", "我家也这样").getJSONArray("thumbs").size());
        assertEquals("3", ((TextView) detail.findViewById(R.id.discuss)).getText().toString());
    }

    /** Writes the question on the compose screen and confirms it in the dialog. */
    static void send(CreateIssueActivity create, String text) throws Exception {
        ((EditText) create.findViewById(R.id.editText_content)).setText(text);
        // The confirmation dialog is created by this click; the looper run inside click shows it
        // before getLatestDialog reads it.
        click(create.findViewById(R.id.create_message_open_sendmessage));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // send returns without waiting; callers wait on isFinishing for the screen to close.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void askQuickQuestionWithPhotosAndWithRecordedVideo() throws Exception {
        // Asks once through the photo path (dialog item 0) and once through the video path (dialog
        // item 1).
        MainActivity main = main("18600000003");
        NewExpertFragment feed = expertTab(main);
        click(feed.getView().findViewById(R.id.fast));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        CreateIssueActivity create = App.next();
        assertEquals("快速提问", ((TextView) create.findViewById(R.id.create_message_xheader)).getText().toString());
        GridView grid = (GridView) create.findViewById(R.id.createissue_show_photo);
        // Grid position 0 is the cell that starts the picker.
        grid.getAdapter().getView(0, null, grid).performClick();
        pickPhotos(create, "a.png", "b.png");
        // Two photos picked give a count of 3, so the grid holds one cell beyond the photos.
        assertEquals(3, grid.getAdapter().getCount());
        send(create, "玉米叶上有白斑怎么办？");
        Backend.waitFor(create::isFinishing);
        assertEquals("提交成功，专家将尽快给予回复", ShadowToast.getTextOfLatestToast());
        JSONObject q = BackendServer.row("questions", "question_content", "玉米叶上有白斑怎么办？");
        assertEquals(2, q.getJSONArray("thumbs").size());
        // An empty lecturer_id marks a question put to no particular expert; compare the "101"
        // stored when asking from an expert's profile.
        assertEquals("", q.getString("lecturer_id"));
        // A manual pull-down reloads the feed; the new question then shows at position 1, right
        // after position 0.
        feed.onPullDownToRefresh(null);
        ListView list = list(feed.getView());
        Backend.waitFor(() -> row(list, "玉米叶上有白斑") == 1);

        click(feed.getView().findViewById(R.id.fastLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Device.install(false);
        // The video path starts the recorder through the application, so the intent is read from
        // the application's queue, not the main activity's.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewRecordVideoActivity.class.getName(), record.getComponent().getClassName());
        // The recorder is built from that intent by hand, because the started intent alone does
        // not bring up the activity.
        View hold = Robolectric.buildActivity(NewRecordVideoActivity.class, record).setup().get().findViewById(R.id.button_start);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Sleeping between down and up makes the press last in wall-clock time as well as in the
        // event times, 0 to 300 ms.
        Thread.sleep(300);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 10, 0));
        CreateIssueActivity video = App.next();
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_layout).getVisibility());
        send(video, "羊不吃草，看视频");
        Backend.waitFor(video::isFinishing);
        JSONObject v = BackendServer.row("questions", "question_content", "羊不吃草，看视频");
        // question_type 2 marks the video question, and its first thumb is the .mp4 file, not an
        // image.
        assertEquals(2, v.getIntValue("question_type"));
        assertTrue(v.getJSONArray("thumbs").getJSONObject(0).getString("thumb_url").endsWith(".mp4"));
    }

    @Test
    public void expertsListFilterSearchProfileCallAndAsk() throws Exception {
        // Filter, search, open a profile, dial a team, call and ask an expert, each checked
        // against screens or server rows.
        MainActivity main = main("18600000003");
        NewExpertFragment feed = expertTab(main);
        click(feed.getView().findViewById(R.id.expert));
        FragmentContainerActivity experts = App.next();
        ListView list = App.list(experts.findViewById(R.id.expertList));
        // All three entries must be loaded before the filter, so a row that disappears later shows
        // the filter removed it.
        Backend.waitFor(() -> row(list, "李专家") > 0 && row(list, "赵教授") > 0 && row(list, "章丘助农服务团") > 0);
        click(experts.findViewById(R.id.categoryLayout));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem breeding = menu.getMenu().findItem(2);
        assertEquals("养殖专家", breeding.getTitle().toString());
        // The popup's listener is called directly with the item whose id is 2 and whose title was
        // just checked.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(breeding);
        Backend.waitFor(() -> row(list, "李专家") < 0);
        assertTrue(row(list, "赵教授") > 0);

        Bundle search = new Bundle();
        search.putString("fragmentName", ExpertSearchFragment.class.getName());
        // openSelfActivity starts a FragmentContainerActivity whose "fragmentName" extra chooses
        // the fragment shown; the same mechanism opens a profile by "expertID" below.
        FragmentContainerActivity.openSelfActivity(experts, search);
        FragmentContainerActivity searching = App.next();
        ((EditText) searching.findViewById(R.id.search_content)).setText("李");
        click(searching.findViewById(R.id.search));
        GridView found = App.list(searching.findViewById(R.id.search_result));
        // Searching "李" must narrow the grid to exactly one result before it is opened.
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);
        // The item click passes a null view; only the position 0 selects the entry.
        found.performItemClick(null, 0, 0);
        FragmentContainerActivity profile = App.next();
        Backend.waitFor(() -> "李专家".equals(((TextView) profile.findViewById(R.id.userName)).getText().toString()));
        ListView questions = (ListView) profile.findViewById(R.id.comment);
        Backend.waitFor(() -> row(questions, "大棚黄瓜") >= 0);

        Bundle team = new Bundle();
        team.putString("fragmentName", ExpertDatialFragment.class.getName());
        team.putString("expertID", "103");
        FragmentContainerActivity.openSelfActivity(experts, team);
        FragmentContainerActivity sun = App.next();
        Backend.waitFor(() -> "孙老师".equals(((TextView) sun.findViewById(R.id.userName)).getText().toString()));
        // Profile 103 dials rather than calls: the started intent is ACTION_DIAL with a tel: URI,
        // so no room row is needed.
        click(sun.findViewById(R.id.dianhuanzixun));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:053187000103"), dial.getData());
        // The earlier profile is still alive, so its button can be clicked after the team screen.
        // For this expert a call dialog appears and a rooms row is written, carrying the expert's
        // mobile.
        click(profile.findViewById(R.id.dianhuanzixun));
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "通话连接中"));
        assertEquals("18600000002", BackendServer.row("rooms", "to_name", "李专家").getString("to_mobile"));

        click(profile.findViewById(R.id.tuwenzixun));
        CreateIssueActivity ask = App.next();
        assertEquals("发布咨询", ((TextView) ask.findViewById(R.id.create_message_xheader)).getText().toString());
        send(ask, "葡萄裂果怎么预防？");
        Backend.waitFor(ask::isFinishing);
        // "101" ties the question to the profile's expert, unlike the empty lecturer_id of a quick
        // question.
        assertEquals("101", BackendServer.row("questions", "question_content", "葡萄裂果怎么预防？").getString("lecturer_id"));
        fragment(profile, ExpertDatialFragment.class).onPullDownToRefresh(null);
        // After the refresh the new question heads the profile's list at position 0, so this list
        // has no leading non-question row.
        Backend.waitFor(() -> row(questions, "葡萄裂果") == 0);

    }
}
