package com.bytedance.ug.sdk.luckycat.api.new_pendant

import android.content.Context

/**
 * What a pendant request carries: the context the pendant is built on.
 */
open class PendantConfig(
    open val context: Context,
)
