// Stand-in for the growth (luckycat) SDK (not served): a local push the SDK is about to show.
package com.bytedance.ug.sdk.luckycat.api.push;

public class PushModel {
    private final String type;
    private final String title;
    private final String content;

    public PushModel(String type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "PushModel{type=" + type + ", title=" + title + ", content=" + content + '}';
    }
}
