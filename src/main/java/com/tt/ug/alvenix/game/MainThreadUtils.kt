/*
 * Small helpers: a try/catch that hands any Exception to a second closure, a branch on whether all
 * arguments are present, and posting to a shared main-looper Handler.
 */
@file:JvmName("MainThreadUtils")

package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

inline fun runCatching(closure1: () -> Unit, closure2: (e: Exception) -> Unit) {
    try {
        closure1.invoke()
    } catch (e: Exception) {
        closure2.invoke(e)
    }
}

inline fun runIfArgsPresent(args: Array<Any?>, noinline runIfAvailable: (() -> Unit)?,
                            noinline runIfNone: (() -> Unit)?) {
    val argsPresent = allArgsPresent(*args)
    if (argsPresent) {
        runIfAvailable?.invoke()
    } else if (!argsPresent) {
        runIfNone?.invoke()
    }
}

/**
 * Null fails, as does an empty String; other types are only null-checked, so ("a", 0) is true, and
 * so is an empty argument list.
 */
fun allArgsPresent(vararg args: Any?): Boolean {
    for (obj in args) {
        if (obj == null) {
            return false
        }
        if (obj is String) {
            val str: String = (obj as String?)!!
            if (str.isEmpty()) {
                return false
            }
        }
    }
    return true
}

fun postToMain(closure1: () -> Unit) {
    mainHandler.post { closure1.invoke() }
}
