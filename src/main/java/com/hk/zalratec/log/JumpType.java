package com.hk.zalratec.log;

/**
 * The constants carry no codes, so reordering them changes ordinal().
 */
public enum JumpType {

    // 按钮跳转类型

    NORMAL,     // 普通点击
    SEARCH,     // 搜索跳转
    AUTOMATE,   // 自动消失
    NETWORK     // 联网失败点击

}
