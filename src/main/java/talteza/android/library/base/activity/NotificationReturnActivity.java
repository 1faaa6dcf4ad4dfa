/*
 * Activity that runs the base registration and setup, then finishes at once without showing
 * content.
 */
package talteza.android.library.base.activity;

import android.os.Bundle;

public class NotificationReturnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
