/*
 * Feedback categories with codes 1–6. A SparseArray indexes each constant by its code, and
 * toString prints the code rather than the constant name.
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

public enum FeedbackType {

    /**
     * 书籍纠错
     */
    书籍纠错(1),
    /**
     * 产品问题
     */
    产品问题(2),
    /**
     * 缺少书籍
     */
    缺少书籍(3),

    /**
     * 程序异常
     */
    程序异常(4),

    /**
     * 默认搜索
     */
    默认搜索(5),

    /**
     * 全网搜
     */
    全网搜索(6),

    ;

    /**
     * Filled by the static block below at class load. That block runs after every enum constant
     * has been constructed, so values() is complete when it iterates.
     */
    private static final SparseArray<FeedbackType> LOOKUP = new SparseArray<>();

    static {
        for (FeedbackType s : FeedbackType.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;

    FeedbackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
