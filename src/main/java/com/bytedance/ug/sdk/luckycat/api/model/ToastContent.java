package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A reward toast: title, amount, subtitle, image and its kind (1 and 2 pick the host's two toast images).
 */
public class ToastContent {
    private final String title;
    private final int amount;
    private final String subtitle;
    private final String imageUrl;
    private final int imageType;

    public ToastContent(String title, int amount, String subtitle, String imageUrl, int imageType) {
        this.title = title;
        this.amount = amount;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.imageType = imageType;
    }

    public String getTitle() { return title; }
    public int getAmount() { return amount; }
    public String getSubtitle() { return subtitle; }
    public String getImageUrl() { return imageUrl; }
    public int getImageType() { return imageType; }
}
