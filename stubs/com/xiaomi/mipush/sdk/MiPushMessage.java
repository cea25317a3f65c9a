// Stand-in for the Xiaomi push SDK (not served): a pushed message with its extra key/values.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable message holder; setExtra keeps its own copy of the given map (null leaves extra
 * null), so later edits to the caller's map don't reach it.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String description;
    private String content;
    private HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = extra == null ? null : new HashMap<>(extra); }

    @Override
    public String toString() {
        return "messageId={" + messageId + "}, title={" + title + "}, description={" + description + "}, extra={" + extra + "}";
    }
}
