/*
 * Pendant config that adds a task key to the context passed to PendantConfig.
 */
package com.bytedance.ug.sdk.luckycat.api.new_pendant

import android.content.Context

data class AppPendantConfig(
    override val context: Context,
    val taskKey: String,
) : PendantConfig(
    context,
)
