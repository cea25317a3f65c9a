/*
 * Value that pairs a welfare id with an image resource. Equality compares both fields, and
 * toString prints the Item(...) form.
 */
package com.hk.zalratec.widget

data class WelfareItem(val id: Int, val resId: Int) {
    // 自定义 equals()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelfareItem) return false
        return id == other.id && resId == other.resId
    }

    // 自定义 hashCode()（必须与 equals() 一致）
    override fun hashCode(): Int {
        // For example, id 1 and resId 2 give 31 + 2 = 33. Equal items always get the same hash.
        return 31 * id + resId
    }

    // 自定义 toString()（可选）
    override fun toString(): String {
        return "Item(id=$id, resId=$resId)"
    }
}
