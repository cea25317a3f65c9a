/*
 * Immutable record of one progress step: current index, offset percentage and overall progress.
 */
package com.tt.ug.alvenix.game

data class NextProgress(
    /**
     * 当前的值。
     */
    val currentIndex: Int,

    /**
     * 当前的百分比。
     */
    val offsetPercentage: Double,

    /**
     * 现在的总进度。
     */
    val progress: Double
)
