package com.tt.ug.alvenix.game

/**
 * Which page types PageCacheManager keeps a loaded page of, how many of each, and who makes them.
 */
class PageCacheConfig(
    val needCachePageTypes: List<Int>,
    val cacheSize: Int,
    val provider: PageCacheProvider
)
