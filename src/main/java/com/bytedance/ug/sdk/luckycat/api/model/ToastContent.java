package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A reward toast, in the order its callers build it (ShowIconToastMethod): image, its kind (1 and 2
 * pick the host's two toast images), title, subtitle and display time (0 short, else long).
 */
public class ToastContent {
    private final String imageUrl;
    private final int imageType;
    private final String title;
    private final String subtitle;
    private final int displayTime;

    public ToastContent(String imageUrl, int imageType, String title, String subtitle, int displayTime) {
        this.imageUrl = imageUrl;
        this.imageType = imageType;
        this.title = title;
        this.subtitle = subtitle;
        this.displayTime = displayTime;
    }

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getImageUrl() { return imageUrl; }
    public int getImageType() { return imageType; }
    public int getDisplayTime() { return displayTime; }
}
