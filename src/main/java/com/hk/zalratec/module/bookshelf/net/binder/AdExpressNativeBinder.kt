/*
 * Binds one ad row of the bookshelf list. It picks the ad view that matches the AdContainer's
 * platform, puts it into the row's container and fills the platform and name labels. Binding runs
 * inside a try block whose exceptions are only printed, so a failing ad leaves a partly filled row
 * instead of stopping the list. The TT dislike callback and the close icon both take the ad out of
 * the adapter's items and notify the removal, so either path ends with the row gone.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.hk.zalratec.R
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import ad.item.AdContainer
import ad.init.DisplayUtils
import ad.util.setClickDebounced

class AdExpressNativeBinder : BaseItemAdapter<AdContainer>() {

    override fun convert(
        holder: BaseViewHolder,
        ad: AdContainer,
        position: Int,
        data: List<Any>?
    ) {
        val container = holder.findView<ViewGroup>(R.id.ad_container)
        val closeIm = holder.findView<ImageView>(R.id.im_close)
        val platformText = holder.findView<TextView>(R.id.tv_ad_platform)
        val adName = holder.findView<TextView>(R.id.tv_ad_name)
        try {
            // The platform label is set first for every platform; the GROMORE branch without
            // template rendering replaces it afterwards.
            platformText.text = ad.platform.displayName() + "广告"
            when (ad.platform) {
                AdPlatform.TT -> {
                    // The container's context is cast to Activity here. If it is not one, the cast
                    // throws, the outer catch prints it, and no ad view is added for this bind.
                    ad.ttExpressAd?.setDislikeCallback(
                        container.context as Activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onSelected(index: Int, value: String?, enforce: Boolean) {
                                try {
                                    // Removes the row currently holding this ad; any exception is
                                    // only printed.
                                    val index = adapter.items.indexOf(ad)
                                    if (index >= 0) {
                                        adapter.items.removeAt(index)
                                        adapter.notifyItemRemoved(index)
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
                        DisplayUtils.removeFromParent(it)
                        container.removeAllViews()
                        container.addView(it)
                    }
                    // The name is read from the ad's media extra map under the soft_ad_source key,
                    // and it is null when the map or the key is absent.
                    adName.text = ad.ttExpressAd?.mediaExtraInfo?.get("soft_ad_source")?.toString()
                }
                AdPlatform.GDT -> {
                    ad.nativeExpressView?.let {
                        container.removeAllViews()
                        container.addView(it)
                    }
                }
                AdPlatform.BAI_DU -> {
                    ad.expressResponse?.let {
                        container.removeAllViews()
                        container.addView(it.expressAdView)
                    }
                }
                AdPlatform.BEI_ZI -> {
                    ad.view?.let {
                        container.removeAllViews()
                        container.addView(it)
                    }
                }
                AdPlatform.KS -> {
                    ad.ksFeedAd?.let {
                        container.removeAllViews()
                        container.addView(it.getFeedView(mContextOnItemBinder))
                    }
                }
                 AdPlatform.GROMORE -> {
                    // The container is cleared before either render path, so a recycled row never
                    // shows the previous ad beside the new one.
                    container.removeAllViews()
                    // Template-rendered ads supply a ready view from ttFeedAd, which is detached
                    // from any old parent before it is added. Other render types use the
                    // renderer's style container, stretched to fill the container.
                    if (ad.renderType == AdTemplateType.MOULD) {
                        val adView = ad.ttFeedAd?.adView
                        adName.text = ad.ttFeedAd?.mediaExtraInfo?.get("soft_ad_source")?.toString()
                        if (adView != null) {
                            DisplayUtils.removeFromParent(adView)
                            container.addView(adView)
                        }
                    } else {
                        ad.renderer?.let { renderer ->
                            adName.text = renderer.data.title
                            platformText.text = "广告"
                            container.addView(
                                renderer.adStyle?.getContainer(),
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        }
                    }


                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new listener is set on each bind. At click time it looks up the ad's current index
        // instead of using position, so earlier removals cannot make it point at the wrong row,
        // and an ad that is already gone gives -1 and nothing happens.
        closeIm.setClickDebounced {
            try {
                val index = adapter.items.indexOf(ad)
                if (index >= 0) {
                    adapter.items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun getViewLayoutId(): Int {
        return R.layout.native_ad_express_layout
    }
}
