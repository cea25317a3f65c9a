package com.hk.zalratec.log;

/**
 * The constants carry no codes, so reordering them changes ordinal().
 */
public enum ClickSource {

    // banner点击来源

    NORMAL,
    BANNER,         // 横幅广告
    NAVIGATION,     // 金刚区
    NOVEL           // 小说卡片

}
