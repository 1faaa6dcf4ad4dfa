/*
 * Checks what a start opens: the guide on the first run, then the five-page main screen after a
 * login, with the group shortcut landing on the groups segment. A second test checks that leaving
 * the splash early starts no screen.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.StartPageAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WelcomeIndex;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The start: first run shows the guide, the next start the main screen with its five tabs, and
 * the home page's group shortcut lands on the group page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsGuideThenMainScreenWithFiveTabs() throws Exception {
        Backend.start();
        Activity first = App.start();
        assertTrue(first instanceof WelcomeIndex);
        App.login("18600000003");
        Activity second = App.start();
        assertTrue(second instanceof MainActivity);
        ViewPager pager = (ViewPager) second.findViewById(R.id.main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        ((MainActivity) second).selectGroupTab();
        assertEquals(3, pager.getCurrentItem());
        Fragment news = null;
        // If no MessageContainerFragment is attached, news stays null and the lookup below throws.
        for (Fragment f : ((MainActivity) second).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageContainerFragment) {
                news = f;
            }
        }
        ViewPager groups = (ViewPager) news.getView().findViewById(R.id.viewPager);
        assertEquals(2, groups.getCurrentItem());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoScreen() throws Exception {
        Backend.start();
        App.start();
        App.login("18600000003");
        // Clears earlier starts so that the last check sees only what the splash might launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Takes the splash through to destroy straight away.
        Robolectric.buildActivity(StartPageAct.class).setup().pause().stop().destroy();
        // Waits two seconds of wall-clock time, then asserts that nothing was started after the
        // splash was destroyed.
        long end = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
