/*
 * Holds a log event name for ILogReq.event(), along with a list of property maps and optional
 * novel and chapter fields. Every constructor leaves properties as a fresh list. The novel and
 * chapter constructors chain through the event-only one, and the map constructor builds its own
 * list.
 */
package com.hk.zalratec.service.req;

import androidx.annotation.NonNull;

import com.hk.draberex.net.req.BaseReq;
import com.melronia.log.model.ILogReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseLogReq extends BaseReq implements ILogReq {
    protected List<Map<String, Object>> properties;
    private String novel_id;
    private String chapter_id;
    private String novel_name;
    private String chapter_name;
    private int chapter_index;
    private String event;

    public BaseLogReq(String event) {
        properties = new ArrayList<>();
        this.event = event;
    }

    public BaseLogReq(String event, String novelId, String novelName) {
        // The chapter fields become null, null and 0.
        this(event, novelId, novelName, null, null, 0);
    }

    public BaseLogReq(String event, String novelId, String novelName, String chapterId, String chapterName, int chapterIndex) {
        this(event);
        novel_id = novelId;
        novel_name = novelName;
        chapter_id = chapterId;
        chapter_name = chapterName;
        chapter_index = chapterIndex;
    }

    public BaseLogReq(String event, Map<String, Object> properties) {
        this.properties = new ArrayList<>();
        this.event = event;
        // Adds the given map even when it is null or empty, unlike addProperties.
        this.properties.add(properties);
    }

    public void addProperties(Map<String, Object> properties) {
        // Null and empty maps are skipped here.
        if (properties != null && !properties.isEmpty()) {
            this.properties.add(properties);
        }
    }

    @NonNull
    @Override
    public String event() {
        return event;
    }

    public String toPrint() {
        return toString();
    }
}
