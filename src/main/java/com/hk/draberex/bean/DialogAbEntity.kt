/*
 * Holds a dialog switch, open by default, with an optional color and image URL.
 */
package com.hk.draberex.bean

data class DialogAbEntity(
    val open: Boolean = true,
    val color: String? = null,
    val img_url: String? = null
)
