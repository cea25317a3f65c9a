// Stand-in for Banner 1.4 (com.youth.banner, served by no registry): indicator styles and
// gravities that Banner.setBannerStyle / setIndicatorGravity take.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    public static final int TIME = 2000;
}
