/*
 * Shows a pull-to-refresh list of group posts, either for one group named in the intent or for the
 * public groups and the group whose ID equals MyApplication.villegeID, found through the Tencent
 * IM group list. Each request goes through DynamincslistPresenter with the joined group IDs, a
 * page number and a type code ("2" all, "1" mine), and results come back through getResult or
 * showError. The page field is shared by pull-down, pull-up, the filter menu and onResume; pull-up
 * moves it forward, and the two result callbacks move it back when nothing more could be loaded. A
 * first-page result also stores the largest post ID in shared preferences.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.DynamicsBean;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.DynamicsAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.DynamincslistPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.DynamicslistView;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DynamincslistPresenter.class)
public class Groupdynamics extends BasePresentActivity<DynamincslistPresenter> implements DynamicslistView,
        PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.dynamicslist)
    PullToRefreshListView dynamicslist;

    /**
     * Backing list shared with the adapter: getResult replaces its contents for page 1 and appends
     * for later pages, and item clicks read from it by position.
     */
    List<DynamicsBean.DataBean> dylist = new ArrayList<DynamicsBean.DataBean>();
    DynamicsAdapter adapter;
    @InjectView(R.id.release)
    ImageView release;
    @InjectView(R.id.header)
    XHeader header;

    /**
     * 1-based number of the last requested page. It goes up before a load-more request and comes
     * back down when that request returns nothing or fails.
     */
    private int page = 1;
    /**
     * Holds either one group ID from the intent or a comma-separated list of IDs. It stays empty
     * until one is known, and onResume makes no request while it is empty.
     */
    private String groupid = "", groupname;
    private String spid = "",
    /**群动态类型：2=>全部 1=>我的*/
    type = "2";
    private PopupMenu menu;
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupdynamics);
        ButterKnife.inject(this);

        // With a group ID in the intent, the adapter is built at once with true as its third
        // argument. Otherwise the group list arrives asynchronously, and the adapter is created
        // and attached inside the callback.
        if (hasExtra("groupid")) {
            groupid = getIntent().getStringExtra("groupid");
            groupname = getIntent().getStringExtra("groupname");
            adapter = new DynamicsAdapter(dylist, this, true);
        } else {
            TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                @Override
                public void onError(int i, String s) {
                    showToast("" + s);
                }

                @Override
                public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                    List<TIMGroupBaseInfo> info = new ArrayList<TIMGroupBaseInfo>();
                    String groupIDs = "";
                    if (timGroupBaseInfos != null && timGroupBaseInfos.size() > 0) {
                        // 过滤不是自己的群
                        for (int s = 0; s < timGroupBaseInfos.size(); s++) {
                            TIMGroupBaseInfo item = timGroupBaseInfos.get(s);
                            // 过滤公开群；自己的群
                            if ("Public".equals(item.getGroupType()) || MyApplication.villegeID.equals(item.getGroupId())) {
                                info.add(item);
                            }
                        }
                        // 通过IM获取群ID
                        if (info.size() > 0) {
                            for (int x = 0; x < info.size(); x++) {
                                // Example: groups A and B give "A,B,", and the substring below
                                // cuts it at the last comma to "A,B".
                                groupIDs += info.get(x).getGroupId() + ",";
                            }
                            // info holds at least one item here, so groupIDs always ends with a
                            // comma and the substring removes it.
                            groupid = TextUtils.isEmpty(groupIDs) ? "" : groupIDs.substring(0, groupIDs.lastIndexOf(","));
                            adapter = new DynamicsAdapter(dylist, Groupdynamics.this, false);
                            dynamicslist.setAdapter(adapter);
                            // If onResume ran before this callback, it found groupid empty and
                            // sent nothing, so the first page is requested here.
                            getPresenter().dynamicslist("Groupdynamics", 1, groupid, type);
                        } else {
                            showToast("亲！您还没加入群，快点去加入吧");
                        }
                    }
                }
            });
        }
        dynamicslist.setAdapter(adapter);
        header.setTitle("群动态");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimpleListDialog(v);
            }
        });
        // BOTH allows pulling down to reload page 1 and pulling up to fetch the next page; both
        // gestures go to this activity's OnRefreshListener2 methods.
        dynamicslist.setMode(PullToRefreshBase.Mode.BOTH);
        dynamicslist.setOnRefreshListener(this);
        dynamicslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The clicked post's d_id is the only data passed on to the detail screen.
                intent.putExtra("dynamicID", dylist.get(position).d_id);
                intent.setClass(Groupdynamics.this, DongTaiActivity.class);
                startActivity(intent);
            }
        });
        // The label starts as 全部 to match the default type "2"; each menu choice replaces it with
        // the chosen title.
        header.setRight("全部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换菜单
                showCategoryPopMenu(header.findViewById(R.id.toolbar_right_txt));
            }
        });
    }

    /**
     * Creates the popup once and reuses it. The item IDs 2 and 1 double as type codes, so the
     * chosen item's ID becomes the type sent to the presenter.
     */
    private void showCategoryPopMenu(View anchor) {
        if (menu == null) {
            menu = new PopupMenu(this, anchor);
        }
        // The size check stops the items and the listener from being added again each time the
        // menu opens.
        if (menu.getMenu().size() == 0) {
            menu.getMenu().add(0, 2, 0, "全部");
            menu.getMenu().add(0, 1, 0, "我的");
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    header.setRightText("" + menuItem.getTitle());
                    showHUD();
                    page = 1;
                    // Example: choosing 我的 (item ID 1) sets type to "1" and requests page 1 of
                    // that filter.
                    type = "" + menuItem.getItemId();
                    getPresenter().dynamicslist("Groupdynamics", 1, groupid, type);
                    return true;
                }
            });
        }
        menu.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        showHUD();
        // Reloads page 1 each time the screen returns, so changes made on screens opened from here
        // show up.
        if (!TextUtils.isEmpty(groupid)) {
            page = 1;
            getPresenter().dynamicslist("Groupdynamics", 1, groupid, type);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(DynamicsBean data) {
        dismissHUD();
        // Ends the pull animation first, so the list is released whatever the outcome.
        dynamicslist.onRefreshComplete();
        if (data != null) {
            if (page == 1) {
                dylist.clear();
                dylist.addAll(data.data);
                adapter.setdata(dylist);
                adapter.notifyDataSetChanged();
                // 保存最新的动态ID
                updateLastDynamicID(data.data);
            } else {
                if (data.data.size() > 0) {
                    dylist.addAll(data.data);
                    adapter.setdata(dylist);
                    adapter.notifyDataSetChanged();
                } else {
                    page--;
                    showToast("暂无更多数据");
                }
            }
        } else {
            if (page > 1) {
                page--;
            }
            showToast("暂无更多数据");
        }
    }

    /**
     * d_id values are compared as numbers. The default "-9999" ranks below any ID.
     */
    private void updateLastDynamicID(List<DynamicsBean.DataBean> data) {
        SharedPreferences sp = getSharedPreferences("pelvolin", MODE_PRIVATE);
        // 获取上次的数据
        String last_dynamic_id = sp.getString("last_dynamic_id", "-9999");
        // 获取新数据中的最大值
        if (data != null && data.size() > 0) {
            // The comparison is numeric, so "10" outranks "9" where a string order would not. A
            // d_id that is not a number makes Long.parseLong throw.
            DynamicsBean.DataBean max = Collections.max(data, new Comparator<DynamicsBean.DataBean>() {
                @Override
                public int compare(DynamicsBean.DataBean lhs, DynamicsBean.DataBean rhs) {
                    return Long.compare(Long.parseLong(lhs.d_id), Long.parseLong(rhs.d_id));
                }
            });
            // The stored ID only ever moves up and is written back even when unchanged.
            if (Long.parseLong(last_dynamic_id) < Long.parseLong(max.d_id)) {
                last_dynamic_id = max.d_id;
            }
        }
        sp.edit().putString("last_dynamic_id", last_dynamic_id).apply();
    }

    @Override
    public void showError(String error) {
        // Uses the same rollback as getResult, so a failed load-more is retried at the same page
        // number, and page never drops below 1.
        dismissHUD();
        if (page > 1) {
            page--;
        }
        showToast(error);
        dynamicslist.onRefreshComplete();
    }

    /**
     * Choices 0 to 2 open the picture-text post, video post and recommendation screens, passing
     * the current group ID and name. Index 3 (取消) matches no branch, and the dialog just closes.
     */
    private void showSimpleListDialog(View view) {
        builder = new AlertDialog.Builder(this);
        String[] Items = {"图文动态", "视频动态", "精彩推荐", "取消"};
        builder.setItems(Items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent();
                if (which == 0) {
                    // Only the picture-text screen receives the PID extra; the recommendation
                    // screen gets neither PID nor tag.
                    intent.putExtra("PID", "PID");
                    intent.putExtra("tag", "tag");
                    intent.putExtra("group_id", groupid);
                    intent.putExtra("groupname", groupname);
                    intent.setClass(Groupdynamics.this, CreateIssueActivity.class);
                    startActivity(intent);
                } else if (which == 1) {
                    intent.putExtra("tag", "tag");
                    intent.putExtra("group_id", groupid);
                    intent.putExtra("groupname", groupname);
                    intent.setClass(Groupdynamics.this, NewRecordVideoActivity.class);
                    startActivity(intent);
                } else if (which == 2) {
                    intent.putExtra("group_id", groupid);
                    intent.putExtra("groupname", groupname);
                    intent.setClass(Groupdynamics.this, WonderfulActivity.class);
                    startActivity(intent);
                }
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always restarts from page 1, and getResult then replaces the list instead of
        // appending to it.
        page = 1;
        getPresenter().dynamicslist("Groupdynamics", page, groupid, type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; getResult or showError move it back if the page is empty
        // or the request fails.
        page++;
        getPresenter().dynamicslist("Groupdynamics", page, groupid, type);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
