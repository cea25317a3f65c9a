/*
 * Mutable record of one piece of advice and its reply, with submit, handle, reply and update times
 * kept as strings. It implements java.io.Serializable, so it can be written as a byte stream.
 */
package com.hk.draberex.bean

class AnswerMessageRes : java.io.Serializable {
    var advice_content: String? = null
    var advice_id = 0
    var create_time: String? = null
    var device_id: String? = null
    var handle_time_str: String? = null
    var id = 0
    /**
     * Any nonzero value counts as read for isRead, not only 1, and the default 0 means unread.
     */
    var read = 0

    /**
     * 判断是否是阅读状态
     */
    val isRead: Boolean
        get() = read != 0
    var reply_content: String? = null
    var reply_time: String? = null
    var reply_user_id = 0
    var reply_user_name: String? = null
    var update_time: String? = null
    var user_id = 0
}
