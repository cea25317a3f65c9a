package com.hk.zalratec.widget.page;

/**
 * Page turn styles. WidgetManager handles backgrounds differently for SCROLL.
 */
public enum PageTurnMode {
    /**
     * 仿真翻页
     */
    SIMULATION,

    /**
     * 覆盖翻页
     */
    COVER,

    /**
     * 滑动翻页
     */
    SLIDE,

    /**
     * 无效果
     */
    NONE,

    /**
     * 上下滑动
     */
    SCROLL
}
