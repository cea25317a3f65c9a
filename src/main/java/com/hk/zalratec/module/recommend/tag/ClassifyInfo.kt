/*
 * Pairs a section name with its ordered list of Tag entries.
 */
package com.hk.zalratec.module.recommend.tag

data class ClassifyInfo(val classifyName: String,
                        val info: List<Tag>
)
