/*
 * Immutable value pairing a cache key with a stored file path and cache time.
 */
package com.tt.ug.alvenix.game

data class HtmlCacheRecord (
    val key: String,
    val filePath: String,
    val cacheTime: Long
)
