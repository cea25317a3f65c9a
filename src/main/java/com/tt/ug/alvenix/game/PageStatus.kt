package com.tt.ug.alvenix.game

/**
 * 页面状态
 */
enum class PageStatus {
    /**
     * 初始状态
     */
    STATUS_NONE,

    /**
     * 开始加载页面
     */
    STATUS_PAGE_LOADING,

    /**
     * 页面准备完毕
     */
    STATUS_PAGE_READY,

    /**
     * 页面发生错误
     */
    STATUS_PAGE_ERROR,

    /**
     * 此阶段需要将界面置为不可用
     */
    STATUS_GONE,
}
