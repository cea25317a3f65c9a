/*
 * Search-box hint kinds with codes 1–5. They are indexed by code in a SparseArray filled at class
 * load, and toString yields the code.
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

/**
 * <br/>描述：搜索框提示词类型
 * 搜索建议类型(1-热词，2-联想触发的建议词，3-搜索历史触发的建议词，4-输入关键词后)
 */
public enum SearchHintType {

    热词(1),
    联想(2),
    历史(3),
    关键字(4),
    /**
     * Code 5 goes beyond the four kinds listed in the class description.
     */
    搜索无结果推荐(5),

    ;

    private static final SparseArray<SearchHintType> LOOKUP = new SparseArray<>();

    static {
        for (SearchHintType s : SearchHintType.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;
    private SearchHintType(int value) {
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
