// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupName;
    private final String groupIntroduction;
    private final String faceUrl;
    private final long memberNum;

    TIMGroupDetailInfo(String groupName, String groupIntroduction, String faceUrl, long memberNum) {
        this.groupName = groupName;
        this.groupIntroduction = groupIntroduction;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
