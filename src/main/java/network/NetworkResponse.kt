package network

/** An answer of the growth server's network layer: whether it succeeded and its header fields. */
class NetworkResponse<T>(val isSuccess: Boolean, val headers: Map<String, String>?)
