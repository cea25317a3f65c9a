// Stand-in for the growth (reward) SDK (not served): the kind of content-SDK button the user clicked.
package com.bytedance.pangrowth.reward;

public enum DpSDKClickType { DEFAULT, DRAW_VIDEO, NEWS, GRID_VIDEO }
