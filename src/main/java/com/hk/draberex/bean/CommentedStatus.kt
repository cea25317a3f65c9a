/*
 * Enum of comment states, each keyed by an integer code.
 */
package com.hk.draberex.bean

enum class CommentedStatus(val code: Int) {
    UN_COMMENTED(0),//未评论
    COMPLETE_SCORE(1),//已评分
    FINISH(2);//已完成

    fun codeToStatus(code: Int): CommentedStatus {
        for (it in values()) {
            if (code == it.code) {
                return it
            }
        }
        // Unknown codes fall back to the constant the method is called on, e.g.
        // FINISH.codeToStatus(7) returns FINISH.
        return this
    }

}
