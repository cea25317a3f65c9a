package util.array

/**
 * Array utilities
 * Provides equality and string helpers for primitive arrays
 */
object ArrayUtils : ArrayUtilsBase() {
    
    /**
     * Compare short arrays for equality
     * @param lhs Left array
     * @param rhs Right array
     * @return true if arrays are equal
     */
    fun shortArraysEqual(lhs: ShortArray?, rhs: ShortArray?): Boolean {
        // contentEquals on nullable arrays gives true when both are null, false when only one is,
        // otherwise compares length and elements in order.
        return lhs.contentEquals(rhs)
    }
    
    /**
     * Compare int arrays for equality
     * @param lhs Left array
     * @param rhs Right array
     * @return true if arrays are equal
     */
    fun intArraysEqual(lhs: IntArray?, rhs: IntArray?): Boolean {
        return lhs.contentEquals(rhs)
    }
    
    /**
     * Compare byte arrays for equality
     * @param lhs Left array
     * @param rhs Right array
     * @return true if arrays are equal
     */
    fun byteArraysEqual(lhs: ByteArray?, rhs: ByteArray?): Boolean {
        return lhs.contentEquals(rhs)
    }
    
    /**
     * Compare long arrays for equality
     * @param lhs Left array
     * @param rhs Right array
     * @return true if arrays are equal
     */
    fun longArraysEqual(lhs: LongArray?, rhs: LongArray?): Boolean {
        return lhs.contentEquals(rhs)
    }
    
    /**
     * Convert byte array to string representation, elements shown as unsigned values
     * @param iar Byte array to convert
     * @return String representation of the array
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun byteArrayToString(iar: ByteArray?): String {
        if (iar == null) {
            // A null array yields the four-letter text "null" rather than throwing, so it reads
            // like Kotlin's own null rendering.
            return "null"
        }
        // Bytes print unsigned: [-1, 16] becomes "[255, 16]".
        return iar.asUByteArray().joinToString(", ", "[", "]")
    }
    
    /**
     * Convert int array to string representation, elements shown as unsigned values
     * @param iar Int array to convert
     * @return String representation of the array
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun intArrayToString(iar: IntArray?): String {
        if (iar == null) {
            return "null"
        }
        // Ints print unsigned: -1 becomes 4294967295.
        return iar.asUIntArray().joinToString(", ", "[", "]")
    }
    
    /**
     * Convert short array to string representation, elements shown as unsigned values
     * @param iar Short array to convert
     * @return String representation of the array
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun shortArrayToString(iar: ShortArray?): String {
        if (iar == null) {
            return "null"
        }
        // Shorts print unsigned: -1 becomes 65535.
        return iar.asUShortArray().joinToString(", ", "[", "]")
    }
    
    /**
     * Convert long array to string representation, elements shown as unsigned values
     * @param iar Long array to convert
     * @return String representation of the array
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun longArrayToString(iar: LongArray?): String {
        if (iar == null) {
            return "null"
        }
        // Longs print unsigned: -1 becomes 18446744073709551615.
        return iar.asULongArray().joinToString(", ", "[", "]")
    }

}
