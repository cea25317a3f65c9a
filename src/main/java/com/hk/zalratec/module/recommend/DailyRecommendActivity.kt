/*
 * Shows today's cached recommended novels in one list, where tapping a row opens the reader and
 * tapping its shelf button adds the book to the bookshelf. initForSave sets up the list helper
 * with load-more off, registers a single row binder for RecNovelInfo, stores the helper in
 * multiAdapterHelper, then loads the cached list. The add click writes to the bookshelf database,
 * re-binds its row with a payload and posts a BookShelfChangeEvent so other listeners can react.
 */
package com.hk.zalratec.module.recommend

import android.os.Bundle
import android.view.View
import app.util.AppSession
import app.util.BookshelfHelper
import app.common.RxBus
import app.util.ToastUtils
import app.common.core.util.infoToBookShelf
import com.hk.draberex.bean.RecNovelInfo
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.api.RecommendCache
import com.hk.zalratec.bookshelf.BookRecordManager
import com.hk.zalratec.databinding.DailyRecommendBinding
import com.hk.zalratec.databinding.SummaryBinding
import com.hk.zalratec.enums.YesNoFlag
import com.hk.zalratec.log.RecordManager
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.m.DataBindingItemBinder
import com.dalreto.base.ext.getResourceColor
import com.dalreto.base.ext.loadRoundedImage
import com.dalreto.base.ext.setDebouncedClick
import com.dalreto.base.ext.setTopDrawable
/**
 * 每日推荐界面
 */
class DailyRecommendActivity : BaseMvvmNoVmActivity<DailyRecommendBinding>() {
    override fun initForSave(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }

        val helper =
            MultiAdapterHelper.create<MultiAdapterHelper>(binding.refreshLayout, binding.recyclerView).also { helper ->
                helper.setEnableLoadMore(false)
                helper.setOnFreshListener(object : MultiAdapterHelper.OnFreshListener {
                    override fun onFreshPre(isLoadMore: Boolean) {

                    }

                    // Pull-to-refresh only stops the spinner; no data is reloaded, so the list
                    // stays as returned by RecommendCache.
                    override fun onFresh() {
                        binding.refreshLayout.finishRefresh()
                    }
                })
                helper.build()
                helper.register(RecNovelInfo::class.java,object :
                    DataBindingItemBinder<RecNovelInfo, SummaryBinding>() {
                    override fun getViewLayoutId() = R.layout.item_popular
                    override fun coverBinding(
                        binding: SummaryBinding,
                        item: RecNovelInfo,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        // 仅在非局部刷新时绑定完整内容
                        if (payloads?.isEmpty() == true) {
                            // Full content is bound only when payloads is a non-null empty list;
                            // with a null list the `== true` check fails and these fields are left
                            // as they are.
                            binding.apply {
                                titleText.text = item.name
                                subtitleText.text = item.desc_info //简介
                                // Falls back to the description when content_info is empty;
                                // otherwise only the first entry's formatContent is shown.
                                wordCountText.text = if (item.content_info.isEmpty()) {
                                    item.desc_info
                                } else {
                                    item.content_info[0].formatContent
                                }
                                // Zero or negative popularity leaves the text blank; a positive
                                // value shows popularityString followed by the suffix.
                                ratingText.text = if (item.popularity > 0) {
                                    item.popularityString + "万人气"
                                } else {
                                    ""
                                }

                                // Joins category, completion state and word count with "·", for
                                // example "A·B·C".
                                dateText.text =
                                    item.category_name + "·" + item.isCompleted + "·" + item.word_count

                                imageView.loadRoundedImage(item.image_url, 2, R.drawable.default_avatar)
                            }
                        }

                        // The shelf button is bound on every pass, including payload re-binds, so
                        // it reflects isAddBookShelf each time.
                        binding.authorText.apply {
                            if (item.isAddBookShelf) {
                                text = "已在书架"
                                setTopDrawable(this, R.mipmap.ic_home_addshelfed)
                                // Removing the listener stops shelved rows from reacting to taps.
                                setOnClickListener(null)
                                setTextColor(getResourceColor(bActivity, R.color.color1AA9C4))
                            } else {
                                text = "加入书架"
                                setTopDrawable(this, R.mipmap.ic_home_add_shelf)
                                setTextColor(getResourceColor(bActivity, R.color.color787383))
                                setDebouncedClick {
                                    val dbBookshelf = item.infoToBookShelf()
                                    // A null teenager-mode flag fails the `== true` check, so
                                    // pay_type becomes NO.
                                    if ((AppSession.getInstance().getIsTeenagersMode() == true)) {
                                        dbBookshelf.pay_type = YesNoFlag.YES.value
                                    } else{
                                        dbBookshelf.pay_type = YesNoFlag.NO.value
                                    }

                                    BookRecordManager.getInstance().bookshelfDao.insertBookshelf(
                                        dbBookshelf
                                    )

                                    ToastUtils.showToastText("加入书架成功")

                                    // The non-empty payload makes coverBinding skip the
                                    // full-content block and redo only the shelf button; position
                                    // is the value captured when this row was bound.
                                    multiAdapterHelper?.notifyItemChanged(position, "")

                                    RxBus.getInstance().post(BookShelfChangeEvent())
                                    RecordManager.getInstance()
                                        .clear()
                                }
                            }
                        }

                    }

                    // A null item is ignored; otherwise the reader opens with the "每日推荐" label and
                    // 0.
                    override fun onItemClick(view: View, position: Int, data: RecNovelInfo?) {
                        data?.apply {
                            BookshelfHelper.startReader(data, bActivity, "每日推荐", 0)
                        }
                    }
                })

            }
        StartSnapHelper().attachToRecyclerView(binding.recyclerView)
        // The add-to-shelf click reads this field, so the helper is stored here, before the data
        // is set.
        multiAdapterHelper = helper
        multiAdapterHelper?.setData(RecommendCache.getTodayRecommends(), true, true)
    }

    /**
     * Stays null until initForSave assigns it, so each use goes through a safe call.
     */
    var multiAdapterHelper: MultiAdapterHelper? = null
    override fun getLayoutId() = R.layout.daily_recommend


}
