/*
 * Shows recommended books from BookShelfRecommender, loaded once in initForSave with no network
 * call and no working refresh. Each row binds a RecNovelInfo and has a shelf button that either
 * marks the book as already shelved or, when tapped, inserts it into the local bookshelf database.
 * After an insert the row is refreshed with a payload so that only the button part is rebound. A
 * BookShelfChangeEvent is then posted on RxBus for any subscriber. Tapping a row opens the reader
 * with the daily_recommend source tag.
 */
package com.hk.zalratec.module.recommend.daily

import analytics.ActivityPageMap
import analytics.PageLogRecorder
import android.os.Bundle
import android.view.View
import api.BookShelfRecommender
import app.common.AppSession
import app.common.NovelConverter
import app.common.NovelHelper
import app.common.RxBus
import app.common.ToastUtils
import app.common.StringUtils
import app.database.DatabaseManager2
import app.codes.Toggle
import com.gyf.immersionbar.ImmersionBar
import com.hk.draberex.bean.RecNovelInfo
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.zalratec.databinding.ActivityDailyRecommendBinding
import com.hk.zalratec.databinding.ItemDailyRecommendBinding
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import ad.util.setClickDebounced
import ad.util.loadImagePlaceholder
import ad.util.getColorLegacy
import ad.util.setDrawableTop
import org.json.JSONException
import org.json.JSONObject

class DailyRecommendActivity : BaseMvvmNoVmActivity<ActivityDailyRecommendBinding>(),
    ScreenAutoTracker {

    /**
     * Built in initForSave; the shelf click handler uses it to refresh a single row.
     */
    var multiAdapterHelper: MultiTypeAdapter2? = null

    /**
     * Returns the mapped page name, or null when the class has no entry; the class name is
     * returned only if the lookup throws.
     */
    override fun getScreenUrl(): String? {
        return try {
            ActivityPageMap.pageNames[this.javaClass.name]
        } catch (e: Exception) {
            e.printStackTrace()
            this.javaClass.name
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(bundle: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.ivBack.setClickDebounced { finish() }
        // Refresh is disabled, and the listener just ends any refresh at once, so freshLayout
        // never reloads data.
        multiAdapterHelper = MultiTypeAdapter2.create(
            binding.freshLayout,
            binding.rvShelfBooks
        )
            .setRefreshEnabled(false)
            .setRefreshListener(object : MultiTypeAdapter2.RefreshListener {
                override fun onFresh() {
                    binding.freshLayout.finishRefresh()
                }

                override fun onFreshPre(b: Boolean) {}
            })
            .build()
            .register(
                RecNovelInfo::class.java,
                object :
                    BindingItemAdapter<RecNovelInfo, ItemDailyRecommendBinding>() {
                    // Binding runs in two parts: text and cover are set only when the payload list
                    // is non-null and empty, while the shelf button is set on every call,
                    // including a null list or a payload rebind.
                    override fun coverBinding(
                        binding: ItemDailyRecommendBinding,
                        item: RecNovelInfo,
                        position: Int,
                        list: List<Any>?
                    ) {
                        // Full bind only when there is no partial-update payload
                        if (list?.isEmpty() == true) {
                            binding.nameText.text = item.name
                            binding.descText.text = item.desc_info
                            // Uses the first content_info entry's formatted text and falls back to
                            // desc_info when that list is empty.
                            binding.contentText.text = if (item.content_info.isNotEmpty()) {
                                item.content_info[0].getFormatContent()
                            } else {
                                item.desc_info
                            }
                            // A popularity of 0 or less leaves the text blank instead of showing
                            // 0万人气.
                            binding.popularityText.text = if (item.popularity > 0) {
                                "${item.popularityString}万人气"
                            } else {
                                ""
                            }
                            // Joins category, the isCompleted value and the formatted word count
                            // with · and appends 字.
                            binding.metaText.text = item.category_name + "·" +
                                    item.isCompleted + "·" +
                                    StringUtils.formatWanCount("${item.word_count}") + "字"
                            binding.imCover.loadImagePlaceholder(
                                item.image_url, 2,
                                com.hk.zalratec.R.drawable.ic_book_default
                            )
                        }
                        val tvAddShelfText = binding.addShelfText
                        // For a shelved book the click listener is cleared, so a second tap does
                        // nothing and this button inserts no second row.
                        if (item.isAddBookShelf()) {
                            tvAddShelfText.text = "已在书架"
                            tvAddShelfText.setDrawableTop(com.hk.zalratec.R.mipmap.yijiashujia)
                            tvAddShelfText.setOnClickListener(null)
                            tvAddShelfText.setTextColor(bActivity.getColorLegacy(
                                com.hk.zalratec.R.color.color_cccccc
                            ))
                        } else {
                            tvAddShelfText.text = "加入书架"
                            tvAddShelfText.setDrawableTop(com.hk.zalratec.R.mipmap.jiashujia)
                            tvAddShelfText.setTextColor(bActivity.getColorLegacy(
                                com.hk.zalratec.R.color.color_333333
                            ))
                            // Sets pay_type to YES for VIP sessions and NO otherwise, then inserts
                            // the row and refreshes this position with a non-empty payload; if the
                            // adapter passes that payload on, coverBinding skips the full bind and
                            // reruns only this button block. The RxBus event and the
                            // PageLogRecorder clear run after the insert.
                            tvAddShelfText.setClickDebounced(onClick = {
                                val bookshelf: DbBookshelf = NovelConverter.novelInfoToBookshelf(item)
                                bookshelf.pay_type =
                                    if (AppSession.getInstance().isVip) Toggle.YES.value else Toggle.NO.value
                                DatabaseManager2.getInstance().bookshelfManager.insert(bookshelf)
                                ToastUtils.showShortToast("加入书架成功")
                                multiAdapterHelper?.refreshItem(position, "")
                                RxBus.getInstance().post(BookShelfChangeEvent())
                                PageLogRecorder.instance.clear()
                            })
                        }
                    }

                    override fun onItemClick(
                        view: View?,
                        i: Int,
                        novelInfo: RecNovelInfo?
                    ) {
                        // A null item is ignored instead of opening the reader.
                        novelInfo?.let {

                            NovelHelper.startReader(it, bActivity,"daily_recommend")
                        }
                    }

                    override fun getViewLayoutId(): Int {
                        return com.hk.zalratec.R.layout.item_daily_recommend
                    }
                })
        val snapHelper = StartSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvShelfBooks)
        // Recommendations are fetched by a direct call on this thread when the screen is created
        // and are not reloaded later.
        multiAdapterHelper?.setItems(BookShelfRecommender.getRecommendations(), true, true)
    }

    override fun getLayoutId(): Int {
        return com.hk.zalratec.R.layout.activity_daily_recommend
    }
}
