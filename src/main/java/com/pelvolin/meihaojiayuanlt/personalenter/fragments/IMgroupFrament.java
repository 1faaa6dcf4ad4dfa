/*
 * Runs the IM group page: counts of groups to join and of the user's own groups, a tip about new
 * group posts, the village group card, and an embedded ConversationFragment that lists group
 * chats. On view creation it asks the IM SDK for the joined groups and keeps the public ones and
 * the village group in the shared static groupIDs list. It syncs the child conversation list,
 * saves the comma-joined IDs, then asks the presenter for the index counts and the village data.
 * The view callbacks getResult and VillageGroup fill in text and choose which of the bind, create
 * and join buttons to show. EventBus string events re-run the fetch or add or remove single IDs.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.GroupNumberBean;
import com.pelvolin.meihaojiayuanlt.bean.VillageGroup;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.Groupdynamics;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.IMgroupPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.VillageGroupView;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(IMgroupPresenter.class)
public class IMgroupFrament extends BasePresentFragment<IMgroupPresenter> implements VillageGroupView,View.OnClickListener{
    private static final String TAG = IMgroupFrament.class.getName();

    @InjectView(R.id.groupnumber)
    TextView groupnumber;
    @InjectView(R.id.pit)
    TextView pit;
    @InjectView(R.id.findGroup)
    RelativeLayout findGroup;
    @InjectView(R.id.groupactivitynumber)
    TextView groupactivitynumber;
    @InjectView(R.id.dit)
    TextView dit;
    @InjectView(R.id.villageimage)
    ImageView villageimage;
    @InjectView(R.id.vtitle)
    TextView vtitle;
    @InjectView(R.id.vcontent)
    TextView vcontent;
    @InjectView(R.id.join)
    TextView join;
    @InjectView(R.id.dynamicslayout)
    RelativeLayout dynamicslayout;

    @InjectView(R.id.guroup)
    FrameLayout guroup;
    /**
     * Assigned only in the fetch's success callback. Until then it is null, and the join callbacks
     * skip it.
     */
    ConversationFragment frag;
    /**
     * Tag under which onViewCreated adds the ConversationFragment and by which every lookup finds
     * it.
     */
    private final String fragTag = "conversion";

    /**
     * Count of groups the user owns, parsed from the index result. The createGroup tap opens the
     * creation flow only while this is below 2. Because it is static, it keeps its last value
     * across fragment instances.
     */
    public static  int groupNum = 0;
    @InjectView(R.id.createGroup)
    TextView createGroup;

    @InjectView(R.id.creat)
    TextView Creat;
    @InjectView(R.id.bangding)
    TextView Bangding;

    @InjectView(R.id.Grouplayout)
    RelativeLayout Grouplayout;



    /**
     * Village group ID from the last village result. The join button applies to this group, and it
     * stays empty if the result had none.
     */
    private  String Group_id = "";

    private String Group_name = "";

    /**
     * Refers to the same list object as ConversationAdapter.groupIDs, so clears, adds and removes
     * here are seen by the adapter and by callers of getGroupIDs.
     */
    private static List<String> groupIDs = ConversationAdapter.groupIDs;
    /**
     * Comma-terminated ID string, such as "g1,g2,". It is rebuilt on each successful fetch, and
     * the trailing comma is cut before saving.
     */
    private String groupID = "";

    public IMgroupFrament() {

    }


    //获取已加入的群组信息
    private void getGroupIDS() {
        // Asynchronous fetch of the joined groups. Both callbacks use getActivity or
        // getChildFragmentManager, which need the fragment to be attached.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                dismissHUD();
                String errMsg = "获取已加入群组失败!";
                // Only the listed codes get their own message. Any other code shows the general
                // failure text.
                switch (i) {
                    case 6013:
                    case 6014:
                        errMsg = "初始化失败，请重新登录！";
                        break;
                    case 10010:
                        errMsg = "群组不存在！";
                        break;
                    case 10015:
                        errMsg = "无效的群组ID！";
                        break;
                }
                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {

                // Clears the list and the string first, so IDs from an earlier fetch do not
                // survive. The conversation list only hears about the additions and removals
                // below.
                groupIDs.clear();
                IMgroupFrament.this.groupID = "";
                frag = (ConversationFragment) getChildFragmentManager().findFragmentByTag(fragTag);

                // On a null or empty reply the list stays empty; the saved "groupID" preference is
                // cleared and the counts and village data are still requested.
                if (timGroupBaseInfos != null && timGroupBaseInfos.size() > 0) {
                    for (int i = 0; i < timGroupBaseInfos.size(); i++) {
                        String groupID = timGroupBaseInfos.get(i).getGroupId();
                        // A group is kept when its type is "Public" or when it is the village
                        // group in MyApplication.villegeID. Every other joined group is removed
                        // from the conversation list.
                        if ("Public".equals(timGroupBaseInfos
                                .get(i).getGroupType()) ||
                                MyApplication.villegeID.equals(groupID)) {
                            groupIDs.add(groupID);
                            IMgroupFrament.this.groupID += groupID+",";
                            if (frag != null) {
                                frag.addConvertion(groupID);
                            }
                        }else {
                            if (frag != null) {
                                frag.removeConversation(groupID);
                            }
                        }
                    }
                    if (frag != null) {
                        frag.notifyDataChanged();
                    }
                }

                    String groupids = "";
                    if (TextUtils.isEmpty(groupID)){
                        groupids = "";
                    }else {
                         // Drops the trailing comma: "g1,g2," becomes "g1,g2". This reads the
                         // outer field, because the loop's local groupID is out of scope here.
                         groupids = groupID.substring(0, groupID.lastIndexOf(","));
                    }
                    SPUtil.putAndApply(MyApplication.getContext(),"groupID",groupids);
                    getPresenter().getIndex(TAG, groupids, "1");

                    // Issued after groupIDs has been refilled. When the village result arrives,
                    // VillageGroup checks that list to decide whether to hide the join card.
                    getPresenter().getVillage("");

            }
        });
    }

    /**
     * Returns the live shared list, not a copy. Callers see later changes, and their own changes
     * reach this fragment.
     */
    public static List<String> getGroupIDs() {
        return groupIDs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_imgroup, container, false);
        // Must run before the lines below, which use the injected join, Creat and Bangding fields.
        ButterKnife.inject(this, view);

        // Replaces the debounced listener that ButterKnife attached to join, so taps on join go to
        // onClick(View).
        join.setOnClickListener(this);
        Creat.setOnClickListener(this);
        Bangding.setOnClickListener(this);
        // Avoids a second registration. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }


        // Runs on every view creation, so each time this page is rebuilt the groups are fetched
        // again.
        getGroupIDS();


        return view;

    }

    /**
     * 刷新聊天界面群个数需求的event
     */
    public void onEventMainThread(Object event){
        // Looks the child up again rather than using the frag field, which stays null until a
        // fetch succeeds.
        ConversationFragment frag = (ConversationFragment) getChildFragmentManager().findFragmentByTag(
                fragTag);
        // Events are plain strings. "refreshIMgroupFragment" refetches everything, while a prefix
        // plus an ID changes one entry, so "addIMGroupIDg42" adds "g42". Any other object only
        // triggers notifyDataChanged.
        if ("refreshIMgroupFragment".equals(event)){
            getGroupIDS();
        }else if(String.valueOf(event).startsWith("addIMGroupID")){
            String groupID = String.valueOf(event).substring("addIMGroupID".length());
            // Unlike the join callbacks, this add does not check for an existing entry. remove
            // drops only the first match.
            groupIDs.add(groupID);
            if (frag != null) {
                frag.addConvertion(groupID);
            }
        }else if(String.valueOf(event).startsWith("delIMGroupID")){
            String groupID = String.valueOf(event).substring("delIMGroupID".length());
            groupIDs.remove(groupID);
            if (frag != null) {
                frag.removeConversation(groupID);
            }
        }
        // Runs for every event. In the refresh case the fetch notifies again when it succeeds.
        if (frag != null) {
            frag.notifyDataChanged();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragManager = getChildFragmentManager();

        ConversationFragment frag = (ConversationFragment) fragManager.findFragmentByTag(
                fragTag);
        // Adds the conversation list only when the child manager does not already hold it under
        // fragTag, for example after a configuration change.
        if (frag == null) {
            ConversationFragment myFragment = new ConversationFragment();
            fragManager.beginTransaction().replace(R.id.guroup, myFragment,fragTag).commit();
            // Runs the commit at once, so the child can be found by tag right away.
            fragManager.executePendingTransactions();
        }
    }


    @OnClick({R.id.createGroup, R.id.findGroup, R.id.join})
    public void butterKnifeOnClick(View v) {
        switch (v.getId()) {
            case R.id.createGroup:
              // groupNum comes from the last index result. With the starting value of 0, the
              // creation flow opens even before any result arrives.
              if (groupNum < 2){
                  Bundle createGroupBundle = new Bundle();
                  createGroupBundle.putString("fragmentName", CreateGroupFistFragment.class.getName());
                  FragmentContainerActivity.openSelfActivity(getActivity(), createGroupBundle);
              }else {
                  Toast.makeText(getActivity(), "已达到最大允许创建群的个数", Toast.LENGTH_SHORT).show();
              }
                break;
            case R.id.findGroup:
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", FindGroupFragment.class.getName());
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle);

                break;


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so no events reach the fragment while it has no
        // view.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
        dismissHUD();
    }

    @Override
    public void getResult(BaseResult data) {
        dismissHUD();
        // Only errorcode 1 counts as success. Among successful results, only GroupNumberBean is
        // handled and others are ignored.
        if (data.getErrorcode() == 1) {
            if (data instanceof GroupNumberBean) {
                GroupNumberBean bean = ((GroupNumberBean) data);
                pit.setText(bean.getData().getFind_group_num() + "个群组等您加入");
                dit.setText(getDynamicTipStr(bean.getData().getDynamic_list()));
                // Shows owned groups against the limit of 2 that butterKnifeOnClick enforces, so
                // one owned group reads "(1/2)".
                createGroup.setText("新建群(" + bean.getData().getOwn_group_num() + "/2)");
                // Stores the count that butterKnifeOnClick checks. The value must parse as an int,
                // or parseInt throws.
                groupNum = Integer.parseInt(bean.getData().getOwn_group_num());
            }
        } else {
            Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the username of the first item whose d_id is greater than the stored last_dynamic_id,
     * cut to 10 characters plus "...". A 12-character name keeps its first 10. The result is ""
     * when no item is newer.
     */
    private String getDynamicTipStr(List<GroupNumberBean.DataBean.DynamicListBean> dynamic_list) {
        String dynamicTip = "";
        // Reads the "pelvolin" preferences file. This method never writes last_dynamic_id.
        SharedPreferences userinfo = getActivity().getSharedPreferences("pelvolin", Context.MODE_PRIVATE);
        // IDs are compared as numbers. The default "-9999" is below any ID, so every ID counts as
        // newer.
        String last_dynamic_id = userinfo.getString("last_dynamic_id", "-9999");
        if (dynamic_list != null && dynamic_list.size() > 0) {
            for (GroupNumberBean.DataBean.DynamicListBean item : dynamic_list) {
                // Stops at the first newer item in list order, which is not necessarily the newest
                // one. parseLong throws if either ID is not numeric.
                if (Long.parseLong(last_dynamic_id) < Long.parseLong(item.getD_id())) {
                    dynamicTip += item.getUsername();
                    break;
                }
            }

            if (dynamicTip.length() > 0) {
                if (dynamicTip.length() > 10) {
                    dynamicTip = dynamicTip.substring(0, 10) + "...";
                }
                dynamicTip += " 等发布了新动态";
            }
        }
        return dynamicTip;
    }


    @Override
    public void showError(String error) {
        dismissHUD();
    }

    @Override
    public void VillageGroup(VillageGroup group) {

        // Any other errorcode is ignored, and the card keeps its current state.
        if (group.getErrorcode()==1) {

            // Kept for the create button, which passes it on to the group creation screen.
            village_code = group.getData().getVillage_code();
            // 本村群 ID 交给聊天模块并保存，登录 IM 后自动加入
            MyApplication.villegeID = TextUtils.isEmpty(group.getData().getGroup_id()) ? "" : group.getData().getGroup_id();
            SPUtil.putAndApply(getActivity(), "villegeID", MyApplication.villegeID);

            if (!TextUtils.isEmpty(group.getData().getVillage_name())){
                vtitle.setText(group.getData().getVillage_name());
                SPUtil.putAndApply(getActivity(),"Group_name",group.getData().getVillage_name());
            }
            if (!TextUtils.isEmpty(group.getData().getGroup_id())){
                Group_id = group.getData().getGroup_id();
                // Hides the village card when the user already belongs to the village group. This
                // depends on getGroupIDS having filled groupIDs first.
                if (groupIDs.contains(group.getData().getGroup_id())){
                    Grouplayout.setVisibility(View.GONE);
                }else {
                    Grouplayout.setVisibility(View.VISIBLE);
                }
            }else {
                Grouplayout.setVisibility(View.VISIBLE);
            }
            // Three states: no village code shows only the bind button; a code without a group
            // shows only create; a code with a group shows only join.
            if (TextUtils.isEmpty(group.getData().getVillage_code())){//没有村code
                Bangding.setVisibility(View.VISIBLE);
                Creat.setVisibility(View.GONE);
                join.setVisibility(View.GONE);
            }else {//有村code
                if (TextUtils.isEmpty(group.getData().getGroup_id())){//没有群code
                    Bangding.setVisibility(View.GONE);
                    Creat.setVisibility(View.VISIBLE);
                    join.setVisibility(View.GONE);
                }else {//有群code
                    Bangding.setVisibility(View.GONE);
                    Creat.setVisibility(View.GONE);
                    join.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Set by VillageGroup. It is null until a successful village result arrives, and the create
     * button passes it on as it is.
     */
    private String village_code;

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.join://加入
                // Group_id is the village group from the last VillageGroup result.
                TIMGroupManager.getInstance().applyJoinGroup(Group_id, "本村人申请加入群组", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                        // The handled code shows the already-member toast and records the group
                        // locally, just as on success. Other codes only show a failure toast.
                        if (code == 10013) {
                            if (!IMgroupFrament.groupIDs.contains(Group_id)) {
                                IMgroupFrament.groupIDs.add(Group_id);
                            }
                            if (frag != null) {
                                frag.addConvertion(Group_id);
                            }
                            Toast.makeText(getActivity(), "已是群成员", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), "加群失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Sets the name card only when both the stored username and mobile are
                        // non-empty. Its outcome is ignored.
                        String username  = PreferencesUtil.getInstance(getContext()).getUserName();
                        String mobile = PreferencesUtil.getInstance(getContext()).getMobile(getContext());
                        if (!TextUtils.isEmpty(username)
                                &&!TextUtils.isEmpty(mobile) ){
                            //设置群名片
                            TIMGroupManager.getInstance().modifyGroupMemberInfoSetNameCard(Group_id
                                    , mobile, username, new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                        }


                        // The contains check keeps the shared list free of a duplicate if the
                        // group is already there.
                        if (!IMgroupFrament.groupIDs.contains(Group_id)){
                            IMgroupFrament.groupIDs.add(Group_id);
                        }
                        if (frag!=null){
                            frag.addConvertion(Group_id);
                        }
                        // Null checks cover the fragment being detached, or its views being reset,
                        // before this callback arrives.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加群成功", Toast.LENGTH_SHORT).show();
                        }
                        if (Grouplayout != null) {
                            Grouplayout.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            case R.id.creat: //新建群
                // Group_name was saved by VillageGroup, so the new group is named after the
                // village. It is "" if none was saved. The second creation step also receives
                // fixed thumbnail values, the "village" type and village_code.
                String string = (String) SPUtil.get(getActivity(),"Group_name","");
                Intent intent  = new Intent();
                Bundle createGroupBundles = new Bundle();
                createGroupBundles.putString("fragmentName", CreateGroupSecondFragment.class.getName());
                createGroupBundles.putString("thumbID", "2272");
                createGroupBundles.putString("thumbUrl", "http://media.example/Uploads/Picture/2017-03-02/2017030210161548626.png");
                createGroupBundles.putString("groupName", ""+string);
                createGroupBundles.putString("groupTypeID", "village");
                createGroupBundles.putString("village_code",village_code);
                FragmentContainerActivity.openSelfActivity(getActivity(), createGroupBundles);
                break;
            case R.id.bangding:
                startActivity(new Intent(getActivity(),BindingVillageActivity.class));
                break;
        }
    }





    @OnClick(R.id.dynamicslayout)
    public void onClick() {
        // Clears the new-post tip before the dynamics screen opens.
        dit.setText("");
        Intent intent = new Intent();
        intent.setClass(getActivity(), Groupdynamics.class);
        startActivity(intent);
    }
}
