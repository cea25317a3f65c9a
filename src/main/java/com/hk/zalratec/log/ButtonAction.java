package com.hk.zalratec.log;

/**
 * The constants carry no codes, so reordering them changes ordinal().
 */
public enum ButtonAction {

    // 按钮点击事件类型

    NORMAL,
    CONFIRM,    // 确定
    CANCEL,     // 取消
    BACK,       // 返回
    READ,       // 开始/继续阅读

}
