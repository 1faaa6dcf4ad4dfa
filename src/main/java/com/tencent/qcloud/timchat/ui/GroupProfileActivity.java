/*
 * Group profile screen for the group id in the "identify" extra. onCreate wires the buttons and
 * calls loadProfile. A successful profile load calls loadMembership, which looks for the group in
 * the user's group list and calls showMembership to set isMember, the action button label and the
 * chat button visibility. The action button joins or quits depending on isMember. Each successful
 * join or quit posts a string on the default EventBus and calls loadProfile again, which refreshes
 * the screen and the membership state.
 */
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.ReportGroupFragment;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.R;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * 群资料：显示群信息，申请加入或退出
 */
public class GroupProfileActivity extends Activity {
    private static final String TAG = "GroupProfileActivity";

    private String identify;
    /**
     * Stays false until loadMembership answers, so a click on the action button before then tries
     * to join.
     */
    private boolean isMember;
    private Button action;
    private Button chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timchat_activity_group_profile);
        identify = getIntent().getStringExtra("identify");
        ((TextView) findViewById(R.id.timchat_group_id)).setText(identify);
        action = (Button) findViewById(R.id.timchat_group_action);
        chat = (Button) findViewById(R.id.timchat_group_chat);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMember) {
                    quit();
                } else {
                    join();
                }
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.navToChat(GroupProfileActivity.this, identify, TIMConversationType.Group);
            }
        });
        findViewById(R.id.timchat_group_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The container activity is told by class name which fragment to show, and it
                // receives the group id under "group_id".
                bundle.putString("fragmentName", ReportGroupFragment.class.getName());
                bundle.putString("group_id", identify);
                FragmentContainerActivity.openSelfActivity(GroupProfileActivity.this, bundle);
            }
        });
        loadProfile();
    }

    private void loadProfile() {
        TIMGroupManager.getInstance().getGroupPublicInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get group info error " + i + " " + s);
                Toast.makeText(GroupProfileActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                // An empty result means the group does not exist. Membership is then not loaded,
                // so the buttons keep their previous state.
                if (infos.isEmpty()) {
                    ((TextView) findViewById(R.id.timchat_group_name)).setText(R.string.timchat_group_not_exist);
                    return;
                }
                TIMGroupDetailInfo info = infos.get(0);
                ((TextView) findViewById(R.id.timchat_group_name)).setText(info.getGroupName());
                ((TextView) findViewById(R.id.timchat_group_intro)).setText(info.getGroupIntroduction());
                ((TextView) findViewById(R.id.timchat_group_member_num)).setText(getString(R.string.timchat_group_member_num, info.getMemberNum()));
                // The face image is requested only when a URL is given; otherwise the image view
                // is left untouched.
                if (!TextUtils.isEmpty(info.getFaceUrl())) {
                    Glide.with(GroupProfileActivity.this).load(info.getFaceUrl()).into((ImageView) findViewById(R.id.timchat_group_face));
                }
                loadMembership();
            }
        });
    }

    private void loadMembership() {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get group list error " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> infos) {
                boolean member = false;
                // The loop keeps going after a match, which does not change the result: it is true
                // when any joined group has this id.
                for (TIMGroupBaseInfo info : infos) {
                    if (info.getGroupId().equals(identify)) {
                        member = true;
                    }
                }
                showMembership(member);
            }
        });
    }

    private void showMembership(boolean member) {
        isMember = member;
        action.setEnabled(true);
        action.setText(member ? R.string.timchat_group_quit : R.string.timchat_group_join);
        chat.setVisibility(member ? View.VISIBLE : View.GONE);
    }

    private void join() {
        // Sends a join application with the fixed reason string. The code does not set isMember
        // here; the membership shown afterwards comes from the loadProfile call on success.
        TIMGroupManager.getInstance().applyJoinGroup(identify, getString(R.string.timchat_group_join_reason), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "join group error " + i + " " + s);
                Toast.makeText(GroupProfileActivity.this, getString(R.string.timchat_group_join_fail) + " " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupProfileActivity.this, R.string.timchat_group_join_succ, Toast.LENGTH_SHORT).show();
                // 通知群组页刷新会话列表
                EventBus.getDefault().post("addIMGroupID" + identify);
                loadProfile();
            }
        });
    }

    private void quit() {
        TIMGroupManager.getInstance().quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "quit group error " + i + " " + s);
                Toast.makeText(GroupProfileActivity.this, getString(R.string.timchat_group_quit_fail) + " " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupProfileActivity.this, R.string.timchat_group_quit_succ, Toast.LENGTH_SHORT).show();
                // Uses the same scheme with the "delIMGroupID" prefix, so group g1 gives
                // "delIMGroupIDg1".
                EventBus.getDefault().post("delIMGroupID" + identify);
                // Reloading updates the member count and rechecks membership, which sets the
                // button label and chat visibility again.
                loadProfile();
            }
        });
    }
}
