/*
 * Builds and binds views for KsNativeAd ads. createNativeView picks a layout by materialType, and
 * each create function inflates it and wraps it in a matching view holder. bindNativeAd then
 * registers click views, fills the shared text, icon and logo fields and, for download-type ads,
 * installs a listener that relabels the action button. The video and image variants add their
 * media after binding.
 */
@file:JvmName("NativeAdViewKt")

package ad.feed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.LogUtils
import ad.util.loadImagePlaceholder
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsApkDownloadListener
import com.kwad.sdk.api.KsNativeAd
import com.melronia.ad.R

/**
 * 绑定广告
 */
private fun bindNativeAd(
    context: Context, container: ViewGroup, holder: AdViewHolder, ad: KsNativeAd,
    callBack: KsNativeAd.AdInteractionListener
) {
    // The container, the download button and, for single-image holders, the image map to 1; the
    // icon, title and description texts map to 2. Because keys are views, a view added twice keeps
    // only its last value.
    val clickViews: MutableMap<View, Int> = HashMap()
    clickViews[holder.getAdContainer()] = 1
    clickViews[holder.getDownloadButton()] = 1
    clickViews[holder.getAppIcon()] = 2
    clickViews[holder.getAppTitle()] = 2
    clickViews[holder.getAdDesc()] = 2
    clickViews[holder.getAppDesc()] = 2
    // Only SingleImageViewHolder exposes getImage, so the image is a click target only in that
    // layout.
    if (holder is SingleImageViewHolder) {
        clickViews[holder.getImage()] = 1
    }
    //绑定广告点击事件
    if (context is Activity) {
        // Each SDK event is forwarded to callBack, and handleDownloadDialog returns callBack's
        // answer to the SDK.
        ad.registerViewForInteraction(context, container, clickViews, object :
            KsNativeAd.AdInteractionListener {
            override fun handleDownloadDialog(clickListener: DialogInterface.OnClickListener): Boolean {
                return callBack.handleDownloadDialog(clickListener)
            }

            override fun onAdClicked(view: View, ad: KsNativeAd) {
                callBack.onAdClicked(view, ad)
            }

            override fun onAdShow(ad: KsNativeAd) {
                callBack.onAdShow(ad)
            }

            override fun onDownloadTipsDialogDismiss() {
                callBack.onDownloadTipsDialogDismiss()
            }

            override fun onDownloadTipsDialogShow() {
                callBack.onDownloadTipsDialogShow()
            }
        })
    }
    // Logging only; nothing below reads these values.
    LogUtils.debug("AD_KS_NATIVE_TAG", "应用名字 = " + ad.appName)
    LogUtils.debug("AD_KS_NATIVE_TAG", "应用包名 = " + ad.appPackageName)
    LogUtils.debug("AD_KS_NATIVE_TAG", "应用版本 = " + ad.appVersion)
    LogUtils.debug("AD_KS_NATIVE_TAG", "开发者 = " + ad.corporationName)
    LogUtils.debug("AD_KS_NATIVE_TAG", "包大小 = " + ad.appPackageSize)
    LogUtils.debug("AD_KS_NATIVE_TAG", "隐私条款链接 = " + ad.appPrivacyUrl)
    LogUtils.debug("AD_KS_NATIVE_TAG", "权限信息 = " + ad.permissionInfo)
    LogUtils.debug("AD_KS_NATIVE_TAG", "权限信息链接 = " + ad.permissionInfoUrl)
    LogUtils.debug("AD_KS_NATIVE_TAG", "应用评分 = " + ad.appScore)
    LogUtils.debug("AD_KS_NATIVE_TAG", "app下载次数文案 = " + ad.appDownloadCountDes)

    //填充数据
    holder.getAdDesc().text = ad.adDescription
    holder.getAppIcon().loadImagePlaceholder(ad.appIconUrl)
    holder.getDownloadButton().text = ad.actionDescription

    // interactionType 1 shows appName and attaches download-state updates. Any other type shows
    // productName, and the button keeps actionDescription.
    if (ad.interactionType == 1) {
        holder.getAppTitle().text = ad.appName
        bindDownloadStatus(holder, ad)
    } else {
        holder.getAppTitle().text = ad.productName
    }
    // The app description gets the same adDescription text as the ad description field.
    holder.getAppDesc().text = ad.adDescription
    //反馈
    holder.getDislikeIcon().setOnClickListener {
        LogUtils.debug("AD_KS_NATIVE_TAG", "不喜欢点击")
    }
    //快手logo
    val adSource = ad.adSource
    // A null or empty adSource hides both logo views and clears the text; otherwise the logo is
    // loaded and the source text is set with a fixed colour.
    if (TextUtils.isEmpty(adSource)) {
        holder.getLogoText().visibility = View.GONE
        holder.getLogoText().text = ""
        holder.getLogoIcon().visibility = View.GONE
    } else {
        holder.getLogoIcon().loadImagePlaceholder(ad.getAdSourceLogoUrl(1))
        holder.getLogoText().setTextColor(0xff9c9c9c.toInt())
        holder.getLogoText().text = adSource
    }
}

