/*
 * Search entry sources coded 1–7, matching the comment below. The static block indexes each
 * constant by code in a SparseArray, and toString returns the code, so logging a constant sends
 * e.g. "4".
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

public enum SearchSource {

    //搜索来源(1-精选频道,2-书库频道，3-热词，4-关键字, 5-详情页长尾词, 6-作者，7-发现)

    精选(1),
    书库(2),
    热词搜索(3),
    关键字搜索(4),
    详情页长尾(5),
    作者(6),
    发现(7),

    ;

    private static final SparseArray<SearchSource> LOOKUP = new SparseArray<>();

    static {
        for (SearchSource s : SearchSource.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;

    SearchSource(int value) {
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
