/*
 * Builds the book title page shown inside the reader, with cover, name, profile line, expandable
 * description, tags, a stats row, and up to two comments. updateNovelInfo stores the book and
 * binds it into the views, but only on the first call while no book is held. When the book has
 * neither a valid score nor a valid popularity, it also fetches fuller details and binds again.
 * bindNovelInfo ends by calling refreshStyle, which takes its colors and icons from
 * SettingManager's current page style. bindNovelInfo then requests comments, or shows a notice row
 * instead when the stored compliant-ad flag is set.
 */
package app.chapterend

import android.graphics.Color
import android.os.Bundle
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.setDrawableLeft
import ad.util.visible
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import api.ReaderApi
import app.ad2.ReaderPageAdLoader
import com.dalreto.base.BaseAppManager
import app.common.DateUtils
import app.common.PrefsHelper
import app.common.StringUtils
import app.dialog.BookDetailDialog
import app.feedback.ServerTime
import app.image.ScreenUtils
import app.network.ApiClient
import observer.BaseObserver
import app.widget.ExpandStatus
import com.hk.draberex.bean.CommentInfo
import com.hk.draberex.bean.MoreCommentRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderNovelCommentBinding
import com.hk.zalratec.databinding.LayoutReaderInnerPageTitlePageBinding
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.service.req.QueryNovelInfoReq
import com.hk.zalratec.service.resp.QueryNovelInfoResp
import com.hk.zalratec.widget.page.MoreNovelCommentActivity
import com.hk.zalratec.widget.page.PageTurnMode
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.shape.ShapeTextView
import io.reactivex.android.schedulers.AndroidSchedulers

class ReaderTitlePage : ChapterEndDelegate<LayoutReaderInnerPageTitlePageBinding>() {
    /**
     * The book currently bound; it is replaced only through updateNovelInfo or by the fetched
     * details.
     */
    var novelInfo: NovelInfo? = null
        private set
    var listener: DelegateCallback? = null
    /**
     * Created in initCommentList during init, so it stays null until init has run.
     */
    var commentAdapter: MultiTypeAdapter2? = null
        private set

    // Screens whose height/width ratio is below 1.8 count as narrow
    private val narrowScreenLazy =
        lazy {
            val screenWidth: Int = ScreenUtils.getScreenWidth()
            val screenHeight: Int =
                ScreenUtils.getScreenHeight(BaseAppManager.getInstance().getApplication())
            (screenHeight / screenWidth.toFloat()) < 1.8f
        }

    override fun getLayoutId() = R.layout.layout_reader_inner_page_title_page
    override fun init(bundle: Bundle?) {
        // Both buttons pass the clicked view to the same backClick callback, so the callback must
        // tell them apart by that view.
        binding.tvListen.setClickDebounced {
            listener?.backClick(it)
        }
        binding.tvExit.setClickDebounced {
            listener?.backClick(it)
        }
        binding.tvDesc.setExpandOrContractClickListener {
            // Expanding opens the full description in a dialog, with role names replaced when a
            // listener supplies them, rather than expanding in place.
            if (it == ExpandStatus.STATUS_EXPAND && novelInfo != null) {
                val desStr = listener?.replaceRoleName(novelInfo?.getDesc_info())
                    ?: novelInfo?.getDesc_info() ?: ""
                BookDetailDialog(getContext(), desStr).show()
            }
            // Resetting to contracted after every toggle keeps the description collapsed on the
            // page, whatever the new status was.
            binding.tvDesc.setCurrStatus(ExpandStatus.STATUS_CONTRACT)
        }
        // Tag strips scroll horizontally; the built adapter is stored in tagAdapter so
        // bindNovelInfo can fill it and refreshStyle can redraw it.
        MultiTypeAdapter2.create(binding.rvTag).setLayoutManager(LinearLayoutManager(mContextOnViewParentDelegate)
            .apply {
                setOrientation(LinearLayoutManager.HORIZONTAL)
            }).setLoadMoreEnabled(false).build()
            .register(String::class.java, object : BaseItemAdapter<String>() {
                override fun getViewLayoutId(): Int {
                    return R.layout.item_book_cover_tag
                }

                override fun convert(
                    holder: BaseViewHolder,
                    itemData: String,
                    layoutPosition: Int,
                    payloads: MutableList<Any>
                ) {
                    holder.findView<ShapeTextView>(R.id.tv_tag).run {
                        text = itemData
                        // Tag color and enabled state are read from SettingManager at bind time,
                        // so a notifyDataSetChanged after a theme change recolors existing tags.
                        setEnabledPlus(!SettingManager.getInstance().isNightMode())
                        setTextColor(
                            this@ReaderTitlePage.getContext().getColorLegacy(
                                SettingManager.getInstance().getRealPageStyle().getFontColor()
                            )
                        )

                    }
                }
            })
            .also {
                tagAdapter = it
        }

        initCommentList()
        // A narrow screen leaves room for one description line, while taller screens allow three;
        // the comment list is trimmed the same way in bindNovelInfo.
        if (isNarrowScreen) {
            binding.tvDesc.setmLimitLines(1)
        } else {
            binding.tvDesc.setmLimitLines(3)
        }
    }

