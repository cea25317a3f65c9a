/*
 * Holds a tag's name and an image resource id; 0 selects the text-only grid.
 */
package com.hk.zalratec.module.recommend.tag

data class Tag(
    val name: String,
    val res: Int = 0,
)
