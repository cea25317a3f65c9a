/*
 * Binds a recommended novel row: cover, name, description, and either a score or a popularity
 * label. Each bind reports an exposure, and a click opens the book. The callBack string is fetched
 * fresh on every bind and every click, so both the exposure and the click extras use whatever
 * value it returns at that moment.
 */
package com.hk.zalratec.module.recommend.tab.binder

import android.view.View
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecNovelV2Binding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import app.codes.Gender
import common.openBook
import stats.RecommendStats
import viewkit.hide
import ad.util.loadImage
import viewkit.show

/**
 * source goes to both the exposure report and openBook. suitGender is used only to pick the
 * frequency extra.
 */
class RecNovelBinder2(
    val suitGender: Int,
    val source: String,
    val callBack: () -> String
) : BindingItemAdapter<NovelInfo, BinderRecNovelV2Binding>(){
    override fun getViewLayoutId() = R.layout.binder_rec_novel_v2

    override fun coverBinding(
        inBinding: BinderRecNovelV2Binding,
        item: NovelInfo,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        val binding = inBinding
        // last argument is the placeholder image resource
        binding.imBookCover.loadImage(item.image_url, 0, 2131558475)
        binding.tvBookName.text = item.name
        binding.tvBookDesc.text = item.desc_info

        // The score takes precedence. Popularity shows only when the score is invalid, and when
        // neither is valid all four labels are hidden.
        if (item.scoreValid()) {
            binding.tvScore.text = item.getScoreString()
            binding.tvScore.show()
            binding.tvFen.show()
            binding.tvScoreBg.show()
            binding.tvPopularity.hide()
        } else {
            binding.tvScore.hide()
            binding.tvFen.hide()
            binding.tvScoreBg.hide()
            if (item.popularityValid()) {
                binding.tvPopularity.text = "${item.getPopularityString()}人气"
                binding.tvPopularity.show()
            } else {
                binding.tvPopularity.hide()
            }
        }

        // This runs on every coverBinding call, so a row bound again after recycling reports
        // another exposure.
        RecommendStats.reportExposure(
            item.id,
            source,
            callBack.invoke(),
            null
        )
    }

    override fun onItemClick(view: View?, position: Int, item: NovelInfo?) {
        // A null item opens nothing. Frequency is "男频" only when suitGender equals
        // Gender.BOY.value, and any other value gives "女频".
        item?.openBook(mContextOnItemBinder, source, extras = mapOf(
            "category_name" to callBack.invoke(),
            "frequency" to when (suitGender) {
                Gender.BOY.value -> {
                    "男频"
                }
                else -> {
                    "女频"
                }
            }
        ))

    }
}
