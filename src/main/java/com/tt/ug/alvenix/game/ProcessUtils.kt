/*
 * Tells whether the running process is the app's main one: it finds this pid among the running app
 * processes and compares that entry's name with the application's process name.
 */
package com.tt.ug.alvenix.game

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {
    object MainProcessChecker {
        /**
         * True when this process carries the application's own process name.
         */
        @JvmStatic
        fun isMainProcess(context: Context?): Boolean {
            if (context == null) return false
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val myPid = Process.myPid()
            // A null process list counts as empty, so the answer is then false.
            for (info in am.runningAppProcesses ?: emptyList()) {
                if (info.pid == myPid) {
                    return info.processName == context.applicationInfo.processName
                }
            }
            return false
        }
    }
}
