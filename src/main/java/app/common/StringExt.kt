package app.common

/** This count as text, in units of ten thousand past 9999; see StringUtils.formatWanCountWithPattern. */
fun String.formatWanCountWithPattern(format: String): String = StringUtils.formatWanCountWithPattern(this, format)
