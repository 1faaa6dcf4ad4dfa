/*
 * Reacts only to JPush custom-message broadcasts, opening VideoPhone with the broadcast's extras
 * copied in; broadcasts with any other action are ignored.
 */
package com.pelvolin.meihaojiayuanlt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.VideoPhone;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息（视频来电）：打开来电界面 VideoPhone，交给它推送的附加数据
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent phone = new Intent(context, VideoPhone.class);
            phone.putExtras(intent.getExtras());
            // Required because a receiver's context is not an Activity, so the activity has to be
            // started in a new task.
            phone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(phone);
        }
    }
}
