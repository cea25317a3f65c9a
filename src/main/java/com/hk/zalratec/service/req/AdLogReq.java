/*
 * Builds one ad event log request whose properties entry is a single map of ad fields stored under
 * short keys. The private constructor creates the map and adds it to the inherited properties
 * collection; the fluent setters then fill it, each writing one key and returning the same object
 * so calls can be chained. Flags are stored as 1 for true and 0 for false.
 */
package com.hk.zalratec.service.req;

import java.util.HashMap;
import java.util.Map;

public class AdLogReq extends BaseLogReq {

    private Map<String, Object> map;

    public static AdLogReq create(String event) {
        return new AdLogReq(event);
    }

    private AdLogReq(String event) {
        super(event);
        map = new HashMap<>();
        properties.add(map);
    }

    public AdLogReq isExpire(boolean isExpire) {
        map.put("l0", isExpire ? 1 : 0);
        return this;
    }

    public AdLogReq setAdCode(String adCode) {
        map.put("s1", adCode);
        return this;
    }

    public AdLogReq setIsComplete(boolean isComplete) {
        map.put("l2", isComplete ? 1 : 0);
        return this;
    }

    public AdLogReq setIsRealTime(boolean isRealTime) {
        map.put("l3", isRealTime ? 1 : 0);
        return this;
    }

    public AdLogReq setIsSuccess(boolean isSuccess) {
        map.put("l1", isSuccess ? 1 : 0);
        return this;
    }

    public AdLogReq setNotice(String notice) {
        map.put("s0", notice);
        return this;
    }

    public AdLogReq setPlatform(String platform) {
        map.put("s2", platform);
        return this;
    }

    @Override
    public String toPrint() {
        // A key that was never set is printed as null, for example "notice: null" when setNotice
        // was not called.
        return "notice: " + map.get("s0") + " platform: " + map.get("s2") + " adcode: " + map.get("s1");
    }
}
