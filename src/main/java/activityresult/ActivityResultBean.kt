/*
 * Bundles an activity result's request code, result code and optional Intent.
 */
package activityresult

import android.content.Intent

data class ActivityResultBean(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
