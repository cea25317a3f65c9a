/*
 * Mutable holder for one comment's fields; numbers start at zero and strings start at null.
 */
package com.hk.draberex.bean

class CommentInfo {
    var id: Int = 0
    var status: Int = 0
    var nickname: String? = null
    var comments_content: String? = null
    var comments_level: Int = 0
    var create_time: String? = null
    var update_time: String? = null

}
