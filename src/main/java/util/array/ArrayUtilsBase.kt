package util.array

/** Base of ArrayUtils; it adds nothing that ArrayUtils calls. */
open class ArrayUtilsBase
