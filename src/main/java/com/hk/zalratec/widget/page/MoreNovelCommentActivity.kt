/*
 * Shows every comment of one novel, under a header row with the user's own rating and a sort
 * toggle. The novel arrives as a parcelable extra; then the list is set up, and only then are
 * comments fetched, so the adapter exists before any response is bound. A successful response is
 * cached in commentRes, and buildList turns it into rows: an empty String that the String binder
 * draws as the header, followed by the CommentInfo rows. The header reads commentRes and
 * sortByLevel on each bind, and its toggle flips sortByLevel and rebuilds from the cache without a
 * new request.
 */
package com.hk.zalratec.widget.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import analytics.ActivityPageMap
import ad.util.getColorLegacy
import ad.util.orEmpty
import ad.util.setClickDebounced
import api.ReaderApi
import observer.BaseObserver
import app.network.ApiClient
import com.hk.draberex.bean.CommentInfo
import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.bean.MoreCommentRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityMoreNovelCommentBinding
import com.hk.zalratec.databinding.BinderNovelCommentEvaluateBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class MoreNovelCommentActivity : BaseMvvmNoVmActivity<ActivityMoreNovelCommentBinding>(),
    ScreenAutoTracker {

    /**
     * Set from the intent extra; used for the title, the header's rating view and the request's
     * novel_id.
     */
    private lateinit var novel: NovelInfo

    var adapter: MultiTypeAdapter2? = null
        private set

    /**
     * Null until the first successful response; while null, buildList does nothing and the header
     * treats the user as not having commented.
     */
    private var commentRes: MoreCommentRes? = null

    //默认 按照评分排序,false 则按照时间：
    private var sortByLevel = true

    override fun getLayoutId(): Int = R.layout.activity_more_novel_comment

    companion object {
        /**
         * The extra key must match the one read in initForSave.
         */
        fun start(mContext: Context, novel: NovelInfo) {
            val intent = Intent(mContext, MoreNovelCommentActivity::class.java)
            intent.putExtra("extra_coll_book", novel)
            mContext.startActivity(intent)
        }
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        val novel =
            intent.getParcelableExtra<NovelInfo?>("extra_coll_book")
        novel?.run {
            this@MoreNovelCommentActivity.novel = this
        }
        novel ?: kotlin.run {
            finish()
        }
        binding.ivBack.setClickDebounced { finish() }
        if (SettingManager.getInstance().isDeepTheme) {
            binding.ivBack.setImageResource(R.drawable.icon_back_white)
            binding.rootLayout.setEnableCanClick(false)
            binding.titleView.setEnableCanClick(false)
        }
        binding.titleView.setText(this.novel.name)
        initRcy()
        loadComments()
    }

    /**
     * sortedWith returns a new list, so the cached response keeps its server order and each toggle
     * re-sorts from that order. A null list gives just the header row.
     */
    private fun buildList() {
        commentRes?.run {
            val items: MutableList<Any> = mutableListOf("")
            val localArrays =
                this.list.orEmpty().let {
                    if (sortByLevel) {
                        it.sortedWith(CommentLevelComparator())
                    } else {
                        it.sortedWith(CreateTimeComparator())
                    }
                }
            items.addAll(localArrays)
            adapter?.setItems(items, true, true)
        }
    }

    private fun initRcy() {
        // Rows are matched by class: each String becomes the header and each CommentInfo goes to
        // CommentInfoBinder.
        adapter = MultiTypeAdapter2.create((binding.recyclerView))
            .setNestedScroll(false)
            .build()
            .register(String::class.java,
                object : BindingItemAdapter<String, BinderNovelCommentEvaluateBinding>() {
                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_novel_comment_evaluate
                    }

                    override fun coverBinding(
                        bindingComment: BinderNovelCommentEvaluateBinding,
                        item: String, position: Int, payloads: MutableList<Any>?,
                    ) {
                        if (SettingManager.getInstance().isDeepTheme) {
                            bindingComment.headerLayout.setEnableCanClick(false)
                            bindingComment.headerTitleView.setEnableCanClick(false)
                            bindingComment.rlSort.setEnableCanClick(false)
                            bindingComment.evaluateView.onVisibilityChanged(true)
                            bindingComment.sortHotView.setEnableBackground(Color.parseColor("#444444"))
                            bindingComment.sortNewView.setEnableBackground(Color.parseColor("#444444"))
                            bindingComment.sortHotView.setTextColor(bActivity.getColorLegacy(R.color.color_DDDDDD))
                            bindingComment.sortNewView.setTextColor(bActivity.getColorLegacy(R.color.color_DDDDDD))
                        }

                        // The status has three outcomes: no own comment gives UN_COMMENTED, a
                        // rating with empty text gives COMPLETE_SCORE, and a rating with text
                        // gives FINISH.
                        val commentStatus: CommentedStatus = if (commentRes?.me != null) {
                            commentRes?.me?.run {
                                if (TextUtils.isEmpty(this.comments_content))
                                    CommentedStatus.COMPLETE_SCORE
                                else
                                    CommentedStatus.FINISH
                            } ?: CommentedStatus.UN_COMMENTED
                        } else {
                            CommentedStatus.UN_COMMENTED
                        }


                        bindingComment.evaluateView.run {
                            setRatingInfo(commentStatus, novel, 0)
                            //设置评分
                            commentRes?.me?.comments_level?.let {
                                if (it > 0) {
                                    showScore(
                                        (commentRes?.me?.comments_level?.toDouble() ?: 5.0) * 2,
                                        commentStatus, false
                                    )
                                }
                            }
                        }

                        // Exactly one of the two sort views gets true, matching the current mode.
                        bindingComment.sortHotView.setEnableCanClick(sortByLevel)
                        bindingComment.sortNewView.setEnableCanClick(!sortByLevel)
                        // Flipping and rebuilding use only the cached response; before the first
                        // response arrives, the flag still flips but no rows are rebuilt.
                        bindingComment.rlSort.setClickDebounced {
                            sortByLevel = !sortByLevel
                            buildList()
                        }
                    }
                })
            .register(CommentInfo::class.java, CommentInfoBinder())

        // Only the header is shown until comments load.
        adapter?.setItems(listOf(""), true, true)
    }

    /**
     * The request carries novel_id, and the result is handled on the main thread. Only a response
     * flagged successful with non-null data replaces the cache, so a failed reply leaves the
     * current rows in place.
     */
    private fun loadComments() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryMoreComments(FromReq.create().addParam("novel_id", novel.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<MoreCommentRes>>(this) {
                override fun onNext(t: BaseResp<MoreCommentRes>) {
                    if (t.isFlag && t.data != null) {
                        this@MoreNovelCommentActivity.commentRes = t.data
                        buildList()
                    }
                }
            })
    }

    /**
     * Looks up the page name by class name in ActivityPageMap and falls back to the class name
     * itself.
     */
    override fun getScreenUrl(): String {
        return ActivityPageMap.pageNames[this::class.java.name] ?: this::class.java.name
    }

    /**
     * No extra tracking properties are sent for this screen.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
