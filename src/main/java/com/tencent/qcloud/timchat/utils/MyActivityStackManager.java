/*
 * Groups activities under string names so a whole group can be closed in one call. addActivity
 * pushes onto the named stack, creating it on first use. clearStackActivity finishes that group's
 * activities from the most recently added down and empties the stack, which stays in the map for
 * later reuse.
 */
package com.tencent.qcloud.timchat.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class MyActivityStackManager {

    private static MyActivityStackManager instance;
    private Map<String,Stack<Activity>> stackMap = new HashMap<>();

    private MyActivityStackManager(){
    }

    public static MyActivityStackManager getInstance(){
        if(instance == null)
            instance = new MyActivityStackManager();
        return instance;
    }

    public void addActivity(String stackName, Activity act){
        Stack<Activity> stack = stackMap.get(stackName);
        if(stack == null){
            stack = new Stack<>();
            stack.add(act);
            stackMap.put(stackName,stack);

        }else{
            stack.add(act);
        }
    }

    /**
     * A name with no stack does nothing, and null slots are skipped.
     */
    public void clearStackActivity(String stackName){
        for(Map.Entry<String,Stack<Activity>> entry:stackMap.entrySet()){
            if(entry.getKey().equals(stackName)){
                Stack<Activity> stack = entry.getValue();
                for(int i = stack.size() -1; i >= 0; i--){
                    if(stack.get(i) == null){
                        continue;
                    }else{
                        stack.get(i).finish();
                    }
                }
                stack.clear();
            }
        }
    }
}