/**
 * 绑定下载状态
 *
 * @param holder 控件
 * @param ad     广告数据
 */
private fun bindDownloadStatus(holder: AdViewHolder, ad: KsNativeAd) {
    // Every download state rewrites the button text. For materialType 8 each state keeps
    // actionDescription. For other types each state sets a fixed label, while failure and idle
    // fall back to actionDescription.
    ad.setDownloadListener(object : KsApkDownloadListener {
        override fun onDownloadFailed() {
            holder.getDownloadButton().text = ad.actionDescription
        }

        override fun onDownloadFinished() {
            if (ad.materialType == 8) {
                holder.getDownloadButton().text = ad.actionDescription
            } else {
                holder.getDownloadButton().text = "立即安装"
            }
        }

        override fun onDownloadStarted() {
            if (ad.materialType == 8) {
                holder.getDownloadButton().text = ad.actionDescription
            } else {
                holder.getDownloadButton().text = "开始下载"
            }
        }

        override fun onIdle() {
            holder.getDownloadButton().text = ad.actionDescription
        }

        override fun onInstalled() {
            if (ad.materialType == 8) {
                holder.getDownloadButton().text = ad.actionDescription
            } else {
                holder.getDownloadButton().text = "立即打开"
            }
        }

        override fun onPaused(progress: Int) {
            if (ad.materialType == 8) {
                holder.getDownloadButton().text = ad.actionDescription
            } else {
                holder.getDownloadButton().text = "恢复下载"
            }
        }

        override fun onProgressUpdate(progress: Int) {
            if (ad.materialType == 8) {
                holder.getDownloadButton().text = ad.actionDescription
            } else {
                // For example, progress 45 displays as "45/100".
                holder.getDownloadButton().text = String.format("%s/100", progress)
            }
        }
    })
}

/**
 * 创建广告的view
 * @param context   上下文
 * @param ksData    广告数据
 * @param callBack  item 广告的view的事件的回调
 */
fun createNativeView(
    context: Context, ksData: KsNativeAd,
    callBack: KsNativeAd.AdInteractionListener
): View {
    // 2 selects the single-image layout, 3 the three-image layout, and 1 or 8 the video layout;
    // any other value gets a placeholder with no binding or click registration.
    return when (ksData.materialType) {
        2 -> createSingleImageView(
            context, ksData, callBack
        )

        3 -> createGroupImageView(
            context, ksData, callBack
        )

        1 -> createVideoView(context, ksData, callBack)
        8 -> createVideoView(context, ksData, callBack)
        else -> createEmptyView(context, ksData)
    }
}

/**
 * Shows only a fixed message in the tv view.
 */
fun createEmptyView(activity: Context, ksNativeAd: KsNativeAd): View {
    val view = LayoutInflater.from(activity)
        .inflate(R.layout.native_item_normal, null, false)
    val textHolder = TextHolder(view)
    textHolder.textView.text = "暂未获取到广告"
    return view
}

