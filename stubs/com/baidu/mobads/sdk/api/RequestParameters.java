// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private final int width, height;

    RequestParameters(Builder b) {
        width = b.width;
        height = b.height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public static class Builder {
        int width, height;

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
