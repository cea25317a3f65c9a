/*
 * Mutable, serializable record of one notice with title, description, content, cover and category;
 * strings default to null and numbers to zero.
 */
package com.hk.draberex.bean

class NoticeMessageRes : java.io.Serializable {
    var content: String? = null
    var cover: String? = null
    var create_time: String? = null
    var description: String? = null
    var id = 0
    var sort = 0
    var status = 0
    var title: String? = null
    var update_time: String? = null
    var category: String? = null
}
