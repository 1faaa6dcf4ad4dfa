/*
 * Shows a list of supervision entries under a header whose left back button closes the screen.
 * initView fills the list with three fixed sample rows through SupervisionAdapter. The adapter
 * reports clicks back through click, which shows a toast and redraws the rows. initListener sets
 * up pull-to-refresh in both directions and tracks a page number.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.SupervisionResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.SupervisionAdapter;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SupervisionAct extends BasePresentActivity implements SupervisionAdapter.SCallBack {


    private String TAG = SupervisionAct.class.getName();
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.listView)
    PullToRefreshListView listView;
    @InjectView(R.id.empty_value)
    TextView emptyValue;
    private List<SupervisionResult> sData;
    private SupervisionAdapter sAdapter;
    /**
     * Page counter starting at 1: pull-down resets it to 1 and each pull-up adds one.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supervision_act);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        header.setTitle("监督网");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // sData is the list the adapter draws from, so notifyDataSetChanged later reflects any
        // change made to it.
        sData = new ArrayList<>();
        SupervisionResult sd = new SupervisionResult();
        sd.setTime("2012.12.56");
        sd.setTitle("测试测0试测试");
        sData.add(sd);

        SupervisionResult sd1 = new SupervisionResult();
        sd1.setTime("2012.12.56");
        sd1.setTitle("测试测1试测试");
        sData.add(sd1);

        SupervisionResult sd2 = new SupervisionResult();
        sd2.setTime("2012.12.56");
        sd2.setTitle("测试测2试测试");
        sData.add(sd2);

        // This activity is passed twice; it implements SupervisionAdapter.SCallBack, whose click
        // method is defined below.
        sAdapter=new SupervisionAdapter(sData,this,this);
        listView.setAdapter(sAdapter);

    }

    private void initListener() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        // While the adapter has no rows, the list shows emptyValue with the loading text set on
        // the next line.
        listView.setEmptyView(emptyValue);
        emptyValue.setText("正在加载中...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
            }
        });
    }

    @Override
    public void click(int v, String postion) {
        // An int plus a String concatenates, so v = 3 and postion "2" shows the text "32".
        showToast(v+postion);
        // Redraws every row from sData after the click.
        sAdapter.notifyDataSetChanged();

    }
}
