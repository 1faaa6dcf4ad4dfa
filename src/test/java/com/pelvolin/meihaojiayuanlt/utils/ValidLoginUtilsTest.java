package com.pelvolin.meihaojiayuanlt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidLoginUtilsTest {
    @Test
    public void loginStateFollowsLoginAndLogout() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ValidLoginUtils.isUserLogin(context));
        ValidLoginUtils.setUserLogin(context);
        assertTrue(ValidLoginUtils.isUserLogin(context));
        ValidLoginUtils.setUserLogout(context);
        assertFalse(ValidLoginUtils.isUserLogin(context));
    }
}
