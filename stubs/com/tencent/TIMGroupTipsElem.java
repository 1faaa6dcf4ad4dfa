// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    /**
     * The element always carries the operating member as its single listed and changed user; the
     * real SDK lists the users the tip is about.
     */
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final List<String> userList = new ArrayList<>();
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new LinkedHashMap<>();
    private final TIMGroupMemberInfo opGroupMemberInfo;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMGroupMemberInfo op) {
        this.tipsType = tipsType;
        this.opUser = op.getUser();
        this.opGroupMemberInfo = op;
        userList.add(op.getUser());
        changedGroupMemberInfo.put(op.getUser(), op);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        return opGroupMemberInfo;
    }

    /** 本服务不产生禁言变更 */
    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        // Always empty here, whereas the real SDK fills this list for member-info change tips.
        return new ArrayList<>();
    }

    /** 本服务不产生群资料变更 */
    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return new ArrayList<>();
    }
}
