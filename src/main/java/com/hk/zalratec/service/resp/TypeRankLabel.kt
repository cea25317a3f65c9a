/*
 * Serializable group name holding rank labels in the order they were added.
 */
package com.hk.zalratec.service.resp

import java.io.Serializable

class TypeRankLabel(var name: String? = null) : Serializable {
    var rankTypeSet = LinkedHashSet<RankLabel>()
}
