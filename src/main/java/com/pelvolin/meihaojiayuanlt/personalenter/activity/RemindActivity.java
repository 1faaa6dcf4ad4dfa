/*
 * Shows a list screen with a titled header. onCreate inflates the layout, binds the views through
 * ButterKnife and sets the title text, then calls initView, which gives the list a
 * RemindListAdapter built on this activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.RemindListAdapter;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

/**
 * 学习提醒
 */
public class RemindActivity extends BasePresentActivity {
    @InjectView(R.id.remindlist_xheader)
    XHeader remindlist_xheader;
    private String titleString = "";
    private RemindListAdapter adapter;
    @InjectView(R.id.remindlist_listview)
    ListView remindlist_listview;

    public void OpenFullScreenVideo(String videoPath) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remindlist);
        // Must follow setContentView so both ids resolve, and must come before initView, which
        // uses the bound header and list.
        ButterKnife.inject(this);
        // Set before initView because initView copies it into the header.
        titleString = "课堂通知";
        initView();
    }

    private void initView() {
        adapter = new RemindListAdapter(this);
        remindlist_xheader.setTitle(titleString);
        remindlist_listview.setAdapter(adapter);
    }

}
