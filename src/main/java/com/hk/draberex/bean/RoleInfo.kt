/*
 * Old/new role pair from a response.
 */
package com.hk.draberex.bean

import android.text.TextUtils

data class RoleInfo(
    val new_role: String?,
    val old_role: String?
) {
    /**
     * TextUtils.isEmpty counts null as empty, so both must be non-empty.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(new_role) && !TextUtils.isEmpty(old_role)
    }
}
