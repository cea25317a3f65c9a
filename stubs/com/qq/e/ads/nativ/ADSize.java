// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private final int width, height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
