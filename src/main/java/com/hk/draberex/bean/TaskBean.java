package com.hk.draberex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One batch of a chapter download: a task key, the novel, and the chapter ids it fetches.
 */
public class TaskBean {
    private final String key;
    private final String novelId;
    private final List<String> ids = new ArrayList<>();

    public TaskBean(String key, String novelId) {
        this.key = key;
        this.novelId = novelId;
    }

    public void addId(String id) {
        ids.add(id);
    }

    /**
     * The chapter ids joined with commas, as the batch request sends them.
     */
    public String getIds() {
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    public String getKey() {
        return key;
    }

}
