/*
 * Binds one CommentInfo into a comment row of a multi-type list. It adjusts the row for deep theme
 * and picks the star background by theme. It then feeds the rating bar a doubled level and fills
 * in content, nickname and a reformatted creation time. It keeps no state of its own: each bind
 * reads only the item and SettingManager.
 */
package com.hk.zalratec.widget.page

import androidx.appcompat.content.res.AppCompatResources
import app.common.DateUtils
import com.hk.draberex.bean.CommentInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderNovelCommentStyle2Binding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class CommentInfoBinder :
    BindingItemAdapter<CommentInfo, BinderNovelCommentStyle2Binding>() {
    override fun getViewLayoutId(): Int = R.layout.binder_novel_comment_style2

    override fun coverBinding(
        bindingComment: BinderNovelCommentStyle2Binding,
        item: CommentInfo,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        if (SettingManager.getInstance().isDeepTheme) {
            bindingComment.nicknameTextView.setEnableCanClick(false)
            bindingComment.timeTextView.setEnableCanClick(false)
            bindingComment.contentTextView.setEnableCanClick(false)
            bindingComment.itemShapeView.setEnableCanClick(false)
        }
        bindingComment.ratingBar.run {
            setBgStar(
                AppCompatResources.getDrawable(
                    mContextOnItemBinder,
                    if (SettingManager.getInstance().isDeepTheme) R.mipmap.stat_comment_bg_dark else R.mipmap.stat_comment_bg
                )
            )
            // The level is doubled before it is passed next to the fixed 10, so a level of 3 is
            // passed as 6.
            setRating(
                10,
                item.comments_level * 2, 0
            )
        }
        //评论内容
        bindingComment.contentTextView.text = item.comments_content
        //用户昵称
        bindingComment.nicknameTextView.text = item.nickname
        //创建时间
        try {
            // The server time is parsed with the dash-and-colon pattern and rewritten as year,
            // month and day only; if parsing or formatting throws, the row shows the raw
            // create_time string instead.
            bindingComment.timeTextView.text = DateUtils.formatDateWithPattern(
                DateUtils.parseDate(item.create_time, "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日"
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            bindingComment.timeTextView.text = item.create_time
        }
    }


}
