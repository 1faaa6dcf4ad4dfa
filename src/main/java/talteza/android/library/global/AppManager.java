/*
 * Process-wide singleton that tracks open activities on two static stacks, one general and one for
 * activities added as important, and finishes them either selectively or all at once. Its exit
 * path can require a second press within a wait window and shows a toast on the first press. It
 * then runs the caller's callback, unregisters receivers, stops services, finishes every tracked
 * activity, goes to the home screen and ends the process. It also runs an app-wide repeating timer
 * that broadcasts a fixed action, with a flag so only one timer runs at a time.
 */
package talteza.android.library.global;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import talteza.android.library.base.BasicApplication;
import talteza.android.library.utils.ConnectionUtil;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.ReceiverUtil;

public class AppManager {
	// ===========================================================
	// Fields
	// ===========================================================
	private static Stack<Activity> activityStack;
	/**
	 * Kept apart from activityStack, so only finishAllActivityHaveMain finishes these; the other
	 * finish methods leave them running.
	 */
	private static Stack<Activity> importantActivitys;
	private static AppManager instance;
	/**
	 * Time of the last exit toast; it starts at 0, so the first press of a double-press exit
	 * always shows the toast.
	 */
	private long exitTime;
	private PendingIntent pi;
	/** 应用自动任务---定时器 **/
	private Timer alarmTimer;
	private TimerTask alarmTimerTask;
	private boolean alarmBegin = false;

	// ===========================================================
	// Constructor
	// ===========================================================
	private AppManager() {
	}

	public interface IAppExitCallback{
		public void callback();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	/**
	 * 单一实例
	 * 
	 * @return AppManager管理类
	 */
	public static AppManager getAppManager() {
		if (null == instance) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null)
			activityStack = new Stack<Activity>();
		activityStack.add(activity);
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addImportantActivity(Activity activity) {
		if (importantActivitys == null)
			importantActivitys = new Stack<Activity>();
		importantActivitys.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		// Precondition: addActivity has been called and the stack is not empty, since lastElement
		// throws on an empty stack.
		Activity activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		// Activities this manager does not track are left running.
		if (activity != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
			activity.finish();
		}

	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// 先收集再结束，避免遍历堆栈时修改堆栈
		List<Activity> toFinish = new ArrayList<Activity>();
		for (Activity activity : activityStack) {
			// Matches the exact runtime class, so instances of subclasses of cls are not finished.
			if (activity.getClass().equals(cls)) {
				toFinish.add(activity);
			}
		}
		for (Activity activity : toFinish) {
			finishActivity(activity);
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// Nothing is removed inside the loop, so the cached size stays valid; the stack is emptied
		// in one step afterwards.
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public void finishAllActivityHaveMain() {

		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				if (null != activityStack.get(i)) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
		}

		if (importantActivitys != null) {
			for (int i = 0; i < importantActivitys.size(); i++) {
				if (null != importantActivitys.get(i)) {
					importantActivitys.get(i).finish();
				}
			}
			importantActivitys.clear();
		}
	}

	/**
	 * 结束除指定类以外的所有Activity
	 */
	public void finishAllActivityBarringWhichOne(
			Class<?> clsBarringWhichActivity) {
		Activity tempActivity = null;
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (null != activityStack && activityStack.size() > 0) {
				if (null != activityStack.get(i)) {
					if (activityStack.get(i).getClass()
							.equals(clsBarringWhichActivity)) {
						tempActivity = activityStack.get(i);
					} else {
						// Removing index i shifts the next activity into slot i, so size is
						// refreshed and i stepped back to recheck that slot. For example, with [A,
						// B, Keep]: A is removed, B moves to 0, B is removed, then Keep is kept.
						activityStack.remove(i).finish();
						size = activityStack.size();
						i--;
					}
				}
			}
		}
		activityStack.clear();
		// The stack ends holding only the last matching activity, or a single null entry if none
		// matched.
		activityStack.add(tempActivity);
	}

