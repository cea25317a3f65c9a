/*
 * Every public entry funnels into record, which writes one debug log line holding the event, its
 * values joined by ", ", and the current user id. The many entry names serve different callers.
 * Some put a fixed marker ("click", "expose", "view") before the data, and the View-taking ones
 * never read the view. For example, reportClick("buy", 3) logs "event=buy values=click, 3
 * user=null" until a user is bound.
 */
package analytics

import android.util.Log
import android.view.View

/**
 * Event tracking for the screens and dialogs. Every call records one event (its name and the
 * values given) as a log line; no analytics service is reached from here.
 * reporter and holder are the same tracker, named as their callers name it.
 */
object Analytics {

    private const val TAG = "Analytics"
    /**
     * Read on every record and written by both bindUser and setUserId alike. Until one of them
     * runs, lines show user=null.
     */
    private var userId: String? = null

    @JvmField
    val reporter: Analytics = this

    @JvmField
    val holder: Analytics = this

    /**
     * Values print in the order given; a null value prints as "null".
     */
    private fun record(event: String, vararg values: Any?) {
        Log.d(TAG, "event=" + event + " values=" + values.joinToString() + " user=" + userId)
    }

    @JvmStatic @JvmOverloads fun onEvent(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun onEventMap(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun logEvent(event: String, data: Any? = null, extra: Any? = null) = record(event, data, extra)
    @JvmStatic @JvmOverloads fun logEventWithParams(event: String, data: Any? = null) = record(event, data)
    @JvmStatic fun logEventWithValue(event: String, category: String?, label: String?, value: String?) =
        record(event, category, label, value)
    @JvmStatic fun onCategoryEvent(category: String, action: String?, label: String?) = record(category, action, label)
    @JvmStatic @JvmOverloads fun onError(event: String, message: String? = null) = record(event, message)
    @JvmStatic @JvmOverloads fun trackEvent(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun track(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun report(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun reportEvent(event: String, data: Any? = null) = record(event, data)
    @JvmStatic @JvmOverloads fun reportEventMap(event: String, data: Any? = null) = record(event, data)
    /**
     * The marker goes first, so the data becomes the second value.
     */
    @JvmStatic @JvmOverloads fun reportClick(event: String, data: Any? = null) = record(event, "click", data)
    @JvmStatic @JvmOverloads fun trackExpose(event: String, data: Any? = null) = record(event, "expose", data)

    @JvmStatic @JvmOverloads fun trackDialog(dialog: String, action: Any?, extra: Any? = null) = record(dialog, action, extra)
    @JvmStatic fun trackDialogAction(dialog: String, action: Any?) = record(dialog, action)
    @JvmStatic fun reportDialog(dialog: String, action: Any?) = record(dialog, action)
    @JvmStatic fun reportDialogEvent(dialog: String, action: Any?) = record(dialog, action)
    @JvmStatic fun onDialogAction(dialog: String, action: Any?) = record(dialog, action)

    /**
     * The view is ignored; only the event, the marker and the data reach the log.
     */
    @JvmStatic @JvmOverloads fun trackClick(view: View?, event: String, data: Any? = null) = record(event, "click", data)
    @JvmStatic @JvmOverloads fun trackViewEvent(view: View?, event: String, data: Any? = null) = record(event, "view", data)
    /**
     * These two log under fixed event names, "exposure" and "click", whatever the view.
     */
    @JvmStatic @JvmOverloads fun trackExposure(view: View?, data: Any? = null) = record("exposure", data)
    @JvmStatic @JvmOverloads fun track(view: View?, data: Any? = null) = record("click", data)

    @JvmStatic fun bindUser(id: String?) {
        userId = id
    }

    @JvmStatic fun setUserId(id: String?) {
        userId = id
    }

    /** Events are written as they come, so there is nothing to flush. */
    @JvmStatic fun flush() {
    }

    /** The same tracker under the name some callers use. */
    object EventReporterHolder {
        /**
         * Reaches the same record, so its lines cannot be told apart from Analytics.onEvent.
         */
        @JvmStatic @JvmOverloads fun onEvent(event: String, data: Any? = null) = record(event, data)
    }
}