fun createVideoView(
    activity: Context, ksNativeAd: KsNativeAd,
    callBack: KsNativeAd.AdInteractionListener
): View {
    val inflater = LayoutInflater.from(activity)
    // The view is inflated with a null root and is not attached, so the caller must add it to a
    // parent.
    val view = inflater.inflate(R.layout.native_item_video, null, false)
    val holder = VideoViewHolder(view)

    // The cast assumes the layout's root is a ViewGroup; the ad is bound before the video is
    // attached.
    bindNativeAd(activity, view as ViewGroup, holder, ksNativeAd, callBack)

    // Video events are only logged.
    ksNativeAd.setVideoPlayListener(object : KsNativeAd.VideoPlayListener {
        override fun onVideoPlayStart() {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayStart")
        }

        override fun onVideoPlayPause() {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayPause")
        }

        override fun onVideoPlayResume() {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayResume")
        }

        override fun onVideoPlayComplete() {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayComplete")
        }

        override fun onVideoPlayError(p0: Int, p1: Int) {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayError")
        }

        override fun onVideoPlayReady() {
            LogUtils.info("AD_KS_NATIVE_TAG", "onVideoPlayReady")
        }
    })
    // Auto-start on data networks is enabled and videoAutoPlayType is set to 2.
    val videoView = ksNativeAd.getVideoView(
        activity, KsAdVideoPlayConfig.Builder().dataFlowAutoStart(true)
            .videoAutoPlayType(2).build()
    )
    // A View can have only one parent, so the video is added only when it is unattached; a null or
    // attached view leaves the container as it was.
    if (videoView != null && videoView.parent == null) {
        holder.getVideoContainer().removeAllViews()
        holder.getVideoContainer().addView(videoView)
    }
    return view
}

fun createSingleImageView(
    activity: Context, ksNativeAd: KsNativeAd,
    callBack: KsNativeAd.AdInteractionListener
): View {
    val inflater = LayoutInflater.from(activity)
    val view = inflater.inflate(R.layout.native_item_single_image, null, false)
    val holder = SingleImageViewHolder(view)

    bindNativeAd(activity, view as ViewGroup, holder, ksNativeAd, callBack)

    //填充图片
    if (ksNativeAd.imageList != null && ksNativeAd.imageList.isNotEmpty()) {
        val ksImage = ksNativeAd.imageList?.get(0)
        if (ksImage != null && ksImage.isValid) {
            holder.getImage().loadImagePlaceholder(ksImage.imageUrl)
        }
    }
    return view
}

fun createGroupImageView(
    activity: Context, ksNativeAd: KsNativeAd,
    callBack: KsNativeAd.AdInteractionListener
): View {
    val inflater = LayoutInflater.from(activity)
    val view = inflater.inflate(R.layout.native_item_group_image, null, false)
    val holder = ThreeImageViewHolder(view as ViewGroup)

    bindNativeAd(activity, view, holder, ksNativeAd, callBack)

    //填充图片
    if (ksNativeAd.imageList != null && ksNativeAd.imageList.isNotEmpty()) {
        // Indices 0, 1 and 2 fill the left, middle and right slots; null or invalid entries leave
        // their slot empty. For example, a four-item list fills three slots and ignores the
        // fourth.
        for (i in ksNativeAd.imageList.indices) {
            val ksImage = ksNativeAd.imageList!![i]
            if (ksImage != null && ksImage.isValid) {
                when (i) {
                    0 -> {
                        holder.getImageLeft().loadImagePlaceholder(ksImage.imageUrl)
                    }

                    1 -> {
                        holder.getImageMid().loadImagePlaceholder(ksImage.imageUrl)
                    }

                    2 -> {
                        holder.getImageRight().loadImagePlaceholder(ksImage.imageUrl)
                    }
                }
            }
        }
    }
    return view
}
