// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 群组：建群时分配群 ID，成员与群名片保存在内存里 */
public class TIMGroupManager {
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_INVALID_GROUP_ID = 10015;

    private static TIMGroupManager instance;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1;

    private TIMGroupManager() {
        // 服务里已有的群，与后端示例数据（stubs/server/data.json 的 groups）一致，群主是建群的用户
        seed("G1001", "平阴玫瑰种植群", "交流玫瑰种植与销售", "18600000003");
        seed("G1002", "章丘养牛户", "养牛经验分享", "18600000004");
        seed("G1003", "广场舞爱好者", "晚上一起跳舞", "18600000003");
        seed("G2001", "南门村", "南门村村民群", "18600000001");
    }

    private void seed(String id, String name, String introduction, String owner) {
        Group group = new Group();
        group.id = id;
        group.type = "Public";
        group.name = name;
        group.introduction = introduction;
        group.faceUrl = "";
        group.members.put(owner, new TIMGroupMemberInfo(owner));
        groups.put(id, group);
    }

    public static TIMGroupManager getInstance() {
        if (instance == null) {
            instance = new TIMGroupManager();
        }
        return instance;
    }

    public class CreateGroupParam {
        private String groupType = "Public";
        private String groupName = "";
        private String introduction = "";
        private String notification = "";
        private String faceUrl = "";
        private TIMGroupAddOpt addOption = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
        }
    }

    private static class Group {
        String id;
        String type;
        String name;
        String introduction;
        String faceUrl;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        TIMGroupBaseInfo baseInfo() {
            return new TIMGroupBaseInfo(id, name, type);
        }
    }

    /** 创建者成为第一个成员，成功回调新群 ID */
    public void createGroup(final CreateGroupParam param, final TIMValueCallBack<String> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                if (TextUtils.isEmpty(param.groupName)) {
                    cb.onError(TIMManager.ERR_INVALID_PARAM, "group name is empty");
                    return;
                }
                Group group = new Group();
                // IDs here come from a counter, so the first group created is "@TGS#1", then
                // "@TGS#2"; the real service makes its own IDs, and they cannot be predicted this
                // way.
                group.id = "@TGS#" + (nextId++);
                group.type = param.groupType;
                group.name = param.groupName;
                group.introduction = param.introduction;
                group.faceUrl = param.faceUrl;
                String owner = manager.getLoginUser();
                group.members.put(owner, new TIMGroupMemberInfo(owner));
                groups.put(group.id, group);
                manager.log(TIMLogLevel.INFO, "group created: " + group.id + " " + group.name);
                cb.onSuccess(group.id);
                if (manager.groupAssistantListener() != null) {
                    manager.groupAssistantListener().onGroupAdd(group.baseInfo());
                }
            }
        });
    }

    /** 当前用户所在的群 */
    public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                cb.onSuccess(groupsOf(manager.getLoginUser()));
            }
        });
    }

    /** 群的公开资料，未找到的群 ID 不出现在结果里 */
    public void getGroupPublicInfo(final List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                List<TIMGroupDetailInfo> result = new ArrayList<>();
                for (String id : groupIds) {
                    Group g = groups.get(id);
                    if (g != null) {
                        result.add(new TIMGroupDetailInfo(g.name, g.introduction, g.faceUrl, g.members.size()));
                    }
                }
                cb.onSuccess(result);
            }
        });
    }

    /** 加群方式只有 TIM_GROUP_ADD_ANY，申请即加入；已是成员时回调 10013 */
    public void applyJoinGroup(final String groupId, final String reason, final TIMCallBack cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.getLoginUser();
                int code = !manager.isLogin() ? TIMManager.ERR_NOT_LOGIN : checkMember(groupId, user);
                if (code != ERR_NOT_MEMBER) {
                    cb.onError(code == 0 ? ERR_ALREADY_MEMBER : code, errorDesc(code == 0 ? ERR_ALREADY_MEMBER : code));
                    return;
                }
                Group group = groups.get(groupId);
                TIMGroupMemberInfo member = new TIMGroupMemberInfo(user);
                group.members.put(user, member);
                manager.log(TIMLogLevel.INFO, user + " joined " + groupId + " (" + reason + ")");
                cb.onSuccess();
                if (manager.groupAssistantListener() != null && !"AVChatRoom".equals(group.type)) {
                    manager.groupAssistantListener().onGroupAdd(group.baseInfo());
                }
                tips(group, TIMGroupTipsType.Join, member);
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.getLoginUser();
                // Any member may quit here, the group owner included, whereas the real SDK refuses
                // a quit by the owner of a Public or Private group.
                int code = !manager.isLogin() ? TIMManager.ERR_NOT_LOGIN : checkMember(groupId, user);
                if (code != 0) {
                    cb.onError(code, errorDesc(code));
                    return;
                }
                Group group = groups.get(groupId);
                TIMGroupMemberInfo member = group.members.remove(user);
                manager.log(TIMLogLevel.INFO, user + " quit " + groupId);
                cb.onSuccess();
                if (manager.groupAssistantListener() != null && !"AVChatRoom".equals(group.type)) {
                    manager.groupAssistantListener().onGroupDelete(groupId);
                }
                tips(group, TIMGroupTipsType.Quit, member);
            }
        });
    }

    public void modifyGroupMemberInfoSetNameCard(final String groupId, final String identifier, final String nameCard, final TIMCallBack cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                // Only the target identifier's membership is checked, so the logged-in user can
                // change anyone's name card even without being a member; the real SDK lets only
                // that member or a group admin do it.
                int code = !manager.isLogin() ? TIMManager.ERR_NOT_LOGIN : checkMember(groupId, identifier);
                if (code != 0) {
                    cb.onError(code, errorDesc(code));
                    return;
                }
                groups.get(groupId).members.get(identifier).setNameCard(nameCard);
                cb.onSuccess();
            }
        });
    }

    /** 群成员（含群名片），按加入顺序 */
    public void getGroupMembers(final String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                int code = !manager.isLogin() ? TIMManager.ERR_NOT_LOGIN : checkMember(groupId, manager.getLoginUser());
                if (code != 0) {
                    cb.onError(code, errorDesc(code));
                    return;
                }
                cb.onSuccess(new ArrayList<>(groups.get(groupId).members.values()));
            }
        });
    }

    // ---- 服务内部 ----

    /** 0：是成员；否则为错误码 */
    int checkMember(String groupId, String user) {
        if (TextUtils.isEmpty(groupId)) {
            return ERR_INVALID_GROUP_ID;
        }
        Group group = groups.get(groupId);
        if (group == null && groupId.startsWith("L")) {
            // 直播课的聊天室由直播服务建立，群号为 "L" + 直播 id（后端的 v_tim_group_id）：首次使用时开出
            group = new Group();
            group.id = groupId;
            group.type = "AVChatRoom";
            group.name = groupId;
            groups.put(groupId, group);
        }
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        return group.members.containsKey(user) ? 0 : ERR_NOT_MEMBER;
    }

    static String errorDesc(int code) {
        switch (code) {
            case TIMManager.ERR_NOT_LOGIN:
                return "not logged in";
            case ERR_NOT_MEMBER:
                return "not a group member";
            case ERR_GROUP_NOT_FOUND:
                return "group not found";
            case ERR_ALREADY_MEMBER:
                return "already a group member";
            case ERR_INVALID_GROUP_ID:
                return "invalid group id";
            default:
                return "";
        }
    }

    List<String> memberIds(String groupId) {
        return new ArrayList<>(groups.get(groupId).members.keySet());
    }

    List<TIMGroupBaseInfo> groupsOf(String user) {
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(user) && !"AVChatRoom".equals(g.type)) {
                result.add(g.baseInfo());
            }
        }
        return result;
    }

    private void tips(Group group, TIMGroupTipsType type, TIMGroupMemberInfo member) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMGroupTipsElem(type, member));
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group.id).receive(msg, member.getUser());
    }
}
