/*
 * Declares the view callbacks for a novel detail screen: showing user and novel info, reply
 * red-point changes, load completion or error, and showing the comment list for a TabType2.
 */
package novel.view

import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.dalreto.base.ui.base.MvvmView
import app.codes.TabType2

interface NovelDetailView : MvvmView {

    /**
     * 显示用户信息
     */
    fun showUserInfo(it: UserEntity, type: String)
    fun showNovelInfo(it: NovelInfo)
    fun onReplyRedPointChanged(event: ReplyRedPointChangeEvent?)
    fun onLoadFinished()
    fun onLoadError()

    fun showCommentList(tabType: TabType2)

}
