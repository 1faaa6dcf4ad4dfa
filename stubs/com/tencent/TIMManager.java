// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内的聊天服务：登录态、会话与消息监听都在内存里，回调像 SDK 一样异步地在主线程执行。
 */
public class TIMManager {
    /** 未初始化或未登录 */
    static final int ERR_NOT_LOGIN = 6013;
    /** 参数无效（登录时用户名或签名为空） */
    static final int ERR_INVALID_PARAM = 6017;

    private static final String TAG = "TIMManager";
    private static TIMManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    /** 发给不在本机登录的用户的消息，等他登录后推送（离线消息） */
    private final Map<String, List<TIMMessage>> offline = new HashMap<>();
    private Context context;
    private String loginUser = "";
    private boolean crashReport = true;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private TIMConnListener connListener;
    private TIMLogListener logListener;
    private TIMRefreshListener refreshListener;
    private TIMGroupAssistantListener groupAssistantListener;
    private TIMFriendshipProxyListener friendshipProxyListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        log(TIMLogLevel.INFO, "init, crash report " + (crashReport ? "on" : "off"));
    }

    public void disableCrashReport() {
        crashReport = false;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    /** 本服务只在本进程内，不会出现异地登录或票据过期，不回调 */
    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    public void setLogListener(TIMLogListener listener) {
        logListener = listener;
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    public void setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        friendshipProxyListener = listener;
    }

    /**
     * 用户名和签名都不为空即登录成功。
     */
    public void login(int sdkAppId, final TIMUser user, final String userSig, final TIMCallBack cb) {
        // Login is accepted without contacting any server, and sdkAppId is ignored, whereas the
        // real SDK checks the signature against the app id.
        post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    log(TIMLogLevel.ERROR, "login before init");
                    cb.onError(ERR_NOT_LOGIN, "sdk not initialized");
                    return;
                }
                if (user == null || TextUtils.isEmpty(user.getIdentifier()) || TextUtils.isEmpty(userSig)) {
                    log(TIMLogLevel.ERROR, "login failed: empty identifier or sig");
                    cb.onError(ERR_INVALID_PARAM, "identifier or userSig is empty");
                    return;
                }
                String identifier = user.getIdentifier();
                loginUser = identifier;
                log(TIMLogLevel.INFO, "login succ: " + user);
                cb.onSuccess();
                if (connListener != null) {
                    connListener.onConnected();
                }
                if (groupAssistantListener != null) {
                    for (TIMGroupBaseInfo info : TIMGroupManager.getInstance().groupsOf(identifier)) {
                        groupAssistantListener.onGroupAdd(info);
                    }
                }
                TIMUserProfile profile = TIMFriendshipManager.getInstance().profileOf(identifier);
                if (profile != null && friendshipProxyListener != null) {
                    friendshipProxyListener.onProfileUpdate(profile);
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                List<TIMMessage> held = offline.remove(identifier);
                if (held != null) {
                    for (TIMMessage msg : held) {
                        deliver(msg);
                    }
                }
            }
        });
    }

    public void logout(final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                log(TIMLogLevel.INFO, "logout: " + loginUser);
                loginUser = "";
                if (connListener != null) {
                    connListener.onDisconnected(0, "logout");
                }
                cb.onSuccess();
            }
        });
    }

    /** 未登录时为空串 */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    // ---- 服务内部 ----

    void post(Runnable r) {
        handler.post(r);
    }

    boolean isLogin() {
        return !TextUtils.isEmpty(loginUser);
    }

    /** 新消息按注册顺序交给监听者，某个监听者返回 true 则停止传递 */
    void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    /** 发送成功的消息：发送者以外的接收者不在本机登录，消息为他们保存到登录时 */
    void hold(TIMMessage msg, List<String> receivers) {
        // Messages kept for users who are not logged in stay in this process's memory only, so
        // they are lost when it ends, unlike the real SDK's server-held offline messages.
        for (String user : receivers) {
            if (!user.equals(msg.getSender())) {
                List<TIMMessage> held = offline.get(user);
                if (held == null) {
                    held = new ArrayList<>();
                    offline.put(user, held);
                }
                held.add(msg);
            }
        }
    }

    TIMGroupAssistantListener groupAssistantListener() {
        return groupAssistantListener;
    }

    TIMFriendshipProxyListener friendshipProxyListener() {
        return friendshipProxyListener;
    }

    void log(TIMLogLevel level, String msg) {
        if (level.ordinal() > logLevel.ordinal() || level == TIMLogLevel.OFF) {
            return;
        }
        if (logListener != null) {
            logListener.log(level.ordinal(), TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }
}
