/*
 * Holds the list of activity tasks and answers lookups over it by affinity, activity token or task
 * id. Each lookup returns the first match in list order, or null. The lookups and trimTasks hold
 * the lock on the tasks list itself while walking it.
 */
package com.torvetra.virtual.service.am;

import android.os.IBinder;

import java.util.LinkedList;
import java.util.ListIterator;

class ActivityStack {
    final LinkedList<ActivityTaskRecord> tasks = new LinkedList<ActivityTaskRecord>();

    /**
     * Compares against rootAffinity with affinity as the receiver, so a null affinity throws
     * NullPointerException.
     */
    public ActivityTaskRecord findTask(String affinity) {
        synchronized (tasks) {
            for (ActivityTaskRecord task : tasks) {
                if (affinity.equals(task.rootAffinity)) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Records marked finishing are ignored, so a task whose only record for the token is finishing
     * is not returned.
     */
    public ActivityTaskRecord findTask(IBinder activityToken) {
        synchronized (tasks) {
            for (ActivityTaskRecord task : tasks) {
                ActivityRecord r = task.activities.get(activityToken);
                if (r != null && !r.finishing) {
                    return task;
                }
            }
        }
        return null;
    }

    public ActivityRecord findRecord(IBinder activityToken) {
        synchronized (tasks) {
            for (ActivityTaskRecord task : tasks) {
                ActivityRecord r = task.activities.get(activityToken);
                if (r != null && !r.finishing) {
                    return r;
                }
            }
        }
        return null;
    }


    public ActivityTaskRecord findTask(int taskId) {
        synchronized (tasks) {
            for (ActivityTaskRecord task : tasks) {
            	if (task.taskId == taskId) {
            		return task;
            	}
            }
        }
        return null;
    }
    
    
    /**
     * Drops tasks whose activities map is empty. Removal goes through the iterator, so the loop
     * does not hit a ConcurrentModificationException.
     */
    public void trimTasks() {
        synchronized (tasks) {
            ListIterator<ActivityTaskRecord> taskIterator = tasks.listIterator();
            while (taskIterator.hasNext()) {
                ActivityTaskRecord task = taskIterator.next();
                if (task.activities.isEmpty()) {
                    taskIterator.remove();
                }
            }
        }
    }

    @Override
    public String toString() {
        // Builds text such as "3:[ a.Main(a) ], 5:[ b.Login(b) ]" from each task's activityList.
        // With no tasks the builder stays empty and "[]" is returned. Unlike the lookups, it reads
        // the list without taking its lock.
        StringBuilder res = new StringBuilder();

        ListIterator<ActivityTaskRecord> taskIterator = tasks.listIterator();
        while (taskIterator.hasNext()) {
            ActivityTaskRecord task = taskIterator.next();
            res.append(task.taskId).append(":[ ");
            for (ActivityRecord activity : task.activityList) {
                res.append(activity.activityInfo.name).append("(").append(activity.activityInfo.taskAffinity).append(") ");
            }
            if (taskIterator.hasNext()) {
                res.append("], ");
            } else {
                res.append("]");
            }
        }
        return res.length() > 0 ? res.toString() : "[]";
    }
}
