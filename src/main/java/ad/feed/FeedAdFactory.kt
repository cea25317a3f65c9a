/*
 * Builds a multi-ad group from several feed ads. It puts a non-express vertical ad first, creates
 * and binds one holder per ad, and places the holders in a two- or three-slot layout chosen by
 * count and by the lead ad's orientation. createHolder picks the holder class from the express
 * flag, the ad's position and its image mode.
 */
package ad.feed

import android.app.Activity
import ad.init.AdManager
import ad.item.AdScene
import ad.item.FeedAdHolder
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.AdDisplayType

internal fun createGroup(
    activity: Activity,
    adStyle: AdScene,
    ads: List<TTFeedAd>,
    callBack: FeedAdCallback
): FeedAdHolder {
    // Descending on a Boolean puts true first, and the sort is stable, so [horizontal A, vertical
    // B, horizontal C] becomes [B, A, C]; an empty list fails at sortedAds[0].
    val sortedAds =
        ads.sortedWith(compareByDescending { !it.mediationManager.isExpress && (it.imageMode == TTAdConstant.IMAGE_MODE_VERTICAL_IMG || it.imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) })
    val mainAd = sortedAds[0]
    val isVertical = mainAd.isVertical()
    val holders: List<BaseFeedAdView> = sortedAds.mapIndexed { index, item ->
        AdManager.configProvider.log("$item before getViewHolder")
        item.createHolder(activity, index == 0, isVertical, sortedAds.size, callBack)
            .apply {
                bindAd(item, callBack)
                AdManager.configProvider.log("$item after getViewHolder")
            }
    }
    // Exactly two holders get a two-slot layout; any other count, including one, gets a three-slot
    // layout.
    val multiAdLayout = if (holders.size == 2) {
        if (isVertical) MultiVvAdapter(activity, holders)
        else TwoFeedLayout(activity, holders)
    } else {
        if (isVertical) MultiVhhAdapter(activity, holders)
        else ThreeFeedLayout(activity, holders)
    }

    // The ad passed here is ads[0] in input order, which is not mainAd when sorting moved a
    // vertical ad forward.
    return FeedAdHolder(AdDisplayType.SMALL_IMG, multiAdLayout, ads[0])
}

fun TTFeedAd.createHolder(
    activity: Activity,
    isMain: Boolean,
    isVertical: Boolean,
    size: Int,
    callBack: FeedAdCallback
): ClickableFeedHolder {
    // Express ads always get ExpressFeedHolder, whatever their position or image mode.
    return if (mediationManager.isExpress) {
        ExpressFeedHolder(activity, this, false, callBack)
    } else if (isMain) {
        when (imageMode) {
            // 竖图
            TTAdConstant.IMAGE_MODE_VERTICAL_IMG -> MultiPicFeedHolder(activity, true)
            TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> VideoFeedHolder(activity, true)
            else -> {
                if (imageMode == TTAdConstant.IMAGE_MODE_VIDEO) VideoFeedHolder(activity, false)
                else MultiPicFeedHolder(activity, false)
            }
        }
    } else if (size == 2) {
        if (isVertical) {
            if (isVideo()) VideoFeedHolder(activity, true)
             else MultiPicFeedHolder(activity, true)
        } else {
            if (isVideo()) VideoFeedHolder(activity, false)
            else MultiPicFeedHolder(activity, false)
        }
    } else {
        if (isVideo()) VideoFeedHolder(activity, false)
        else MultiPicFeedHolder(activity, false)
    }
}

internal fun TTFeedAd.isVertical() =
    !mediationManager.isExpress && (imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL || imageMode == TTAdConstant.IMAGE_MODE_VERTICAL_IMG)

fun TTFeedAd.isVideo() =
    imageMode == TTAdConstant.IMAGE_MODE_VIDEO || imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL
