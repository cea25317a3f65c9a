package com.hk.zalratec.callback;

/**
 * Receives the new index value each time the index changes.
 */
public interface IndexListener {

    /**
     * 数据下标发生变化
     *
     * @param index 变化的下标值
     */
    void onIndexChange(int index);

}
