package com.torvetra.virtual.service.am;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A task of the virtual activity stack: its activities by token and in order.
 */
class ActivityTaskRecord {
    int taskId;
    String rootAffinity;
    final Map<IBinder, ActivityRecord> activities = new HashMap<IBinder, ActivityRecord>();
    final List<ActivityRecord> activityList = new ArrayList<ActivityRecord>();
}
