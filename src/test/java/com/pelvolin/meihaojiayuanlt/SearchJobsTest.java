/*
 * Drives the search screen opened from the home page through its four result pages, and checks
 * which detail screen and id each hit opens. The searchOn helper switches the pager, finds the
 * visible page, types a keyword and taps search, then returns that page's result grid, which the
 * tests poll through Backend.waitFor. A second test covers the empty-keyword and no-match toasts
 * and the picker mode, where a tapped hit sends a share id and type back to the screen that asked
 * for it. The third counts rows on screens built directly and checks that older fragments inflate
 * inside FragmentContainerActivity.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MessageDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailNewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.RemindActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.SupervisionAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WonderfulActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.CommentFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.EmptyFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertDatialFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ExpertListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.FunFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MovieFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.QuestionListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ShareContentListFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TuijianNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search across the four tabs (and its picker mode), and the kept screens that no menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void searchFindsItemsOnEachTabAndOpensEachKindsDetail() throws Exception {
        Backend.start();
        App.start();
        // The result of the first start is dropped and only the second is cast to MainActivity; in
        // StartTest the first start shows the guide.
        MainActivity main = (MainActivity) App.start();
        // Finds the home page among the main screen's fragments and taps its search button, which
        // opens the search screen that App.next picks up.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TuijianNewFragment) {
                f.getView().findViewById(R.id.search).performClick();
            }
        }
        ShareContentActivity search = App.next();
        // Each case is: keyword, text expected in the single hit, expected screen class, extra
        // key, extra value. The expected class is a fragment when the hit opens inside
        // FragmentContainerActivity.
        String[][] cases = {{"玫瑰", "玫瑰花苗扦插要点", CourseDetailActivity.class.getName(), "vid", "2"},
                {"玫瑰", "谁家有玫瑰花苗出售", MessageDetailActivity.class.getName(), "messageId", "2"},
                {"花卉", "刘技术员", ExpertDatialFragment.class.getName(), "expertID", "201"},
                {"助农", "章丘助农服务团", ZhuNongTuanActivity.class.getName(), "expertID", "200"},
                {"玫瑰", "玫瑰扦插后多久能生根？", QuestionDetailActivity.class.getName(), "lectruer_id", "201"},
                {"番茄", "番茄叶子发黄卷曲是什么原因？", QuestionDetailNewActivity.class.getName(), "questionId", "1"}};
        // Tab index for each case. Cases three and four share tab 2, and five and six share tab 3.
        // For case four the grid can still hold the single expert row from the 花卉 search, so a
        // count of 1 alone would pass before the 助农 result arrives.
        int[] tabs = {0, 1, 2, 2, 3, 3};
        for (int i = 0; i < cases.length; i++) {
            GridView grid = searchOn(search, tabs[i], cases[i][0]);
            String expected = cases[i][1];
            // Two searches in a row on one tab: wait for the new result, not just for one row.
            Backend.waitFor(() -> grid.getCount() == 1 && rowText(grid).contains(expected));
            // A freshly built row view stands in for the clicked view; position 0 is the only hit.
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            // Reads the activity start that the click produced from the application's queue.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A fragment hit goes through FragmentContainerActivity, so its screen name comes from
            // the fragmentName extra. The 花卉 case gives ExpertDatialFragment that way, while the
            // first 玫瑰 case gives CourseDetailActivity from the component.
            String shown = started.getComponent().getClassName().equals(FragmentContainerActivity.class.getName())
                    ? started.getStringExtra("fragmentName") : started.getComponent().getClassName();
            assertEquals(cases[i][2], shown);
            // Ids are read with getStringExtra, so the app must put them as strings for this to
            // match.
            assertEquals(cases[i][4], started.getStringExtra(cases[i][3]));
        }
    }

    @Test
    public void searchRulesEmptyKeywordNoMatchAndPickerMode() throws Exception {
        Backend.start();
        App.start();
        // Built directly with from set to 2 instead of through the home page, then tab 1 is
        // searched with an empty keyword.
        GridView grid = searchOn(Robolectric.buildActivity(ShareContentActivity.class,
                new Intent().putExtra("from", "2")).setup().get(), 1, "");
        // The toast is read right after the tap with no wait, so it must be shown at once.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // After the empty-keyword toast the grid still fills to four rows.
        Backend.waitFor(() -> grid.getCount() == 4);

        // The inline-built activity was not kept, so it is recovered from the grid's context.
        ShareContentActivity search = (ShareContentActivity) grid.getContext();
        searchOn(search, 1, "没有这样的内容");
        // The no-match toast comes after the server answers, so it is polled instead of read at
        // once.
        Backend.waitFor(() -> "没有搜相关数据".equals(ShadowToast.getTextOfLatestToast()));

        WonderfulActivity wonderful = Robolectric.buildActivity(WonderfulActivity.class).setup().get();
        // Add content on WonderfulActivity starts the search screen for a result, with from set to
        // 5.
        wonderful.findViewById(R.id.addcontent).performClick();
        Intent pick = shadowOf(wonderful).getNextStartedActivityForResult().intent;
        assertEquals("5", pick.getStringExtra("from"));
        // The picker is built from the exact intent that WonderfulActivity sent.
        ShareContentActivity picker = Robolectric.buildActivity(ShareContentActivity.class, pick).setup().get();
        GridView videos = searchOn(picker, 0, "番茄");
        Backend.waitFor(() -> videos.getCount() == 1);
        // In picker mode a tap finishes the screen with result code 1 instead of opening a detail.
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("1", result.getStringExtra("share_id"));
        assertEquals("1", result.getStringExtra("share_type"));
        // Passing the result back with the same intent and code makes WonderfulActivity show the
        // picked title between # marks, after a leading space.
        shadowOf(wonderful).receiveResult(pick, 1, result);
        assertEquals(" #大棚番茄整枝技术#", ((TextView) wonderful.findViewById(R.id.wonderfnlcontent)).getText().toString());
    }

    @Test
    public void keptScreensShowTheirSampleRowsAndOlderFragmentsInflate() throws Exception {
        Backend.start();
        App.start();
        // Counts leave out header and footer views, so 3 and 2 are data rows only. The reminder
        // screen only needs to show at least one row.
        assertEquals(3, rows(Robolectric.buildActivity(SupervisionAct.class).setup().get()));
        assertEquals(2, rows(Robolectric.buildActivity(CourseAct.class).setup().get()));
        assertTrue(rows(Robolectric.buildActivity(RemindActivity.class).setup().get()) > 0);
        // WktFragment is left out: it casts fragment_wkt's pagerTitle, the SlidingTabLayout of CourseFragment, to TabLayout.
        Class<?>[] old = {FunFragment.class, TuijianFragment.class, ExpertListFragment.class, QuestionListFragment.class,
                CommentFragment.class, MovieFragment.class, EmptyFragment.class};
        // Each older fragment is hosted by naming it in fragmentName, with a vid of 1 in the same
        // extras.
        for (Class<?> c : old) {
            Bundle args = new Bundle();
            args.putString("fragmentName", c.getName());
            args.putString("vid", "1");
            FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                    new Intent().putExtras(args)).setup().get();
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // EmptyFragment passes without a view. Every other class must be the hosted instance
            // and must have inflated a view. The class name serves as the failure message.
            assertTrue(c.getName(), c.isInstance(f) && (f.getView() != null || c == EmptyFragment.class));
        }
    }

    /**
     * Counts the data rows of the first ListView in the window and fails if there is none.
     */
    private static int rows(Activity a) {
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        assertNotNull(list);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Depth-first, pre-order search. The view itself is checked first, then its children in index
     * order, so the first match in layout order wins. Returns null when nothing matches.
     */
    private static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the tab, types the keyword into its search field and taps search; returns the tab's result grid. */
    private static GridView searchOn(ShareContentActivity search, int tab, String keyword) {
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Idling the main looper lets the pager attach the new page and update visibility hints
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shown page is the ShareContentListFragment whose user-visible hint is true. If
        // several qualify, the last one in the list is taken.
        ShareContentListFragment page = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareContentListFragment && f.getUserVisibleHint()) {
                page = (ShareContentListFragment) f;
            }
        }
        ((EditText) page.getView().findViewById(R.id.search_et)).setText(keyword);
        page.getView().findViewById(R.id.screach_tv).performClick();
        // courseGridView is searched rather than cast, so that id may be the grid itself or a view
        // that holds it.
        return find(page.getView().findViewById(R.id.courseGridView), GridView.class);
    }

    /**
     * Builds row 0 anew from the adapter and joins its texts, each followed by '|'. A row holding
     * a title and a name gives "title|name|".
     */
    private static String rowText(GridView grid) {
        StringBuilder sb = new StringBuilder();
        collect(grid.getAdapter().getView(0, null, grid), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // TextView subclasses such as buttons count too; other leaf views add nothing.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
