/*
 * Shows a course list built from two CourseResult objects created here with fixed names; no
 * presenter request is made. Tapping a row shows a toast with that item's string form.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.CourseResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.CourseAdapter;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CourseAct extends BasePresentActivity {


    private String TAG = CourseAct.class.getName();
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.listView)
    PullToRefreshListView listView;
    @InjectView(R.id.empty_value)
    TextView emptyValue;
    private CourseAdapter cAdapter;
    private List<CourseResult> sData;
    private int page =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_act);
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
        header.setTitle("我的课程");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // sData is the list handed to CourseAdapter, so the two entries added here are all the
        // list shows.
        sData =new ArrayList<>();
        CourseResult  sd =new CourseResult();
        sd.setName("测试测0试测试");
        sData.add(sd);
        sd =new CourseResult();
        sd.setName("测试测1试测试");
        sData.add(sd);
        cAdapter = new CourseAdapter(sData,this);
        listView.setAdapter(cAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Subtracts 1 because the refresh header takes position 0, as in CommentAct. The
                // toast text is the item's toString followed by a row of equals signs.
                showToast(cAdapter.getList().get(i-1)+"==============");
                new Bundle();
            }
        });
    }
    private void initListener() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setEmptyView(emptyValue);
        emptyValue.setText("正在加载中...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                page=1;

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                page = page+1;

            }
        });
    }

}
