package com.hk.zalratec.log;

/**
 * The constants carry no codes, so reordering them changes ordinal().
 */
public enum ContentType {

    // 按钮内容类型

    NORMAL,     // 通用类型
    NOVEL,      // 小说
    CATEGORY,   // 分类
    SUBJECT     // 专题

}
