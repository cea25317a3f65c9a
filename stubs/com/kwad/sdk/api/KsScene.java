// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int adNum, width, height;

    KsScene(Builder b) {
        posId = b.posId; adNum = b.adNum; width = b.width; height = b.height;
    }

    public long getPosId() { return posId; }
    public int getAdNum() { return adNum; }

    public static class Builder {
        final long posId;
        int adNum = 1, width, height;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int num) { adNum = num; return this; }
        public Builder width(int width) { this.width = width; return this; }
        public Builder height(int height) { this.height = height; return this; }
        public KsScene build() { return new KsScene(this); }
    }
}
