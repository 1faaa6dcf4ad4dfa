/*
 * Continues the expert tests with the expert thread, farmer-help teams, my Q&A, and the checks
 * that stop empty or oversized input and calls to offline experts. fromExperts and thread walk
 * from the expert tab to a profile and then to a question's thread. write and relogin let one test
 * act as one user, then switch users on the same device and act again. Every lookup of a row or a
 * screen goes through ExpertJobsTest's helpers and App.next, so rows are found by shown text and
 * screens are taken in the order they were started.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.App.main;
import static com.pelvolin.meihaojiayuanlt.ExpertJobsTest.click;
import static com.pelvolin.meihaojiayuanlt.ExpertJobsTest.expertTab;
import static com.pelvolin.meihaojiayuanlt.ExpertJobsTest.shows;
import static com.pelvolin.meihaojiayuanlt.ExpertJobsTest.pickPhotos;
import static com.pelvolin.meihaojiayuanlt.ExpertJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.IssueAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.NewExpertFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ZhuNongTuanDatialFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ZhuNongTuanExpertListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Experts and questions, part two: the expert thread, farmer-help teams, my Q&A and the rules these rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExpertThreadJobsTest {

    /** Opens the experts list from the expert tab and a row of it; returns the screen that row opens. */
    static <T extends android.app.Activity> T fromExperts(MainActivity main, String name) throws Exception {
        // expertTab already waits for the feed, so the expert list is opened only from a loaded
        // tab.
        click(expertTab(main).getView().findViewById(R.id.expert));
        FragmentContainerActivity experts = App.next();
        ListView list = App.list(experts.findViewById(R.id.expertList));
        Backend.waitFor(() -> row(list, name) > 0);
        int r = row(list, name);
        // The row's view is rendered again and clicked at its position. The generic return type
        // leaves the cast to the caller's variable, so a row that opens another screen fails at
        // that assignment.
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        return App.next();
    }

    /** Opens a question of an expert's (or team's) profile: the thread screen. */
    static QuestionDetailActivity thread(android.app.Activity profile, String question) throws Exception {
        ListView questions = (ListView) profile.findViewById(R.id.comment);
        // Waits, then finds the row afresh, because the position is only known once the profile's
        // questions have loaded.
        Backend.waitFor(() -> row(questions, question) >= 0);
        int r = row(questions, question);
        questions.performItemClick(questions.getAdapter().getView(r, null, questions), r, r);
        QuestionDetailActivity d = App.next();
        // The thread counts as loaded when its content starts with the question text that was
        // clicked.
        Backend.waitFor(() -> ((TextView) d.findViewById(R.id.content)).getText().toString().startsWith(question));
        return d;
    }

    static void write(QuestionDetailActivity d, String text, String... photos) throws Exception {
        // the answer box is added once the question has loaded
        Backend.waitFor(() -> d.findViewById(R.id.commentContent) != null);
        ((EditText) d.findViewById(R.id.commentContent)).setText(text);
        // With no photos the picker is never opened, so pickPhotos is never asked for a result
        // that was not started.
        if (photos.length > 0) {
            click(d.findViewById(R.id.showSelectBtn));
            pickPhotos(d, photos);
        }
        click(d.findViewById(R.id.sendComment));
    }

    /** Logs in as another user on the same device, the screens started so far left behind. */
    static void relogin(String mobile) throws Exception {
        // Each call takes one started intent off the application's queue; the loop ends when none
        // is left, so screens started before this login are not picked up later.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        App.login(mobile);
    }

    @Test
    public void expertThreadAnswerAndAppendWithPhoto() throws Exception {
        // The expert answers with a photo, then the asker appends to the same thread; each reply
        // is checked for its user_id and its one thumb.
        MainActivity main = main("18600000002");
        QuestionDetailActivity d = thread(fromExperts(main, "李专家"), "大棚黄瓜");
        ListView replies = (ListView) d.findViewById(R.id.replylist);
        assertTrue(row(replies, "结瓜初期开始追肥") >= 0);
        write(d, "温度低时减少追肥量", "cucumber.png");
        Backend.waitFor(() -> row(replies, "温度低时减少追肥量") >= 0);
        JSONObject answer = BackendServer.row("replies", "reply_content", "温度低时减少追肥量");
        assertEquals("2", answer.getString("user_id"));
        assertEquals(1, answer.getJSONArray("thumbs").size());
        // The answer box reads "" after a sent reply.
        assertEquals("", ((TextView) d.findViewById(R.id.commentContent)).getText().toString());

        relogin("18600000001");
        // App.start is cast to MainActivity because the tab is reached through the main screen.
        d = thread(fromExperts((MainActivity) App.start(), "李专家"), "大棚黄瓜");
        write(d, "叶片边缘发黄了，见图", "edge.png");
        ListView again = (ListView) d.findViewById(R.id.replylist);
        Backend.waitFor(() -> row(again, "叶片边缘发黄了") >= 0);
        // The expert's earlier answer is still in the thread the asker sees.
        assertTrue(row(again, "温度低时减少追肥量") >= 0);
        JSONObject append = BackendServer.row("replies", "reply_content", "叶片边缘发黄了，见图");
        assertEquals("1", append.getString("user_id"));
        assertEquals(1, append.getJSONArray("thumbs").size());
    }

    @Test
    public void farmerHelpTeamHomeMembersAndMemberProfile() throws Exception {
        // Opens a team from the experts list, then checks its home page, its members and one
        // member's profile.
        MainActivity main = main("18600000003");
        ZhuNongTuanActivity team = fromExperts(main, "章丘助农服务团");
        Backend.waitFor(() -> "章丘助农服务团".equals(((TextView) team.findViewById(R.id.userName)).getText().toString()));
        ViewPager pager = (ViewPager) team.findViewById(R.id.vp);
        // The pager has a home page at 0 and a members page at 1.
        assertEquals("主页", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("专家", pager.getAdapter().getPageTitle(1).toString());
        View home = fragment(team, ZhuNongTuanDatialFragment.class).getView();
        ListView questions = (ListView) home.findViewById(R.id.comment);
        Backend.waitFor(() -> row(questions, "玫瑰扦插后多久能生根") >= 0);
        assertTrue(shows(home, "由区农技站技术员组成"));

        // Switches the pager to page 1 before looking up the members fragment.
        pager.setCurrentItem(1);
        View members = fragment(team, ZhuNongTuanExpertListFragment.class).getView();
        ListView list = App.list(members.findViewById(R.id.expertList));
        Backend.waitFor(() -> row(list, "刘技术员") > 0 && row(list, "陈技术员") > 0);
        // The members list shows only the team's members, so an expert outside it is absent.
        assertTrue(row(list, "李专家") < 0);
        int r = row(list, "刘技术员");
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        FragmentContainerActivity profile = App.next();
        Backend.waitFor(() -> "刘技术员".equals(((TextView) profile.findViewById(R.id.userName)).getText().toString()));
        // The member's profile lists the question the team's home page showed.
        Backend.waitFor(() -> row((ListView) profile.findViewById(R.id.comment), "玫瑰扦插") >= 0);
    }

    static ListView issueList(IssueAct issues) {
        return App.list(issues.findViewById(R.id.listView));
    }

    static <T extends android.app.Activity> T open(ListView list, String text) throws Exception {
        // As in fromExperts, the row must be past position 0 before it is clicked.
        Backend.waitFor(() -> row(list, text) > 0);
        int r = row(list, text);
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        return App.next();
    }

    @Test
    public void myQuestionsRepliesAndExpertTasks() throws Exception {
        // A user who is not an expert sees questions and replies but no task menu.
        MainActivity main = main("18600000003");
        MyPageJobsTest.myPage(main).findViewById(R.id.release_tv).performClick();
        IssueAct issues = App.next();
        assertEquals("我的提问", ((TextView) issues.findViewById(R.id.issue_menu2)).getText().toString());
        assertEquals(View.GONE, issues.findViewById(R.id.tesk_menu1).getVisibility());
        ListView list = issueList(issues);
        // Two questions in fixed order at positions 1 and 2 check both loading and ordering.
        Backend.waitFor(() -> row(list, "玫瑰扦插后多久能生根") == 1 && row(list, "番茄叶子发黄") == 2);
        QuestionDetailActivity mine = open(list, "玫瑰扦插");
        Backend.waitFor(() -> "张大姐".equals(((TextView) mine.findViewById(R.id.name)).getText().toString()));
        click(issues.findViewById(R.id.issue_menu1));
        // A reply row shows its text followed by "//@" and the expert replied to, and the expert's
        // own answer is not listed among this user's replies.
        Backend.waitFor(() -> row(list, "谢谢专家，我试试。 //@李专家") == 1);
        assertTrue(row(list, "结瓜初期") < 0);
        // Reply rows open a QuestionDetailNewActivity, unlike question rows, which open a
        // QuestionDetailActivity.
        assertTrue(open(list, "谢谢专家") instanceof QuestionDetailNewActivity);
        int answer = row(list, "谢谢专家");
        click(list.getAdapter().getView(answer, null, list).findViewById(R.id.item_bt));
        // Both the toast and the removed row are waited for together, so the list has refreshed
        // after the delete.
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(list, "谢谢专家") < 0);
        // The stored content has no "//@" suffix, so the delete is checked by the plain reply
        // text.
        assertNull(BackendServer.row("replies", "reply_content", "谢谢专家，我试试。"));

        relogin("18600000002");
        MyPageJobsTest.myPage(App.start()).findViewById(R.id.release_tv).performClick();
        IssueAct expert = App.next();
        ListView tasks = issueList(expert);
        // For the expert the task menu is visible.
        assertEquals(View.VISIBLE, expert.findViewById(R.id.tesk_menu1).getVisibility());
        click(expert.findViewById(R.id.tesk_menu1));
        Backend.waitFor(() -> row(tasks, "大棚黄瓜") == 1);
        // The task row carries a replyStat drawable.
        assertNotNull(((ImageView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.replyStat)).getDrawable());
        // A question put to no expert is not among this expert's tasks.
        assertTrue(row(tasks, "玫瑰扦插") < 0);
        QuestionDetailActivity task = open(tasks, "大棚黄瓜");
        write(task, "注意通风");
        Backend.waitFor(() -> row((ListView) task.findViewById(R.id.replylist), "注意通风") >= 0);
        assertEquals("2", BackendServer.row("replies", "reply_content", "注意通风").getString("user_id"));
        click(expert.findViewById(R.id.issue_menu1));
        // After the answer, the expert's reply list has the new reply first at position 1 and
        // older answers further down.
        Backend.waitFor(() -> row(tasks, "注意通风") == 1 && row(tasks, "结瓜初期") > 1 && row(tasks, "多为缺镁") > 1);
    }

    @Test
    public void emptyTextAndTooManyPhotosAreStopped() throws Exception {
        // Input that must be refused, and which must leave nothing on the server.
        MainActivity main = main("18600000001");
        NewExpertFragment feed = expertTab(main);
        click(feed.getView().findViewById(R.id.fast));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        CreateIssueActivity create = App.next();
        click(create.findViewById(R.id.create_message_open_sendmessage));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The compose screen stays open after the refusal, so the user can still type.
        assertFalse(create.isFinishing());

        QuestionDetailActivity d = thread(fromExperts(main, "李专家"), "大棚黄瓜");
        int before = ShadowToast.shownToastCount();
        // A whitespace-only answer is refused even with two photos attached, and the photos stay
        // selected.
        write(d, "   ", "a.png", "b.png");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.showSelectBtn));
        pickPhotos(d, "c.png");
        GridView photos = (GridView) d.findViewById(R.id.userImgs);
        // Two kept photos plus one more make 3, and this grid has no extra cell.
        assertEquals(3, photos.getAdapter().getCount());
        // With three photos the picker is refused, so pickPhotos is not called, since no picker
        // was started.
        click(d.findViewById(R.id.showSelectBtn));
        assertEquals("最多选择三张", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts were shown, the empty-content one and the three-photo one, so no
        // other message appeared.
        assertEquals(before + 2, ShadowToast.shownToastCount());
        Backend.waitFor(() -> true);
        // No reply or question with empty content was stored, though both screens tried to send.
        assertNull(BackendServer.row("replies", "reply_content", ""));
        assertNull(BackendServer.row("questions", "question_content", ""));
    }

    @Test
    public void offlineExpertIsRefused() throws Exception {
        // An offline expert's call button only toasts.
        MainActivity main = main("18600000003");
        FragmentContainerActivity zhao = fromExperts(main, "赵教授");
        Backend.waitFor(() -> "赵教授".equals(((TextView) zhao.findViewById(R.id.userName)).getText().toString()));
        click(zhao.findViewById(R.id.dianhuanzixun));
        assertEquals("专家不在线", ShadowToast.getTextOfLatestToast());
        // Nothing was started and no rooms row was written, unlike the call to the online expert.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Backend.waitFor(() -> true);
        assertNull(BackendServer.row("rooms", "to_name", "赵教授"));
    }
}
