/*
 * Keeps a static list of activities so that every one of them can be finished in a single call.
 */
package com.synenex.jn_worker.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activityList = new ArrayList<Activity>();

    public static void AddActivity(Activity ac){
        activityList.add(ac);
    }

    //移除单个Activity
    public static void RemoveActivity(Activity ac){
        activityList.remove(ac);
    }

    //销毁所有Activity
    public static void FinishAllAcitivity(){
        // Activities already finishing are skipped; the list is not cleared here, so entries leave
        // it only through RemoveActivity.
        for(Activity ac : activityList){
            if(!ac.isFinishing()){
                ac.finish();
            }
        }
    }
}
