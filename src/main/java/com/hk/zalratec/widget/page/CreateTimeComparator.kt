/*
 * Orders comments newest first by parsing create_time into epoch milliseconds.
 */
package com.hk.zalratec.widget.page

import app.common.DateUtils
import com.hk.draberex.bean.CommentInfo

//按照时间降序
class CreateTimeComparator : Comparator<CommentInfo> {
    override fun compare(o1: CommentInfo?, o2: CommentInfo?): Int {
        // o2 is passed first, so the larger timestamp, that is the later comment, sorts ahead.
        return compareValues(
            DateUtils.parseDate(o2?.create_time, "yyyy-MM-dd HH:mm:ss").time,
            DateUtils.parseDate(o1?.create_time, "yyyy-MM-dd HH:mm:ss").time
        )
    }
}
