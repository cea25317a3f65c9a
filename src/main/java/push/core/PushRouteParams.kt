/*
 * Holds the five route fields of a push message, set either directly or from an Intent.
 */
package push.core

import android.content.Intent

class PushRouteParams {
    val taskId: String?
    val recordId: String?
    val novelId: String?
    val route: String?
    val novelType: String?

    constructor(
        taskId: String?,
        recordId: String?,
        novelId: String?,
        route: String?,
        novelType: String?
    ) {
        this.taskId = taskId
        this.recordId = recordId
        this.novelId = novelId
        this.route = route
        this.novelType = novelType
    }

    constructor(intent: Intent) {
        taskId = readParam(intent, "taskId")
        recordId = readParam(intent, "recordId")
        // The novel fields use snake_case keys, while taskId and recordId use camelCase.
        novelId = readParam(intent, "novel_id")
        route = readParam(intent, "route")
        novelType = readParam(intent, "novel_type")
    }

    companion object {
        /**
         * A string extra is used first. Only when it is null does the method fall back to the
         * query parameter with the same name on the intent's data URI. Example: with no extras and
         * data ending in ?route=home, route becomes "home". The result is null when there is no
         * data URI, and also when getQueryParameter throws, as it does for a non-hierarchical URI.
         */
        private fun readParam(intent: Intent, key: String): String? {
            return if (intent.getStringExtra(key) != null) {
                intent.getStringExtra(key)
            } else {
                try {
                    intent.data?.getQueryParameter(key)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
