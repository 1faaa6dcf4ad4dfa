/*
 * Activity that only runs the base class onCreate and sets no layout or views of its own.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;

/**
 * 个人日程
 */
public class ScheduleAct extends BasePresentActivity {
    private String TAG = ScheduleAct.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
