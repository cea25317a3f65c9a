/*
 * Completion-status filter: all, serializing and finished, with integer codes 0, 1 and 2.
 */
package com.hk.zalratec.module.library.tag

enum class CompleteType(val code: Int) {
    全部(0),
    连载(1),
    完结(2),
}
