package com.hk.zalratec.widget.page

/**
 * 覆盖到页面的类型
 */
enum class PageOverlayType {
    /**
     * 无
     */
    NONE,

    /**
     * 充值界面
     */
    RECHARGE,

    /**
     * 催更
     */
    CALL_UPDATE,

    /**
     * 评论“评论本书”
     */
    CHAPTER_END_COMMENT,

    /**
     * 看视频领金币
     * 章末看视频领金币icon
     */
    VIDEO_FOR_GOLD,

    /**
     * 领红包
     */
    RED_PACKAGE,
}
