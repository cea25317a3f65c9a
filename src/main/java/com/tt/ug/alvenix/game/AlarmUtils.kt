package com.tt.ug.alvenix.game

import java.util.Calendar

object AlarmUtils {
    /**
     * Milliseconds from now to the next day's start plus hour hours (the wallet's daily refresh).
     */
    fun getSecondsNextEarlyMorning(hour: Int): Long {
        val now = Calendar.getInstance()
        val next = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return next.timeInMillis - now.timeInMillis
    }
}
