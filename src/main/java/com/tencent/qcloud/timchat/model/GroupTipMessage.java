/*
 * Turns a group-tips system message into one line of text and shows it in the chat list as a
 * centered system notice. getSummary reads only the first element of the wrapped message and
 * switches on its tips type. It builds a sentence from the operator, the affected members and, for
 * mutes, the mute duration. trimPhoneNum and getName shape every user shown, and mute durations
 * are mapped through the parallel arrays quietTimeOpt and quietOpt.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.view.View;

import com.tencent.TIMElemType;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsElemGroupInfo;
import com.tencent.TIMGroupTipsElemMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.tlslibrary.helper.Util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupTipMessage extends Message {
    // 禁言时间
    private long[] quietTimeOpt = {10 * 60,  60 * 60,  24 * 60 * 60};
    private String[] quietingOpt;
    private String[] quietOpt;

    public GroupTipMessage(TIMMessage message){
        this.message = message;
        quietingOpt = new String[]{MyApplication.getContext().getString(R.string.group_member_quiet_cancel)};
        quietOpt = new String[]{MyApplication.getContext().getString(R.string.group_member_quiet_ten_min), MyApplication.getContext().getString(R.string.group_member_quiet_one_hour), MyApplication.getContext().getString(R.string.group_member_quiet_one_day)};
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Hides both bubble panels so only the centered system line shows for this row.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getSummary());
    }

    @Override
    public String getSummary() {
        // Only element 0 is inspected; any other first element type yields an empty summary.
        if (message.getElement(0).getType() != TIMElemType.GroupTips){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        // Members whose info changed, keyed by user id; the SetAdmin, CancelAdmin,
        // ModifyMemberInfo and Join cases all walk this map through iter.
        Map<String, TIMGroupMemberInfo> map = e.getChangedGroupMemberInfo();

        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = map.entrySet().iterator();

        String cancelAdman;
        switch (e.getTipsType()){
            case Quit:
                return trimPhoneNum(e.getOpUser()) + MyApplication.getContext().getString(R.string.summary_group_mem_quit);
            case Kick:
                List<String> users = e.getUserList();
                // Only the first user in the kicked list is named, so the list must hold at least
                // one entry.
                return trimPhoneNum(users.get(0)) + MyApplication.getContext().getString(R.string.summary_group_mem_kick);
            case SetAdmin:
                cancelAdman = trimPhoneNum(e.getOpUser()) + " 将 ";
                StringBuilder stringBuilder = new StringBuilder(cancelAdman);
                // The text is the masked operator, a fixed connective, each masked id followed by
                // a space, then a fixed suffix.
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    stringBuilder.append(trimPhoneNum(entry.getKey()));
                    stringBuilder.append(" ");
                }
                stringBuilder.append(" 设为了管理员");
                return stringBuilder.toString();
            case CancelAdmin:
                cancelAdman = trimPhoneNum(e.getOpUser()) + " 取消了 ";
                StringBuilder cancel = new StringBuilder(cancelAdman);
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    cancel.append(trimPhoneNum(entry.getKey()));
                    cancel.append(" ");
                }
                cancel.append(" 的管理员");
                return cancel.toString();
            case ModifyMemberInfo:
                // For each changed member the display name comes first, then its entry in
                // getMemberInfoList is found by matching identifier; the inner break stops at the
                // first match, and a member with no match contributes only its name.
                while (iter.hasNext()){
                    Map.Entry<String,TIMGroupMemberInfo> entry = iter.next();
                    builder.append(getName(entry.getValue()));
                    e.getOpGroupMemberInfo();
                    List<TIMGroupTipsElemMemberInfo> memberInfos = e.getMemberInfoList();
                    for(int i = 0; i < memberInfos.size(); i++){
                        if(entry.getKey().equals(memberInfos.get(i).getIdentifier())){
                            // Mute length in seconds; 0 means the mute was lifted, so the cancel
                            // label is appended instead of a duration.
                            long flag  = memberInfos.get(i).getShutupTime();
                            if(flag == 0){
                                builder.append("  " + MyApplication.getContext().getString(R.string.group_member_quiet_cancel));
                                break;
                            }
                            builder.append(" 禁言 ");
                            // Defaults to the raw seconds plus a seconds suffix and is replaced by
                            // a preset label only on an exact match, e.g. 86400 becomes the
                            // one-day label while 1800 stays as 1800 seconds.
                            String duration = flag + "秒";
                            for(int j = 0; j < quietTimeOpt.length; j++){
                                if(quietTimeOpt[j] == flag){
                                    duration = quietOpt[j];
                                    break;
                                }
                            }
                            builder.append(duration);
                            break;
                        }
                    }
                }
                return builder.toString();
            case ModifyGroupInfo:
                List<TIMGroupTipsElemGroupInfo> groupInfos = e.getGroupInfoList();
                StringBuilder sb = new StringBuilder();
                // One clause per changed field, concatenated without separators and each naming
                // the operator; info types not listed here add nothing.
                for(int i = 0; i < groupInfos.size(); i++){
                    TIMGroupTipsElemGroupInfo info = groupInfos.get(i);
                    switch (info.getType()){
                        case ModifyName:
                            sb.append(trimPhoneNum(e.getOpUser())).append(" 修改群组名称");
                            break;
                        case ModifyIntroduction:
                            sb.append(trimPhoneNum(e.getOpUser())).append(" 修改群组简介");
                            break;
                        case ModifyNotification:
                            sb.append(trimPhoneNum(e.getOpUser())).append(" 修改群组公告");
                            break;
                        case ModifyFaceUrl:
                            sb.append(trimPhoneNum(e.getOpUser())).append(" 修改群组头像");
                            break;
                        case ModifyOwner:
                            sb.append(trimPhoneNum(e.getOpUser())).append(" 转让群");
                            break;
                    }
                }
                return sb.toString();
            case Join:
                while (iter.hasNext()){
                    Map.Entry<String,TIMGroupMemberInfo> entry = iter.next();
                    // Join shows name cards when set, unlike the admin cases, which show masked
                    // ids; names are space-separated and followed by the join suffix.
                    builder.append(getName(entry.getValue()));
                    builder.append(" ");
                }
                return builder + MyApplication.getContext().getString(R.string.summary_group_mem_add);
        }
        return "";
    }

    @Override
    public void save() {

    }

    /**
     * Prefers the group name card; when it is empty the user id is shown, passed through
     * trimPhoneNum.
     */
    private String getName(TIMGroupMemberInfo info){
        if(info.getNameCard().equals("")){
            String phone = info.getUser();
            phone = trimPhoneNum(phone);
            return phone;
        }else{
            return info.getNameCard();
        }
    }

    /**
     * Maps the id "admin" to a fixed label. An id that Util.validPhoneNumber accepts for country
     * code 86 keeps its first three characters and everything from index 7, e.g. 13912345678
     * becomes 139****5678. Other ids pass through unchanged.
     */
    private String trimPhoneNum(String phone) {
        if ("admin".equals(phone)) {
            phone = "管理员";
        } else if (Util.validPhoneNumber("86", phone)) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
