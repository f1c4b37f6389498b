/*
 * Keeps one process-wide instance, created on the first getInstance call, that holds a list of
 * task strings and a map from string keys to integer counts. Both collections are created lazily
 * the first time they are read.
 */
package com.belredex.allysian.data.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActionTasksUpdateRepository {

    private static ActionTasksUpdateRepository INSTANCE;
    private List<String> taskList;
    private HashMap<String, Integer> rootTaskList;

    private ActionTasksUpdateRepository() {

    }

    public static ActionTasksUpdateRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ActionTasksUpdateRepository();
        }
        return INSTANCE;
    }

    /**
     * Never returns null, because a list that was never set, or was set to null, is replaced here
     * with a new empty list.
     */
    public List<String> getTaskList() {
        if (this.taskList == null) {
            this.taskList = new ArrayList<>();
        }
        return taskList;
    }

    public void setTaskList(List<String> taskList) {
        this.taskList = taskList;
    }

    /**
     * The map has no setter, so callers change the counts by mutating the returned map in place.
     */
    public HashMap<String, Integer> getRootTaskCount() {
        if (this.rootTaskList == null) {
            this.rootTaskList = new HashMap<String, Integer>();
        }
        return this.rootTaskList;
    }
}
