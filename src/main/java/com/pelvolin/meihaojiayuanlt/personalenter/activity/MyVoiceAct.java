/*
 * Activity built on BasePresentActivity whose onCreate only calls the superclass and sets no
 * layout of its own.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;

public class MyVoiceAct extends BasePresentActivity{
    private String TAG = MyVoiceAct.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