    override fun bindAd(readerAdLoader: ReaderPageAdLoader, index: Int) {

    }

    private fun initCommentList() {
        commentAdapter = MultiTypeAdapter2.create(binding.rvComment).setLoadMoreEnabled(false).build()
        commentAdapter?.register(CommentInfo::class.java, object :
            BindingItemAdapter<CommentInfo, BinderNovelCommentBinding>() {
            override fun getViewLayoutId(): Int = R.layout.binder_novel_comment

            override fun coverBinding(
                binding: BinderNovelCommentBinding,
                item: CommentInfo,
                layoutPosition: Int,
                payloads: MutableList<Any>
            ) {
                // Colors and star icons are resolved per bind, so refreshStyle's
                // notifyDataSetChanged is enough to switch comments between deep and light themes.
                val colorTextMain =
                    this@ReaderTitlePage.getContext().getColorLegacy(SettingManager.getInstance().getRealPageStyle().getFontColor())
                binding.contentView.setTextColor(colorTextMain)
                binding.createTimeView.setTextColor(colorTextMain)
                binding.ratingBar.setStar(
                    AppCompatResources.getDrawable(
                        this@ReaderTitlePage.getContext(),
                        if (SettingManager.getInstance().isDeepTheme()) {
                            R.mipmap.stat_comment_dark
                        } else {
                            R.mipmap.stat_comment_light
                        }
                    )
                )
                binding.ratingBar.setBgStar(
                    AppCompatResources.getDrawable(
                        this@ReaderTitlePage.getContext(),
                        if (SettingManager.getInstance().isDeepTheme()) {
                            R.mipmap.stat_comment_bg_dark
                        } else {
                            R.mipmap.stat_comment_bg
                        }
                    )
                )
                // The comment level is doubled against 10, so a level of 4 is passed as 8.
                binding.ratingBar.setRating(
                    10,
                    (item.comments_level * 2),
                    0
                )
                binding.contentView.text = item.comments_content
                // Dates arriving as "yyyy-MM-dd HH:mm:ss" are reformatted as a Chinese
                // year-month-day string; if parsing throws, the raw create_time text is shown
                // unchanged.
                try {
                    val date = DateUtils.parseDate(
                        item.create_time,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    binding.createTimeView.text =
                        DateUtils.formatDateWithPattern(date, "yyyy年MM月dd日")
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.createTimeView.text = item.create_time
                }

            }
        })
    }

    val isNarrowScreen by narrowScreenLazy

    /**
     * Called from bindNovelInfo and presumably whenever the page style changes; it must run after
     * init, since it touches binding and both adapters.
     */
    override fun refreshStyle() {
        val style = SettingManager.getInstance().getRealPageStyle()
        val colorTextMain =
            getContext().getColorLegacy(style.getFontColor())
        // Deep theme swaps in night icons and a dark tip background and turns off the buttons'
        // clickable styling, while the light branch restores each of these.
        if (SettingManager.getInstance().isDeepTheme()) {
            binding.slSwipeTip.setBackground(*intArrayOf(Color.parseColor("#0d0d0d")))
            binding.ivSwipeTip.setImageResource(R.mipmap.icon_notice_scroll_night)
            binding.tvExit.setEnableCanClick(false)
            binding.tvListen.setEnableCanClick(false)
            binding.tvExit.setDrawableLeft(R.mipmap.icon_cover_return_night)
            binding.tvListen.setDrawableLeft(R.mipmap.icon_cover_listen_night)
        } else {
            binding.slSwipeTip.setBackground(*intArrayOf(Color.parseColor("#08000000")))
            binding.ivSwipeTip.setImageResource(R.mipmap.icon_notice_scroll_light)
            binding.tvExit.setEnableCanClick(true)
            binding.tvListen.setEnableCanClick(true)
            binding.tvExit.setDrawableLeft(R.mipmap.icon_cover_return)
            binding.tvListen.setDrawableLeft(R.mipmap.icon_cover_listen)
        }
        binding.tvIntroTitle.setTextColor(colorTextMain)
        binding.tvDesc.setTextColor(colorTextMain)
        binding.tvCommentTitle.setTextColor(colorTextMain)
        binding.tvName.setTextColor(colorTextMain)
        binding.tvProfile.setTextColor(colorTextMain)
        binding.tvPopularity.setTextColor(colorTextMain)
        binding.tvSwipeTip.setTextColor(colorTextMain)
        binding.tvPopularity.setTextColor(colorTextMain)
        binding.tvPopularityUnit.setTextColor(colorTextMain)
        binding.tvPopularityLabel.setTextColor(colorTextMain)
        binding.tvScore.setTextColor(colorTextMain)
        binding.tvScoreUnit.setTextColor(colorTextMain)
        binding.tvScoreLabel.setTextColor(colorTextMain)
        binding.tvWordCount.setTextColor(colorTextMain)
        binding.tvWordCountUnit.setTextColor(colorTextMain)
        binding.tvWordCountLabel.setTextColor(colorTextMain)
        // In scroll mode the swipe arrow is turned 90 degrees and the hint says swipe up; any
        // other turn mode keeps the arrow flat and says swipe left.
        if (SettingManager.getInstance().getPageMode() == PageTurnMode.SCROLL) {
            binding.ivSwipeTip.rotation = 90f
            binding.tvSwipeTip.text = mContextOnViewParentDelegate.getText(R.string.swipe_up)
        } else {
            binding.ivSwipeTip.rotation = 0f
            binding.tvSwipeTip.text = mContextOnViewParentDelegate.getText(R.string.swipe_left)
        }
        // Item binders read colors from SettingManager on bind, so forcing a rebind is what
        // recolors visible tags and comments.
        tagAdapter?.notifyDataSetChanged()
        commentAdapter?.notifyDataSetChanged()
    }

    var tagAdapter: MultiTypeAdapter2? = null
        private set

    fun updateNovelInfo(info: NovelInfo?) {
        // Only the first call, while no book is held, binds views and may fetch details; later
        // calls just replace the stored book without rebinding.
        var isBind = novelInfo == null
        this.novelInfo = info
        if (isBind) {
            bindNovelInfo()
            // The detail request runs only when both the score and the popularity are invalid; if
            // either one is valid, the book is shown as given.
            if (novelInfo?.scoreValid() != true) {
                if (novelInfo?.popularityValid() != true) {
                    ApiClient.getInstance().create(ReaderApi::class.java).queryNovelInfoWithRec(
                        QueryNovelInfoReq(novelInfo?.getId())
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<QueryNovelInfoResp<NovelInfo>>() {
                            override fun onNext(bookInfoResp: QueryNovelInfoResp<NovelInfo>) {
                                // On a failed flag or missing data, the page keeps showing the
                                // first binding unchanged.
                                if (bookInfoResp.isFlag() && bookInfoResp.data != null) {
                                    // The reader's book (the share card reads it) takes the server's author.
                                    info?.author = bookInfoResp.data!!.author
                                    // Rebinding here runs the whole of bindNovelInfo again,
                                    // including a second comment request.
                                    novelInfo = bookInfoResp.data
                                    bindNovelInfo()
                                }
                            }
                        })
                }
            }
        }
    }

    private fun bindNovelInfo() {
        binding.ivCover.loadImagePlaceholder(
            url = novelInfo?.getImage_url(),
            placeholderResId = R.drawable.ic_book_default
        )
        binding.tvName.text = novelInfo?.getName()
        // last_version_v2 is read as epoch seconds and subtracted from server time in
        // milliseconds. For example, 90 minutes elapsed gives 5,400,000 ms, which becomes "1小时前更新"
        // (1 hour); 2.5 days gives "2天前更新" (2 days); anything over 3 days is capped at "3天前更新"; a
        // completed book shows "完结".
        val lastUpdate = novelInfo?.let {
            if (it.completed()) "完结"
            else {
                val date = ServerTime.getInstance().getServerTimeMillis() -
                        it.getLast_version_v2().toInt() * 1000L
                if (date > 1000L * 60 * 60 * 24 * 3) "3天前更新"
                else if (date < 1000L * 60 * 60 * 24) if (date < 1000L * 60 * 60) "${date / 1000 / 60}分钟前更新" else "${date / 1000 / 60 / 60}小时前更新"
                else "${date / 1000 / 60 / 60 / 24}天前更新"
            }
        } ?: ""
        // Falls back to an empty profile line when the application instance is unavailable.
        binding.tvProfile.text =
            BaseAppManager.getInstance().getApplication()?.run {
                getString(
                    R.string.book_profile,
                    novelInfo?.getAuthor(),
                    novelInfo?.getCategory_name(),
                    lastUpdate
                )
            } ?: ""

        binding.tvDesc.setContent(
            (listener?.replaceRoleName(novelInfo?.getDesc_info())
                ?: novelInfo?.getDesc_info())
                ?: ""
        )
        // showItemCount counts how many of popularity, score and word count are valid, and the
        // whole stats row appears only when at least two of them are.
        var showItemCount = 0
        val hasRank = novelInfo?.popularityValid() == true
        if (hasRank) {
            showItemCount++
            binding.clPopularity.visible()
        } else {
            binding.clPopularity.gone()
        }
        if (novelInfo?.scoreValid() == true) {
            showItemCount++
            binding.clScore.visible()
        } else {
            binding.clScore.gone()
        }
        // A missing word count is treated as 0, which hides that cell.
        if (novelInfo?.getWord_count()?.toInt() ?: 0 > 0) {
            showItemCount++
            binding.clWordCount.visible()
        } else {
            binding.clWordCount.gone()
        }
        if (showItemCount > 1) {
            binding.llRating.visible()
        } else {
            binding.llRating.gone()
        }
        binding.tvScore.text = novelInfo?.getScoreString()
        binding.tvPopularity.text = novelInfo?.getPopularityString()
        binding.tvWordCount.text = StringUtils.formatWanNumber(novelInfo?.getWord_count(), "0.0")
        // filterIndexed checks positions before empty entries are dropped. For example, "a,,b,c,d"
        // keeps a, b and c, because d sits at index 4. An empty or missing tag string leaves the
        // previous tag items in place.
        with(novelInfo?.getTag()?.split(",")?.filterIndexed { index, s ->
            index < 4 && s.isNotEmpty()
        })
        {
            if (isNullOrEmpty().not()) {
                tagAdapter?.setItems(this as? MutableList<Any?>, true, true)
            }
        }
        // Styling runs after the text is set, so colors apply to the freshly bound content.
        refreshStyle()

        //合规逻辑处理 请求接口查询并且显示评论
        //如果是广告模式,不请求
        if (PrefsHelper.getBoolean("key_compliant_ad_model")
                .not()
        ) {
            // Comment title and more-comments link become visible only after a successful response
            // with a non-null list, even if that list is empty.
            ApiClient.getInstance().create(ReaderApi::class.java).queryMoreComments(
                FromReq.create()
                    .addParam("novel_id", novelInfo?.getId())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<BaseResp<MoreCommentRes?>>(this) {
                    override fun onNext(result: BaseResp<MoreCommentRes?>) {
                        if (result.isFlag() && result.getData()?.list != null) {
                            result.getData()?.list?.let {
                                // The list is trimmed to one comment on narrow screens and two
                                // otherwise, matching the description line limit.
                                val commentList =
                                    if (isNarrowScreen) {
                                        it.subList(0, minOf(it.size, 1))
                                    } else {
                                        it.subList(0, minOf(it.size, 2))
                                    }
                                commentAdapter?.setItems(commentList, true, true)
                            }
                            binding.tvCommentTitle.visible()
                            binding.tvMoreComment.visible()
                            // The click handler captures the book held at response time, and the
                            // inner it is the clicked view, whose context starts the comment
                            // activity.
                            val novelClone = novelInfo
                            novelClone?.let {
                                binding.tvMoreComment.setClickDebounced {
                                    MoreNovelCommentActivity.start(
                                        it.getContext(),
                                        novelClone
                                    )
                                }
                            }
                        }
                    }
                })
        } else {
            // With the compliant-ad flag set, no comments are requested and the notice row is
            // shown instead.
            binding.llNotify.visible()
        }
    }
}
