/*
 * Binds an ad item into a recommendation list row. It labels the row with the ad platform, and the
 * item's platform decides which ad view goes into the container. A row can be removed in two ways:
 * through the TT branch's dislike callback, or when the close icon's recharge dialog reports
 * onCloseAdClick. Both look up the ad's current index in the adapter list instead of using the
 * bound position, so they still find the row after other rows have shifted. Exceptions thrown
 * while filling the row are caught and printed, which leaves the row as it stood at the point of
 * failure.
 */
package com.hk.zalratec.module.recommend.tab.binder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ItemRecommendAdBinding
import com.hk.zalratec.module.read.ReaderRechargeDialog
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.read.ClickCallBack
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.melronia.ad.AdMode
import com.melronia.ad.AdPlatform
import adkit.removeFromParent
import admodel.AdItem
import recharge.RechargeTracker
import viewkit.setOnDebouncedClick

class AdRecommendListBinder : BindingItemAdapter<AdItem, ItemRecommendAdBinding>() {
    override fun getViewLayoutId() = R.layout.item_recommend_ad

    @SuppressLint("SetTextI18n")
    override fun coverBinding(
        binding: ItemRecommendAdBinding, ad: AdItem,
        position: Int, payloads: MutableList<Any>?
    ) {
        // The base binding runs before this row's ad-specific setup.
        super.coverBinding(binding, ad, position, payloads)

        val adContainer = binding.adContainer
        val closeImage = binding.imClose
        val platformText = binding.tvAdPlatform
        val titleText = binding.tvAdName
        try {
            // The label is the platform's display name followed by "广告". The GROMORE non-MOULD
            // branch later replaces it with the feed description.
            platformText.text = "${ad.platform.displayName}广告"

            when(ad.platform) {
                AdPlatform.TT -> {
                    // The container's context is cast to Activity here. If that cast throws, the
                    // outer catch skips the rest of the TT branch, including adding the view.
                    ad.ttExpressAd?.setDislikeCallback(
                        adContainer.context as Activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onSelected(
                                index: Int,
                                options: String?,
                                enforce: Boolean
                            ) {

                                try {
                                    // Removes the row currently holding this ad; any exception is
                                    // caught and printed.
                                    val row = adapter.items.indexOf(ad)
                                    // A negative index means the ad is no longer in the list, for
                                    // example after the close icon already removed it, so a second
                                    // removal does nothing.
                                    if (row >= 0) {
                                        adapter.items.removeAt(row)
                                        adapter.notifyItemRemoved(row)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onCancel() {
                            }

                            override fun onShow() {
                            }
                        })

                    ad.ttExpressAd?.expressAdView?.let {
                        // A view that already has a parent is detached from it first, and the
                        // container is cleared before the view is added.
                        it.removeFromParent()
                        adContainer.removeAllViews()
                        adContainer.addView(it)
                    }

                    // The title comes from the "soft_ad_source" extra. If any step of the chain is
                    // null, the text is set to null.
                    titleText.text = ad.ttExpressAd?.mediaExtraInfo?.get("soft_ad_source")?.toString()
                }
                // This branch and the BAI_DU, BEI_ZI and KS branches clear and refill the
                // container only when their platform object is present.
                AdPlatform.GDT -> {
                    ad.gdtView?.let {
                        adContainer.removeAllViews()
                        adContainer.addView(it)
                    }

                }
                AdPlatform.BAI_DU -> {
                    ad.baiduResponse?.let {
                        adContainer.removeAllViews()
                        adContainer.addView(it.expressAdView)

                    }
                }
                AdPlatform.BEI_ZI -> {
                    ad.beiziView?.let {
                        adContainer.removeAllViews()
                        adContainer.addView(it)

                    }
                }
                AdPlatform.KS -> {
                    ad.ksAd?.let {
                        adContainer.removeAllViews()
                        // The KS feed view is built with the binder's context.
                        adContainer.addView(it.getFeedView(mContextOnItemBinder))

                    }
                }

                AdPlatform.GROMORE -> {
                    // For GROMORE, the container is cleared before either mode adds anything.
                    adContainer.removeAllViews()

                    // MOULD mode takes the view and title from ttNativeAd. Any other mode takes
                    // the title and description from groMoreAd's feed ad, and the description
                    // overwrites the platform label.
                    if (ad.adMode == AdMode.MOULD) {
                        val view = ad.ttNativeAd?.adView
                        titleText.text = ad.ttNativeAd?.mediaExtraInfo?.get("soft_ad_source")?.toString()
                        if(view != null) {
                            view.removeFromParent()
                            adContainer.addView(view)
                        }
                    } else {
                        ad.groMoreAd?.let {
                            titleText.text = it.feedAd.title
                            platformText.text = it.feedAd.description
                            // The holder's view is added with MATCH_PARENT width and height, so it
                            // fills the container.
                            adContainer.addView(
                                it.holder?.adView,
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            )
                        }

                    }
                }
                else -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The close icon does not remove the ad directly. It opens a ReaderRechargeDialog through
        // RechargeTracker.open, and the row goes away only if that dialog calls onCloseAdClick.
        closeImage.setOnDebouncedClick {

            RechargeTracker.open("reader_recharge") {
                ReaderRechargeDialog(mContextOnItemBinder, RechargeScene.recharge_scene_close_ad, false, "", object : ClickCallBack {
                    override fun onRewardVideoClick() {

                    }
                    override fun onCloseAdClick() {
                        try {
                            // This uses the same index lookup and negative-index guard as the
                            // dislike path.
                            val row = adapter.items.indexOf(ad)
                            if (row >= 0) {
                                adapter.items.removeAt(row)
                                adapter.notifyItemRemoved(row)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun loading(show: Boolean) {
                    }

                }).show()
            }
        }
    }
}
