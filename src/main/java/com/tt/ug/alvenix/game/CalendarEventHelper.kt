package com.tt.ug.alvenix.game

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * The sign-in reminder in the user's calendar: one event, on the first calendar the device has,
 * remembered by its id so that it can be deleted again.
 */
object CalendarEventHelper {

    private const val PREFS = "alvenix_calendar_event"
    private const val KEY_EVENT_ID = "event_id"

    /** False when the device has no calendar or the insert fails. */
    fun insertEvent(context: Context, title: String?, description: String?, start: Long, end: Long, rrule: String?): Boolean {
        return try {
            val calendarId = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                if (rrule.isNullOrEmpty()) {
                    put(CalendarContract.Events.DTEND, end)
                } else {
                    put(CalendarContract.Events.RRULE, rrule)
                    put(CalendarContract.Events.DURATION, "P" + ((end - start) / 1000).coerceAtLeast(0) + "S")
                }
            }
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return false
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_EVENT_ID, ContentUris.parseId(uri)).apply()
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Deletes the event insertEvent made; false when there is none or the delete fails. */
    fun deleteEvent(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val id = prefs.getLong(KEY_EVENT_ID, -1L)
        if (id < 0) {
            return false
        }
        return try {
            val rows = context.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null
            )
            prefs.edit().remove(KEY_EVENT_ID).apply()
            rows > 0
        } catch (e: Exception) {
            false
        }
    }
}
