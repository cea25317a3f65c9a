/*
 * Shows one book list, identified by an id that startMethod puts into the intent. initForSave sets
 * up the toolbar, the collapsing title and the list adapter, then asks ReaderApi for that list. A
 * successful response fills the title, the recommendation reason and the rows. An error, or a
 * response without flag or data, shows a toast and closes the screen. Each row binds a NovelInfo,
 * reports an exposure when bound and opens the reader when tapped.
 */
package com.hk.zalratec.module.recommend.book_group

import analytics.ActivityPageMap
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import api.ReaderApi
import app.common.AppSession
import app.common.NovelHelper
import app.common.StringUtils
import app.common.ToastUtils
import app.codes.Gender
import app.analytics2.AnalyticsHelper
import app.network.ApiClient
import com.google.android.material.appbar.AppBarLayout
import com.hk.draberex.bean.BookGroupRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityBookGroupDetailBinding
import com.hk.zalratec.databinding.ItemBookGroupDetailListBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import ad.util.ioThenMain
import com.dalreto.base.ext.loadRoundedImage
import ad.util.toPx
import observer.BaseObserver
import kotlin.math.abs
import org.json.JSONObject

class BookGroupDetailActivity : BaseMvvmNoVmActivity<ActivityBookGroupDetailBinding>(), ScreenAutoTracker {

    /**
     * Built by initRcy and null until then, so every later use goes through a safe call.
     */
    private var adapterHelper: MultiTypeAdapter2? = null
    /**
     * Book list id read from the intent; it is 0 when the extra is absent, and that 0 is still
     * sent as bookListId.
     */
    var groupId: Int = 0
    private fun initRcy() {
        // Pull-to-refresh is off, so rows come only from the single request in initForSave; an
        // empty list shows the empty text and image.
        adapterHelper = MultiTypeAdapter2.create(binding.rvBooks)
            .setRefreshEnabled(false)
            .setEmptyText("暂无书籍，请选择其他书单看看吧")
            .setEmptyImage(R.mipmap.bookshelf_nothing)
            .build()
            .register(
                NovelInfo::class.java,
                object : BindingItemAdapter<NovelInfo, ItemBookGroupDetailListBinding>() {
                    override fun coverBinding(
                        binding: ItemBookGroupDetailListBinding,
                        item: NovelInfo,
                        i: Int,
                        list: List<Any>?
                    ) {
                        binding.contentText.text = item.desc_info
                        binding.ivCover.loadRoundedImage(item.image_url, 4)
                        binding.bookNameText.text = item.name
                        // The count formatted with pattern "0", followed by 字, is inserted with
                        // category and serial state into the book_short_detail template.
                        val wordCount = StringUtils.formatWanCountWithPattern("${item.word_count}", "0") + "字"
                        val state =
                            mContextOnItemBinder.getString(if (item.completed()) R.string.book_state_end else R.string.book_state_serialize)
                        val cate = item.category_name
                        binding.tagText.text =
                            mContextOnItemBinder.getString(R.string.book_short_detail, cate, state, wordCount)

                        // Runs on every bind, so a row scrolled away and back reports another
                        // exposure under the same source tag.
                        AnalyticsHelper.trackExpose(item.id,"library_recommend_book_group")
                    }

                    override fun onItemClick(view: View?, i: Int, item: NovelInfo) {
                        super.onItemClick(view, i, item)
                      // Opens the reader with the same source tag that the exposure uses.
                      NovelHelper.startReader(item,mContextOnItemBinder,"library_recommend_book_group")
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.item_book_group_detail_list
                    }

                })
    }

    override fun getScreenUrl(): String {
        // Page name from the shared map, falling back to the class name when the class has no
        // entry.
        val name = ActivityPageMap.pageNames[this::class.java.name]
        return name ?: this::class.java.name
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(bundle: Bundle?) {

        binding.titleView.setEnabledPlus(AppSession.getInstance().getGardenFlag() == Gender.BOY.code)
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0)
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back_black)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.toolbar.setTitleMarginStart((-20).toPx())
        // Fades the expanded title as the bar collapses: with a scroll range of 300 and an offset
        // of -150, alpha is 0.5 and titleView shows at 0.5; at offset 0 it is opaque and at -300
        // fully transparent.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            binding.titleView.alpha = 1 - alpha
        })
        // Must come before the request so adapterHelper is set by the time onNext calls setItems.
        initRcy()
        val observe = ApiClient.getInstance()
            .create(ReaderApi::class.java)
            .queryBookGroup(FromReq.create().addParam("bookListId", groupId))
        observe.ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<BookGroupRes>>() {
                // A failed request leaves nothing to show, so the screen closes rather than
                // staying empty.
                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast("数据错误")
                    finish()
                }

                override fun onNext(t: BaseResp<BookGroupRes>) {
                    // A false flag and a null data both take the same toast-and-close path as
                    // onError.
                    if (t.isFlag && t.data != null) {
                        t.data?.apply {

                            binding.collapsingToolbar.title = this.bookListName
                            binding.collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
                            binding.recReasonText.text = "#推荐理由：$recReason"
                            adapterHelper?.setItems(this.novelInfoList, true, true)
                        }
                    } else {
                        ToastUtils.showShortToast("数据错误")
                        finish()
                    }
                }

            })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_group_detail
    }

    companion object {
        const val KEY_GROUP_ID = "GROUP_ID"
        /**
         * The id passed here is what initForSave reads back under KEY_GROUP_ID.
         */
        fun startMethod(context: Context, groupId: Int) {
            val intent = Intent(context, BookGroupDetailActivity::class.java).apply {
                putExtra(KEY_GROUP_ID, groupId)
            }
            context.startActivity(intent)
        }
    }
}
