package bridge

/** The string under key, or "" when absent. */
fun BridgeParams.optString(key: String): String = if (hasKey(key)) getString(key) ?: "" else ""

/** The object under key, or null when absent or not an object. */
fun BridgeParams.optMap(key: String): BridgeParams? = getMap(key)
