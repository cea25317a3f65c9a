/*
 * Serializable, mutable rank label with a name, category strings and an id defaulting to zero.
 */
package com.hk.zalratec.service.resp

import java.io.Serializable

class RankLabel(var name: String? = null) : Serializable {
    var cateList: List<String>? = null
    var id: Int = 0
}
