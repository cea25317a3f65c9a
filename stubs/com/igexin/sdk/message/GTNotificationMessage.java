// Stand-in for the Getui push SDK (not served): a notification message.
package com.igexin.sdk.message;

/**
 * Plain holder of a notification's string fields, added to the fields its parent message carries.
 */
public class GTNotificationMessage extends GTPushMessage {
    private String title;
    private String content;
    private String url;
    private String intentUri;
    private String payload;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIntentUri() { return intentUri; }
    public void setIntentUri(String intentUri) { this.intentUri = intentUri; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
}
