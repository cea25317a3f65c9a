package com.tt.ug.alvenix.game

/**
 * The answer of a RequestManager request, on the main thread: the parsed data, or the server's
 * code and message (onFail, which hands on to onError unless a caller takes it itself).
 */
interface ResponseCallback<T> {
    fun onSuccess(result: T)

    fun onFail(code: Int, msg: String) {
        onError(code, msg)
    }

    fun onError(code: Int, message: String) {
    }
}
