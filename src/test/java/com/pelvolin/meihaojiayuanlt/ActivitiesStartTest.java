/*
 * Robolectric test that reads every activity declared in the app's manifest and builds each one
 * through create, start and resume with an Intent. Activities whose callers pass extras get a
 * prepared Bundle looked up by class name; the rest get a bare Intent. Failures are gathered
 * instead of stopping at the first, and the test fails once at the end with all of them listed,
 * one per line.
 */
package com.pelvolin.meihaojiayuanlt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PlayVideoActiviy;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.TestVideoPhoneActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPhone;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPlayerWebViewActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MyWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Every Activity of the manifest can be created and resumed with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {
    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        Backend.start();
        Device.install(false);
        // Keys are fully qualified class names so they match ActivityInfo.name below.
        Map<String, Bundle> extras = new HashMap<>();
        Bundle web = new Bundle();
        web.putString("fragmentName", MyWebViewFragment.class.getName());
        web.putString("url", "file:///android_asset/tv/tv.html");
        web.putString("headName", "看电视");
        extras.put(FragmentContainerActivity.class.getName(), web);
        Bundle video = new Bundle();
        // Backend.start() returns the prefix the media path is appended to; the same Bundle serves
        // both video activities.
        video.putString("file_path", Backend.start() + "media/v1.mp4");
        video.putString("videoUrl", Backend.start() + "media/v1.mp4");
        extras.put(PlayVideoActiviy.class.getName(), video);
        extras.put(VideoPlayerWebViewActivity.class.getName(), video);
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"room_id\":\"1\",\"user_name\":\"张三\",\"room_url\":\"\"}");
        extras.put(VideoPhone.class.getName(), push);
        Bundle meeting = new Bundle();
        Bundle args = new Bundle();
        args.putString("meetingID", "0E3AC9A8FB63442BAD3069350FCAF46E");
        // The meeting id goes into a nested Bundle stored under args rather than as a top-level
        // extra.
        meeting.putBundle("args", args);
        extras.put(TestVideoPhoneActivity.class.getName(), meeting);

        ActivityInfo[] infos = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : infos) {
            // A manifest entry that is not an Activity subclass throws here, outside the try, and
            // ends the test at once.
            Class<? extends Activity> c = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
            if (extras.containsKey(info.name)) {
                intent.putExtras(extras.get(info.name));
            }
            try {
                Robolectric.buildActivity(c, intent).setup();
            } catch (RuntimeException e) {
                failed.add(info.name + ": " + e);
            }
        }
        if (!failed.isEmpty()) {
            throw new AssertionError(String.join("\n", failed));
        }
    }
}
