/*
 * Shows a new-user reading guide as a swipeable banner of recommended novels, with the selected
 * novel's description and opening excerpt below it. During setup the banner adapter is registered
 * first, and only then is the view model asked for the list, which returns through
 * onReaderNovelRes or onError. Swiping to a page makes that novel the target that the read button
 * opens. The top-right button instead posts a category tab event and closes. The screen also
 * reports its page name and each bound item as an exposure for analytics.
 */
package com.hk.zalratec.module.guide

import analytics.ActivityPageMap
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.codes.TabType2
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.TabEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityReaderGuideBinding
import com.hk.zalratec.databinding.BinderGuideNovelBannerBinding
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.common.RxBus
import app.common.StringUtils
import app.common.NovelHelper.setFlag
import app.common.startReader
import kotlin.math.abs
import kotlin.random.Random
import org.json.JSONObject
import app.analytics2.AnalyticsHelper
import com.dalreto.base.ext.loadRoundedImage
import ad.util.setClickDebounced
import ad.util.toPx
import app.ad2.NewUserWelfareManager

class ReaderGuideActivity : BaseMvvmActivity<ReaderGuideViewModel, ActivityReaderGuideBinding, ReaderGuideView>(),
    ReaderGuideView, ScreenAutoTracker {

    /**
     * Set only in onPageSelected, so until a page has been selected the read button does nothing.
     */
    private var targetNovel: NovelInfo? = null
    /**
     * Assigned in initBanner, which initForSave runs before requesting the list, so
     * onReaderNovelRes never sees it uninitialised.
     */
    private lateinit var adapter: MultiTypeAdapter

    override fun getLayoutId(): Int = R.layout.activity_reader_guide


    private fun initBanner() {
        adapter = MultiTypeAdapter().apply {
            register(NovelInfo::class.java, object : BindingItemAdapter<NovelInfo, BinderGuideNovelBannerBinding>() {
                override fun coverBinding(
                    binding: BinderGuideNovelBannerBinding,
                    item: NovelInfo,
                    position: Int,
                    payloads: List<Any>,
                ) {
                    binding.imNovelBg.loadRoundedImage(item.bimage_url, 8)
                    binding.imNovelSmall.loadRoundedImage(item.image_url, 2)
                    // Picks a random value from 90 to 99 on every bind, so the shown percentage
                    // can change when a page is rebound.
                    binding.hotTitleText.text = ("超${Random.nextInt(90, 100)}%人好评")
                    binding.bookNameText.text = item.name

                    val status = mContextOnItemBinder.getString(
                        if (item.completed()) R.string.book_state_end
                        else R.string.book_state_serialize
                    )

                    // The word count is turned into a string and formatted with pattern "0" before
                    // the 字 suffix is added.
                    val infoText = mContextOnItemBinder.getString(
                        R.string.book_short_detail, status,
                        item.category_name, "${StringUtils.formatWanCountWithPattern("${item.word_count}", "0")}字"
                    )
                    binding.labelText.text = item.author + "·" + infoText
                    // Fires on every bind, so a page that is rebound reports its exposure again.
                    AnalyticsHelper.trackExpose(item.id, "new_user_read_guide")
                }

                override fun getViewLayoutId(): Int {
                    return R.layout.binder_guide_novel_banner
                }
            })

        }
        binding.banner.adapter = adapter
        binding.banner.setAutoPlay(false)
        // 设置页间距与两边露出宽度
        binding.banner.setPageMargin(50.toPx(), 10.toPx())
        // 中心放大、两侧缩小的过渡
        binding.banner.setPageTransformer(object : ViewPager2.PageTransformer {
            private val MIN_SCALE = 0.9f

            override fun transformPage(page: View, position: Float) {
                // The scale is 1 at the centre and shrinks linearly until it reaches a floor of
                // 0.9, for example position 0.05 gives 0.95 and position 0.3 gives 0.9; alpha
                // follows the same rule with a floor of 0.5.
                val scale = MIN_SCALE.coerceAtLeast(
                    1f - abs(position) // position ∈ [-1,1]，0 居中
                )
                page.scaleX = scale
                page.scaleY = scale
                page.alpha = 0.5f.coerceAtLeast(1f - abs(position)) // 轻微透明度过渡
            }
        })
        binding.banner.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Items that are not NovelInfo are ignored, which leaves the previous target and
                // texts in place.
                val novel = (adapter.getItems()[position] as? NovelInfo)
                if (novel != null) {
                    targetNovel = novel
                    binding.expandableText.setContent(novel.desc_info ?: "")
                    binding.secondText.text = novel.content_info?.firstOrNull()?.name
                    binding.firstText.text = novel.content_info?.firstOrNull()?.content?.let {
                        // Content that already starts with the paragraph prefix is left unchanged,
                        // including its later lines; otherwise the prefix is added at the start
                        // and after every newline, so "a\nb" becomes prefix+"a\n"+prefix+"b".
                        if (it.startsWith(StringUtils.PARAGRAPH_START)) it else StringUtils.PARAGRAPH_START + it.replace(
                            "\n", "\n" + StringUtils.PARAGRAPH_START
                        )
                    } ?: ""

                }
            }
        })
    }

    override fun getScreenUrl(): String {
        return try {
            // If the page map has no entry for this class, casting null to String throws, and the
            // catch falls back to the class name.
            return ActivityPageMap.getPageNames()[ReaderGuideActivity::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            ReaderGuideActivity::class.java.name
        }
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.tvRight.setClickDebounced {
            RxBus.getInstance().post(TabEvent(TabType2.CATEGORY))
            finish()
        }
        binding.tvToRead.setClickDebounced {
            targetNovel?.let {
                // Sets this field to 2 on the selected novel before it is handed to startReader.
                it.firstsStartChapterIndex = 2
                it.startReader(bActivity, "new_user_read_guide")
            }
        }

        initBanner()
        // Safe call: if no view model is attached, no request is made and the banner stays empty.
        viewModel?.getReaderNovelList()

        if (NewUserWelfareManager.canShowWelfare()) {
            NewUserWelfareManager.showWelfare(bActivity, false, false)
        }
    }

    /**
     * The view model calls this on a request failure, an unsuccessful response, or an empty list,
     * so the guide closes instead of showing an empty banner.
     */
    override fun onError() {
        finish()
    }

    override fun onReaderNovelRes(list: List<NovelInfo>) {
        // The flag is recorded only once a non-empty list has arrived; the dialog sets the same
        // key.
        setFlag("key_local_new_user_read_guide")
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

}
