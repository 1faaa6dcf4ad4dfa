/*
 * Keeps named stacks of activities so a group of screens can be finished together. addActivity
 * pushes onto the stack for a name, creating it on first use. clearStackActivity finishes every
 * activity in that stack from newest to oldest and then empties it. One lazily created instance
 * owns the map.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class MyActivityStackManager {
	private static MyActivityStackManager instance;
	private Map<String, Stack<Activity>> stackMap;

	private MyActivityStackManager() {
		stackMap = new HashMap<String, Stack<Activity>>();
	}

	public static MyActivityStackManager getInstance() {
		if (instance == null) {
			instance = new MyActivityStackManager();
		}
		return instance;
	}

	// 压入Activity
	public void addActivity(String stackName, Activity act) {
		// The same activity may be pushed more than once, and each copy is finished later. Entries
		// leave a stack only through clearStackActivity.
		Stack<Activity> stack = stackMap.get(stackName);
		if (stack == null) {
			stack = new Stack<Activity>();
			stack.add(act);
			stackMap.put(stackName, stack);
		} else {
			stack.add(act);
		}
	}

	/**
	 * 清除某个栈中的Activity
	 * 
	 * @param stackName
	 */
	public void clearStackActivity(String stackName) {
		// An unknown name matches no entry, so nothing is finished.
		for (Map.Entry<String, Stack<Activity>> entry : stackMap.entrySet()) {
			if (entry.getKey().equals(stackName)) {
				Stack<Activity> stack = entry.getValue();
				// Finishes from the top of the stack down, and the stack is emptied
				// afterwards.
				for (int i = stack.size() - 1; i >= 0; i--) {
					if (stack.get(i) != null) {
						stack.get(i).finish();
					}
				}
				stack.clear();
			}
		}
	}

}
