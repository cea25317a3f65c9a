/*
 * Immutable pair of a label's numeric id and its name.
 */
package com.hk.draberex.bean

data class HotLabel(
    val label_id: Int,
    val label_name: String
)
