/*
 * Holds a module switch, open by default, with an optional module name.
 */
package com.hk.draberex.bean

data class ModuleAbEntity(
    val open: Boolean = true,
    val module: String? = null

)
