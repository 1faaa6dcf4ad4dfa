/*
 * Shows the activity_policylist layout when created and does nothing more; it gives
 * BasePresentActivity no presenter type argument.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;

public class PolicyListActivity extends BasePresentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policylist);
    }
}
