/*
 * Keeps a static map from a name, passed as an activity class name, to lists of connectivity
 * listeners. Each connectivity broadcast refreshes BaseApplication.netAvailable and passes the new
 * value to every listener in every list. A container must be registered for a name before
 * addListener accepts listeners for it.
 */
package talteza.android.library.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import talteza.android.library.global.BaseApplication;
import talteza.android.library.utils.NetStatusUtil;

/**
 * 系统网络状态改变监听
 * */
public class ConnectionChangeReceiver extends BaseBroadcastReceiver {

	 /**
	  * Plain HashMap, so the order in which different names' lists are notified is not defined.
	  */
	 private static HashMap<String, List<IConnectionChangeListener>> netListeners =
			 new HashMap<String, List<IConnectionChangeListener>>();
	
	 @Override
	 protected String setActionString() {
		 return ConnectivityManager.CONNECTIVITY_ACTION;
	 }

	 public static void registerListenerContainer(String activityClassName) {
		 List<IConnectionChangeListener> list = netListeners.get(activityClassName);
		 // An existing list is kept, so registering the same name twice keeps its listeners.
		 if(list == null) {
			 netListeners.put(activityClassName, new ArrayList<IConnectionChangeListener>());
		 }
	 }

	 public static void unregisterListenerContainer(String activityClassName) {
		 List<IConnectionChangeListener> list = netListeners.get(activityClassName);
		 // Empties the list but keeps the key, so addListener for that name still succeeds
		 // afterwards.
		 if(list != null) {
			 list.clear();
		 }
	 }

	 public static void addListener(String activityClassName, IConnectionChangeListener listener) {
		 List<IConnectionChangeListener> list = netListeners.get(activityClassName);
		 if(list != null) {

			 list.add(listener);
		 }else {
			 LogUtils.e("添加网络监听失败");
		 }
	 }

	 private static void notifyListeners(boolean valid) {
		 Collection<List<IConnectionChangeListener>> listContainer = netListeners.values();
		 for (List<IConnectionChangeListener> list : listContainer) {
			 for (IConnectionChangeListener iConnectionChangeListener : list) {
				 iConnectionChangeListener.onConnectionChanged(valid);
			 }
		 }
	 }

	 @Override
	 public void onReceive(Context context, Intent intent) {
		 // The shared flag is set before listeners run; sendRequest reads it to choose its offline
		 // path.
		 BaseApplication.netAvailable = NetStatusUtil.NetState(context);
		 notifyListeners(BaseApplication.netAvailable);
	 }
}
