/*
 * Holds a policy text update read from JSON: a last-update time string, the body text and a list
 * of entries, each with a name and an integer type. Each @JsonField annotation names the JSON key
 * its field maps to.
 */
package com.hk.draberex.bean;

import java.util.List;

import json.JsonField;

public class PolicyUpdateEntity {

    @JsonField("last_update_time")
    private String lastUpdateTime;
    @JsonField("text")
    private String              text;
    @JsonField("high_text")
    private List<HighText> highText;

    public List<HighText> getHighText() {
        return highText;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getText() {
        return text;
    }

    public void setHighText(List<HighText> highText) {
        this.highText = highText;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * One named entry with an integer type. The type is a primitive, so it can never be null and
     * starts at 0.
     */
    public static class HighText {

        @JsonField("name")
        private String name;
        @JsonField("type")
        private int    type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}
