/*
 * Counts alarm broadcasts and calls onHeartbeat on every j-th one, registering and unregistering
 * itself through ReceiverUtil; start and cancel are synchronized so the running flag and the
 * registration change together.
 */
package talteza.android.library.receiver;

import android.content.Context;
import android.content.Intent;

import talteza.android.library.utils.ReceiverUtil;

/**
 * 由定时广播驱动的心跳计时器，通过start()注册、cancel()注销。
 * ****/
public abstract class BaseSecondAlarmTimer extends BaseBroadcastReceiver {
	
	protected boolean running = false;
	/**
	 * setInterval() runs once while the object is built, so the interval stays fixed afterwards.
	 */
	protected int j = setInterval();
    protected int count;

    @Override
    protected String setActionString() {
   	 	return "action.system.application.alarm";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action.system.application.alarm".equals(intent.getAction())) {
            // j == 0 is tested first since count % 0 would throw; with j = 3, counts 0, 3 and 6
            // fire while 1, 2, 4 and 5 only advance.
            if (j == 0 || count % j == 0) {
                onHeartbeat(intent);
                count++;
            } else {
                count++;
            }
        }
    }
    
    /**
     * 设置时间间隔
     * 	 0或1为每次收到广播都执行，n为每收到n次广播执行一次
     * **/
    protected abstract int setInterval();
    
    public abstract void onHeartbeat(Intent intent);
    
    public synchronized void start() {
    	// Keeps a repeated start() from registering twice.
    	if (!running) {
    		ReceiverUtil.registReceiver(this);
    		running = true;
    	}
    }
    
    public synchronized void cancel() {
    	ReceiverUtil.unRegistReceiver(this);
    	running = false;
    }
}
