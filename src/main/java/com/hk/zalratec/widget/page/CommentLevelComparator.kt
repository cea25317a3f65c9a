/*
 * Orders comments by comments_level, highest first.
 */
package com.hk.zalratec.widget.page

import com.hk.draberex.bean.CommentInfo

class CommentLevelComparator : Comparator<CommentInfo> {
    //按照评分降序
    override fun compare(o1: CommentInfo?, o2: CommentInfo?): Int {
        // The arguments are swapped to get descending order, and compareValues ranks null lowest,
        // so a null item or level sorts last.
        return compareValues(o2?.comments_level, o1?.comments_level)
    }

}
