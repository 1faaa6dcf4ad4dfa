/*
 * Tests the group dynamics feed and reporting against the backend server's group tables. table and
 * dynamicWith read those tables directly, rows counts the feed's data rows without header rows,
 * and confirm taps the positive button of the post-confirmation dialog. One test posts picture,
 * video and shared dynamics, refreshes and filters the feed, then likes, comments on and deletes a
 * dynamic. Others report a dynamic and a group, check the new-dynamics tip and check the input and
 * server-error paths.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.DongTaiActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.Groupdynamics;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PlayVideoActiviy;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportGroupFinishActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WonderfulActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament;

import com.tencent.TIMGroupManager;
import com.tencent.qcloud.timchat.ui.GroupProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;

/** Group dynamics: the feed by category, posting picture, video and shared content, a dynamic's detail; reporting. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest {

    /**
     * Parses the named group table from the server as a JSON array, so tests read what the server
     * stored rather than what the screen shows.
     */
    private static JSONArray table(String name) {
        return JSON.parseArray(BackendServer.groupData(name));
    }

    /**
     * Returns the first dynamic whose content matches exactly, or null when there is none; the
     * delete check relies on the null.
     */
    private static JSONObject dynamicWith(String content) {
        for (Object o : table("dynamics")) {
            if (content.equals(((JSONObject) o).getString("content"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int rows(Groupdynamics feed) {
        AbsListView l = App.list(feed.findViewById(R.id.dynamicslist));
        // The feed wraps its adapter to add header rows, so the wrapped adapter is unwrapped to
        // count only dynamics; -1 means not loaded yet, as distinct from an empty feed.
        ListAdapter a = l.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
        return a == null ? -1 : a.getCount();
    }

    private static void confirm() throws Exception {
        // The dialog appears only after the send click has been processed, so the test waits for
        // it before tapping the positive button.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Picks the group to post to, as the user does on the send-to row. */
    private static void pickGroup(Activity a) throws Exception {
        // The send-to row opens the group chooser; option 0 is taken.
        a.findViewById(R.id.sendlayout).performClick();
        Groups.pick(0);
    }

    @Test
    public void dynamics() throws Exception {
        // Logs in and opens the groups tab.
        IMgroupFrament tab = Groups.groupTab(App.main("18600000004"));
        // 早先已加入别人的群“平阴玫瑰种植群”
        TIMGroupManager.getInstance().applyJoinGroup("G1001", "", Groups.NONE);
        // Opens the dynamics feed from the groups tab.
        tab.getView().findViewById(R.id.dynamicslayout).performClick();
        Groupdynamics feed = App.next();
        // 全部：我所在各群的动态（至少有别人的一条和我的一条）
        Backend.waitFor(() -> rows(feed) >= 2);
        // the feed shows below its header, which sets a right text
        assertTrue(feed.findViewById(R.id.dynamicslist).getGlobalVisibleRect(new Rect()));
        // Baseline count; the refresh below expects exactly three more than this.
        int all = rows(feed);
        // 图文动态：文字和两张照片
        feed.findViewById(R.id.release).performClick();
        // Option 0 of the release chooser opens the picture post screen; option 2 below opens the
        // share screen.
        Groups.pick(0);
        CreateIssueActivity picture = App.next();
        ((EditText) picture.findViewById(R.id.editText_content)).setText("玫瑰花开了");
        pickGroup(picture);
        // Two image files written into the post screen's cache dir serve as the chosen photos.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(
                App.image(picture.getExternalCacheDir(), "p1.png").getPath(), App.image(picture.getExternalCacheDir(), "p2.png").getPath()));
        // Delivers the chosen paths under SELECTED_PHOTOS with request code 1.
        picture.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        picture.findViewById(R.id.create_message_open_sendmessage).performClick();
        confirm();
        Backend.waitFor(picture::isFinishing);
        // Both photos were uploaded and stored as thumbs.
        assertEquals(2, dynamicWith("玫瑰花开了").getJSONArray("thumbs").size());
        // 视频动态：录好的视频交给发布页，如同录像页那样
        File video = new File(feed.getCacheDir(), "v.mp4");
        // Writes 2048 bytes so the video file exists with content before it is uploaded.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // With these extras the post screen treats the path as a recorded video.
        CreateIssueActivity clip = Robolectric.buildActivity(CreateIssueActivity.class, new Intent(feed, CreateIssueActivity.class)
                .putExtra("path", video.getPath()).putExtra("PID", "video").putExtra("tag", "tag")).setup().get();
        ((EditText) clip.findViewById(R.id.editText_content)).setText("剪枝视频");
        pickGroup(clip);
        clip.findViewById(R.id.create_message_open_sendmessage).performClick();
        confirm();
        Backend.waitFor(clip::isFinishing);
        // A video dynamic is stored with d_type "2".
        assertEquals("2", dynamicWith("剪枝视频").getString("d_type"));
        // 视频动态的详情：点视频画面即播放
        DongTaiActivity played = Robolectric.buildActivity(DongTaiActivity.class, new Intent().putExtra("dynamicID", dynamicWith("剪枝视频").getString("d_id"))).setup().get();
        // The video picture shows only once the detail has loaded.
        Backend.waitFor(() -> played.findViewById(R.id.video_pic).isShown());
        played.findViewById(R.id.video_pic).performClick();
        // Tapping the picture starts the player screen.
        assertEquals(PlayVideoActiviy.class.getName(), shadowOf(played).getNextStartedActivity().getComponent().getClassName());
        // 精彩推荐：从内容里挑一个视频分享到群
        feed.findViewById(R.id.release).performClick();
        Groups.pick(2);
        WonderfulActivity share = App.next();
        share.findViewById(R.id.addcontent).performClick();
        // The content picker's result gives the share id, type and title, handed back under result
        // code 1.
        Intent picker = shadowOf(share).getNextStartedActivity();
        shadowOf(share).receiveResult(picker, 1, new Intent().putExtra("share_id", "1").putExtra("share_type", "1").putExtra("title", "玫瑰种植技术"));
        ((EditText) share.findViewById(R.id.editText_content)).setText("推荐");
        pickGroup(share);
        share.findViewById(R.id.create_message_open_sendmessage).performClick();
        confirm();
        Backend.waitFor(share::isFinishing);
        // Keeps the last dynamic of d_type "3" whose content starts with the entered text, since a
        // shared post's content may carry more than the typed text.
        JSONObject shared = null;
        for (Object o : table("dynamics")) {
            if ("3".equals(((JSONObject) o).getString("d_type")) && ((JSONObject) o).getString("content").startsWith("推荐")) {
                shared = (JSONObject) o;
            }
        }
        assertEquals("1", shared.getJSONArray("shares").getJSONObject(0).getString("share_id"));
        // 回到动态页：下拉刷新后多了三条；“我的”只有我发的四条
        feed.onPullDownToRefresh(null);
        // The picture, video and share posts add three rows.
        Backend.waitFor(() -> rows(feed) == all + 3);
        feed.findViewById(R.id.toolbar_right_txt).performClick();
        // Menu item id 1 filters the feed to the user's own dynamics: the three new ones plus the
        // one seeded earlier.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        Backend.waitFor(() -> rows(feed) == 4);
        // 打开图文动态：点赞一次、评论、删除
        String id = dynamicWith("玫瑰花开了").getString("d_id");
        DongTaiActivity detail = Robolectric.buildActivity(DongTaiActivity.class, new Intent().putExtra("dynamicID", id)).setup().get();
        TextView praise = (TextView) detail.findViewById(R.id.praise);
        // The comment field exists only once the detail has loaded, so the praise checks wait for
        // it.
        Backend.waitFor(() -> detail.findViewById(R.id.commentContent) != null);
        assertEquals("0", praise.getText().toString());
        assertTrue(praise.isClickable());
        praise.performClick();
        Backend.waitFor(() -> "1".equals(praise.getText().toString()));
        // After one like the count is 1 and the control can no longer be clicked, which allows one
        // like per user.
        assertFalse(praise.isClickable());
        assertEquals(1, dynamicWith("玫瑰花开了").getJSONArray("ups").size());
        ((EditText) detail.findViewById(R.id.commentContent)).setText("真漂亮");
        detail.findViewById(R.id.sendComment).performClick();
        Backend.waitFor(() -> dynamicWith("玫瑰花开了").getJSONArray("comments").size() == 1);
        assertEquals("真漂亮", dynamicWith("玫瑰花开了").getJSONArray("comments").getJSONObject(0).getString("content"));
        // the screen reloads the dynamic after a comment: delete only once that reload has shown the comment
        ListView replies = (ListView) detail.findViewById(R.id.replylist);
        // The screen reloads after a comment; deleting before that reload has finished could race
        // with it.
        Backend.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        TextView right = (TextView) detail.findViewById(R.id.toolbar_right_txt);
        // The owner's own dynamic shows 删除 in the toolbar.
        assertEquals("删除", right.getText().toString());
        right.performClick();
        Backend.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The dynamic is gone from the server table.
        assertTrue(dynamicWith("玫瑰花开了") == null);
    }

    /** Fills a report form: text and one photo from the picker, then submits. */
    private static void report(Activity form, String text) throws Exception {
        ((EditText) form.findViewById(R.id.content)).setText(text);
        // Writes one image into the form's cache dir as the report photo.
        ArrayList<String> photo = new ArrayList<>(Arrays.asList(App.image(form.getExternalCacheDir(), "r.png").getPath()));
        shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photo));
        // A condition that is already true still runs one 20 ms slice of the main looper, which
        // the button's double-tap guard needs before the next click.
        Backend.waitFor(() -> true); // 按钮防连点，隔一帧再点
        // Submits the form after the text and the photo are set.
        form.findViewById(R.id.publish).performClick();
    }

    @Test
    public void reportDynamicAndGroup() throws Exception {
        App.main("18600000004");
        // 别人的动态：举报
        DongTaiActivity detail = Robolectric.buildActivity(DongTaiActivity.class, new Intent().putExtra("dynamicID", "1")).setup().get();
        TextView right = (TextView) detail.findViewById(R.id.toolbar_right_txt);
        // Another user's dynamic shows 举报 in the toolbar once its detail has loaded.
        Backend.waitFor(() -> "举报".equals(right.getText().toString()));
        right.performClick();
        Activity reasons = App.next();
        ((RadioButton) reasons.findViewById(R.id.radioButton3)).setChecked(true);
        // Checking a reason radio button opens the report form.
        Activity form = App.next();
        form.findViewById(R.id.publish).performClick();
        // An empty report text is rejected before anything is sent.
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        report(form, "冒充专家收钱");
        Groups.toast("举报成功");
        JSONObject r = table("reports").getJSONObject(0);
        // target combines the kind and the id; rpt_type holds the chosen reason's text.
        assertEquals("dynamic:1", r.getString("target"));
        assertEquals("欺诈骗钱", r.getString("rpt_type"));
        assertEquals("冒充专家收钱", r.getString("content"));
        assertEquals(1, r.getJSONArray("thumbs").size());
        assertTrue(form.isFinishing());
        // 群资料页：举报这个群
        Activity profile = Robolectric.buildActivity(GroupProfileActivity.class, new Intent().putExtra("identify", "G1003")).setup().get();
        // The group profile screen has its own report entry, which leads through the same reasons
        // and form.
        profile.findViewById(R.id.timchat_group_report).performClick();
        Activity groupReasons = App.next();
        ((RadioButton) groupReasons.findViewById(R.id.radioButton4)).setChecked(true);
        Activity groupForm = App.next();
        report(groupForm, "天天发广告");
        // The report row and the form's closing arrive asynchronously, so both are waited for
        // together.
        Backend.waitFor(() -> table("reports").size() == 2 && groupForm.isFinishing());
        r = table("reports").getJSONObject(1);
        assertEquals("group:G1003", r.getString("target"));
        assertEquals("广告其他", r.getString("rpt_type"));
    }

    @Test
    public void newDynamicsTipComparesIdsAsNumbers() throws Exception {
        // 村群里只有 3 号动态；看过动态页后记下的最新 ID 是 3
        IMgroupFrament tab = Groups.groupTab(App.main("18600000001"));
        // The feed shows only dynamic 3 of this group, and viewing it records 3 as the newest id
        // seen.
        tab.getView().findViewById(R.id.dynamicslayout).performClick();
        Groupdynamics feed = App.next();
        Backend.waitFor(() -> rows(feed) == 1);
        // 之后群里发了新动态（ID 1001）
        CreateIssueActivity post = Robolectric.buildActivity(CreateIssueActivity.class, new Intent()
                .putExtra("PID", "PID").putExtra("tag", "tag").putExtra("group_id", "G2001").putExtra("groupname", "南门村")).setup().get();
        ((EditText) post.findViewById(R.id.editText_content)).setText("明天开村民大会");
        // The group extras name the target group, so no group is picked here.
        post.findViewById(R.id.create_message_open_sendmessage).performClick();
        confirm();
        Backend.waitFor(post::isFinishing);
        assertEquals("1001", dynamicWith("明天开村民大会").getString("d_id"));
        // 群组页提示有新动态
        TextView tip = (TextView) Groups.groupTab((MainActivity) App.start()).getView().findViewById(R.id.dit);
        // The tip appears because 1001 > 3 as numbers; compared as strings "1001" sorts before "3"
        // and no tip would show.
        Backend.waitFor(() -> "村委王主任 等发布了新动态".equals(tip.getText().toString()));
        // 看过之后记下 1001，不再提示
        feed.onPullDownToRefresh(null);
        // Refreshing the feed shows the new dynamic and records 1001 as seen.
        Backend.waitFor(() -> rows(feed) == 2);
        TextView tip2 = (TextView) Groups.groupTab((MainActivity) App.start()).getView().findViewById(R.id.dit);
        // With nothing newer than 1001, the tip text stays empty.
        Backend.waitFor(() -> tip2.getText().length() == 0);
        assertEquals("", tip2.getText().toString());
    }

    @Test
    public void emptyInputIsStoppedAndServerErrorsAreShown() throws Exception {
        App.main("18600000004");
        // 动态没有内容
        CreateIssueActivity post = Robolectric.buildActivity(CreateIssueActivity.class, new Intent()
                .putExtra("PID", "PID").putExtra("tag", "tag").putExtra("group_id", "G1002").putExtra("groupname", "章丘养牛户")).setup().get();
        // A post with no content is stopped in the app with a toast.
        post.findViewById(R.id.create_message_open_sendmessage).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // 举报没有照片
        Activity form = Robolectric.buildActivity(ReportGroupFinishActivity.class, new Intent()
                .putExtra("group_id", "@TGS#none").putExtra("rpt_type", "其他")).setup().get();
        ((EditText) form.findViewById(R.id.content)).setText("违规");
        // A report with text but no photo is stopped in the app.
        form.findViewById(R.id.publish).performClick();
        assertEquals("举报图片不能为空", ShadowToast.getTextOfLatestToast());
        // 服务端没有登记的群：显示服务端的错误
        report(form, "违规");
        Groups.toast("群不存在");
        // The server refused the report for a group it does not know, so no report row was stored.
        assertTrue(table("reports").isEmpty());
    }
}
