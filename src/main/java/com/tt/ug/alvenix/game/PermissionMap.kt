/*
 * Maps the permission names used by bridge callers to the Android manifest permissions behind
 * them, and defines the permitted and denied strings used for reporting. Each value is an array,
 * so one key can stand for several permissions. Both calendar and read_calendar map to
 * READ_CALENDAR.
 */
@file:JvmName("PermissionMap")

package com.tt.ug.alvenix.game

import android.Manifest

val permitted = "permitted"
val denied = "denied"
val permissionMap: Map<String, Array<String>> = hashMapOf("activity_recognition" to
        arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
        "camera" to arrayOf(Manifest.permission.CAMERA),
        "microphone" to arrayOf(Manifest.permission.RECORD_AUDIO),
        "photoAlbum" to arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "vibrate" to arrayOf(Manifest.permission.VIBRATE),
        "notification" to arrayOf(Manifest.permission.ACCESS_NOTIFICATION_POLICY),
        "location" to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        "calendar" to arrayOf(Manifest.permission.READ_CALENDAR),
        "read_calendar" to arrayOf(Manifest.permission.READ_CALENDAR),
        "write_calendar" to arrayOf(Manifest.permission.WRITE_CALENDAR)

)
