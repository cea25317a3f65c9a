/*
 * Plain mutable state: each field has a getter and setter with no checks, so status starts at 0
 * and serviceName and category start as null until they are set.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

import java.util.Map;

/**
 * One monitoring record: the service it is about, its status and category.
 */
public class MonitorEvent {
    private String serviceName;
    private int status;
    private Map<String, String> category;

    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Map<String, String> getCategory() { return category; }
    /**
     * The map reference is stored and returned as given, so a change made through either reference
     * shows in both.
     */
    public void setCategory(Map<String, String> category) { this.category = category; }
}
