package app.common

/**
 * 将 [first] 与 [second] 配对的结果包装。
 */
data class ZipPair<T, R>(
    val first: T,
    val second: R
) {
    /**
     * Prints "Zip", not the class name.
     */
    override fun toString(): String = "Zip(first=$first, second=$second)"
}
