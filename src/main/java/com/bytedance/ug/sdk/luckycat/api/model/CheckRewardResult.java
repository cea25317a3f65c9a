package com.bytedance.ug.sdk.luckycat.api.model;

import org.json.JSONObject;

/**
 * A task's reward state: the task, its status (0: the reward can be taken, 1: it can't), the schema that
 * takes it and the task's data.
 */
public class CheckRewardResult {
    private final String taskKey;
    private final int taskStatus;
    private final String schema;
    private final JSONObject data;

    public CheckRewardResult(String taskKey, int taskStatus, String schema, JSONObject data) {
        this.taskKey = taskKey;
        this.taskStatus = taskStatus;
        this.schema = schema;
        this.data = data;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getSchema() {
        return schema;
    }

    public JSONObject getData() {
        return data;
    }
}
