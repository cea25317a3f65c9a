package ad.init

object ClassUtils {
    /**
     * if class not found then return null
     */
    @JvmStatic
    fun loadClassOrNull(className: String): Class<*>? {
        // Only ClassNotFoundException gives null; linkage or initializer errors still propagate.
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
