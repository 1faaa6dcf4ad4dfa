/*
 * Checks the gates in front of the village page inside the news container. A guest is sent to
 * login, a logged-in account without a bound village is sent to binding, and a bound account sees
 * the notices. When access is refused, the pager falls back to page 0 whether the user tapped or
 * swiped. The binding test picks a nearby village and checks the stored village code. The list,
 * row and text helpers come from NewsJobsTest.
 */
package com.pelvolin.meihaojiayuanlt;

import static com.pelvolin.meihaojiayuanlt.App.fragment;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.list;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.row;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.rows;
import static com.pelvolin.meihaojiayuanlt.NewsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.BindingVillageActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.VillageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Village affairs: the login and bound-village gates in front of the bound village's notices. */
@RunWith(RobolectricTestRunner.class)
public class VillageJobsTest {

    static View container(MainActivity main) {
        return fragment(main, MessageContainerFragment.class).getView();
    }

    /** Taps the segment tab (news, village, groups) as a user does. */
    static void tapTab(MainActivity main, int position) {
        ((ViewGroup) container(main).findViewById(R.id.pagerTitle)).getChildAt(position).performClick();
    }

    static int page(MainActivity main) {
        return ((ViewPager) container(main).findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** Opens the village tab of a main screen started anew and returns the notices list once it holds n rows. */
    static ListView villageList(int n) throws Exception {
        MainActivity main = NewsJobsTest.newsTab((MainActivity) App.start());
        // The tap needs VillageFragment attached with a view, so the test waits for both before
        // tapping; the pager must then be on page 1.
        Backend.waitFor(() -> fragment(main, VillageFragment.class) != null && fragment(main, VillageFragment.class).getView() != null);
        tapTab(main, 1);
        assertEquals(1, page(main));
        return rows(list(fragment(main, VillageFragment.class).getView(), R.id.message_listview), n);
    }

    @Test
    public void villageAffairs() throws Exception {
        MainActivity main = NewsJobsTest.openNewsTab(null);
        tapTab(main, 1);
        // A guest tapping village opens login, and the pager stays on page 0.
        assertTrue(App.next() instanceof LoginAct);
        assertEquals(0, page(main));

        App.login("18600000002");
        tapTab(main, 1);
        // This account is logged in but is sent to binding, so it has no bound village.
        assertTrue(App.next() instanceof BindingVillageActivity);
        assertEquals(0, page(main));

        App.login("18600000003");
        // The 18600000003 account passes both gates and sees three notices.
        ListView l = villageList(3);
        assertEquals("村道硬化施工提示", text(row(l, 1), R.id.message_title));
        assertEquals("南门村五月村务公开", text(row(l, 3), R.id.message_title));
    }

    /** The main screen stores the device's location and address; the nearby list is sorted by distance from it. */
    @Test
    public void bindVillageFromTheNearbyList() throws Exception {
        Device.install(false);
        MainActivity main = NewsJobsTest.openNewsTab("18600000002");
        // The binding screen is opened only after the address has been stored.
        Backend.waitFor(() -> Device.ADDRESS.equals(PreferencesUtil.getInstance(main).getAddrStr()));
        tapTab(main, 1);
        BindingVillageActivity bind = App.next();
        ListView near = rows(list(bind.getWindow().getDecorView(), R.id.village_listview), 5);
        assertEquals("南门村", text(row(near, 1), R.id.itemName));
        assertEquals("北关村", text(row(near, 2), R.id.itemName));
        // Position 1 is the 南门村 row checked above. The tap asks for confirmation, and the positive
        // button binds the village and finishes the screen.
        near.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(bind::isFinishing);
        // The bound village is read back from preferences as a code.
        assertEquals("370124101201", PreferencesUtil.getBindingVillage(main));
    }

    @Test
    public void swipingIsGuardedLikeTappingAndGroupsNeedOnlyLogin() throws Exception {
        MainActivity main = NewsJobsTest.openNewsTab(null);
        ViewPager pager = (ViewPager) container(main).findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        assertTrue(App.next() instanceof LoginAct);
        // A swipe by a guest is refused like a tap: login opens and the pager returns to 0.
        assertEquals(0, pager.getCurrentItem());
        tapTab(main, 2);
        assertTrue(App.next() instanceof LoginAct);
        assertEquals(0, pager.getCurrentItem());

        App.login("18600000002");
        // Groups need only a login, so 18600000002 reaches page 2 without a bound village.
        tapTab(main, 2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(App.next() instanceof BindingVillageActivity);
        // Refused from page 2, the pager falls back to 0, not to the page it came from.
        assertEquals(0, pager.getCurrentItem());
    }
}
