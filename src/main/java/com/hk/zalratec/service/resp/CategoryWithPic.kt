/*
 * Category with a name, an optional icon and an id, where two entries that differ only in icon
 * count as the same.
 */
package com.hk.zalratec.service.resp

data class CategoryWithPic(val name: String, val icon: String? = null, val id: Int) {

    // icon is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as CategoryWithPic

        if (name != other.name) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + id
    }


}
