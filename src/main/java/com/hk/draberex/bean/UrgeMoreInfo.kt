/*
 * Urge state: how many urges so far and whether this user urged.
 */
package com.hk.draberex.bean

data class UrgeMoreInfo(
    val urgeCount: Int,
    val hasUrge: Boolean
)
