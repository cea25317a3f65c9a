package app.alvenix

/** Takes the growth SDK's log lines (EventConfig.onALogEvent). */
interface ErrorLogListener {
    fun onLogEvent(level: Int, tag: String?, msg: String?, tr: Throwable?)
}
