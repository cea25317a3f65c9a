package com.hk.zalratec.widget.page;

/**
 * 阅读模式
 */
public enum PageMode {
    SIMULATION,   // 仿真
    COVER,        // 覆盖
    SLIDE,        // 切换
    NONE,         // 无
    /**
     * PageManager.applyPageStyle handles SCROLL apart from all other modes.
     */
    SCROLL        // 滚动
}
