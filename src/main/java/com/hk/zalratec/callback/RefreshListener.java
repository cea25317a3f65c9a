/*
 * Single callback that asks the implementer to refresh its content.
 */
package com.hk.zalratec.callback;

/**
 * 刷新监听
 *
 */
public interface RefreshListener {

    void onRefresh();

}