	/**
	 * 在Activity中执行onDestroy()中调用此方法将自身从堆栈中剔除
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (activity != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
	}

	public void AppExit(Context context) {
		AppExit(context, false, 0, "", null);
	}

	public void AppExit(Context context, IAppExitCallback callback) {
		AppExit(context, false, 0, "", callback);
	}

	public void AppExit(Context context, String exitMessage2, IAppExitCallback callback) {
		// Double-press exit with a fixed 2000 ms window.
		AppExit(context, true, 2000, exitMessage2, callback);
	}

	public void AppExit(Context context, long waitTime, String exitMessage) {
		AppExit(context, true, waitTime, exitMessage, null);
	}

	public void AppExit(Context context, boolean waitExit, long waitTime, String exitMessage2, IAppExitCallback callback) {
		// A press more than waitTime after the last toast only shows the toast and restarts the
		// window; a press inside the window exits. For example, with waitTime 2000: toast at t=0,
		// a press at t=1500 exits, a press at t=2500 shows the toast again.
		if (waitExit && (System.currentTimeMillis() - exitTime) > waitTime) {
			Toast.makeText(context, exitMessage2, Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			if(callback != null){
				callback.callback();
			}
			// The finally block runs even if unregistering or stopping services throws, so
			// activities are still finished and the process still exits.
			try {
				// 注销所有注册广播
				ReceiverUtil.unRegistAllReceivers();
				// 停止所有服务
				ConnectionUtil.stopAllService();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// 销毁所有Activity
				finishAllActivityHaveMain();
				// 退出APK
				exitAPK(context);
			}
		}
	}

	protected void exitAPK(Context mctx) {
		// Launching the home screen first moves the user out of the app before System.exit ends
		// the process.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mctx.startActivity(i);
		System.exit(0);
	}

	/**
	 * 启动定时器(1秒)
	 */
	public void beginApplicationAlarm() {
		beginApplicationAlarm(BasicApplication.getInstance());
	}

	/**
	 * 启动定时器(1秒)
	 * 
	 * @param ctx
	 */
	public void beginApplicationAlarm(Context ctx) {
		beginApplicationAlarm(ctx, 1000);
	}

	/**
	 * 开启应用定时任务
	 */
	public synchronized void beginApplicationAlarm(final Context ctx, int time) {
		// A call while the timer runs is ignored, so the first call's interval stays in effect
		// until endApplicationAlarm.
		if (!alarmBegin) {
			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

			Intent intent = new Intent("action.system.application.alarm");
			PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, 0);
			// Cancels any AlarmManager alarm set earlier with a matching broadcast PendingIntent
			// (same action, request code 0).
			am.cancel(pi);
			LogUtil.d("---停止RTC Alarm---");

			alarmTimer = new Timer();
			alarmTimerTask = new TimerTask() {
				@Override
				public void run() {
					Intent intent = new Intent("action.system.application.alarm");
					intent.putExtra("beginTime", System.currentTimeMillis());
					ctx.sendBroadcast(intent);
				}
			};
			// The first broadcast fires immediately and then every time ms. Each one carries its
			// send time in "beginTime".
			alarmTimer.schedule(alarmTimerTask, 0, time);
			alarmBegin = true;
			LogUtil.d("应用全局定时器开启...");
		}
	}

	/**
	 * 关闭应用定时任务
	 */
	public synchronized void endApplicationAlarm() {
		if (alarmBegin) {
			if (alarmTimer != null) {
				// A cancelled Timer cannot schedule again, so it is dropped here and the next
				// begin creates a new one.
				alarmTimer.cancel();
				alarmTimer.purge();
				alarmTimer = null;
				alarmTimerTask = null;
			}
			alarmBegin = false;
			LogUtil.d("应用全局定时器关闭...");
		} else {
			LogUtil.d("定时器没有开始，却调用了停止");
		}
	}

}
