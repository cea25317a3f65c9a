/*
 * Callback for an ad preload that either succeeds, noting whether it hit the cache, or fails with
 * a code.
 */
package com.tt.ug.alvenix.game

interface AdPreloadCallback {
    /**
     * @param hitcache 已经缓存
     */
    fun onAdPreLoaded(hitcache: Boolean)

    fun onAdPreLoadFail(code: Int, msg: String?)
}
