/*
 * Fills a book-evaluation layout with the reader's own comment level once the comment query
 * replies.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.bean.MoreCommentRes
import com.hk.draberex.net.resp.BaseResp
import observer.BaseObserver

class MoreCommentObserver(private val layout: BookEvaluateLayout, private val mIsCommented: CommentedStatus) : BaseObserver<BaseResp<MoreCommentRes>>() {
    /**
     * Needs a flagged reply with data and a positive own level. Level 4, for example, shows 8.0.
     */
    override fun onNext(result: BaseResp<MoreCommentRes>) {
        if (result.isFlag && result.data != null) {
            val level = result.data?.me?.comments_level ?: 0
            if (level > 0) {
                layout.showScore((result.data?.me?.comments_level ?: 5) * 2.0, mIsCommented, false)
            }
        }
    }
}
