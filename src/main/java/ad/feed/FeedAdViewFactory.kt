/*
 * Creates a single-ad holder for a feed ad. It chooses a view class and a layout by display scene
 * and image mode, binds the ad, and wraps the view with a display type. createSingleImage skips
 * that choice and always uses the banner holder. An unmatched image mode reports onError(-1, ...)
 * and yields null.
 */
package ad.feed

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.AdDisplayType
import com.melronia.ad.R
import ad.item.AdScene
import ad.item.FeedAdHolder

/**
 * 显示单图
 */
internal fun createSingleImage(
    activity: Activity,
    ad: TTFeedAd,
    callBack: FeedAdCallback
): FeedAdHolder {
    val adView = BannerFeedHolder(activity)
    // The ad is bound before it is wrapped, so the returned holder always contains a bound view.
    adView.bindAd(ad, callBack)
    return FeedAdHolder(AdDisplayType.SMALL_IMG, adView, ad)
}

/**
 * 根据广告类型构造view
 */
internal fun createByStyle(
    activity: Activity,
    adStyle: AdScene,
    ad: TTFeedAd,
    callBack: FeedAdCallback
): FeedAdHolder? {
    // Stays null for unsupported modes. Callers must handle null as well as the onError report.
    var adHolder: FeedAdHolder? = null
    // The when has no else branch, so a scene other than these two leaves adHolder null without
    // calling onError.
    when (adStyle) {
        // 正文页
        AdScene.READER_PAGE -> {
            when (ad.imageMode) {
                // 小图
                TTAdConstant.IMAGE_MODE_SMALL_IMG -> {
                    val adView = SinglePicFeedHolder(activity, R.layout.item_gm_ad_pic)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.SMALL_IMG, adView, ad)
                }
                // 大图
                TTAdConstant.IMAGE_MODE_LARGE_IMG -> {
                    val adView = SinglePicFeedHolder(activity, R.layout.item_gm_ad_pic)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.LARGE_IMG, adView, ad)
                }
                // 三小图
                TTAdConstant.IMAGE_MODE_GROUP_IMG -> {
                    // Three-image ads reuse the single picture layout, so that layout has to
                    // provide the group image ids that GroupImageFeedHolder looks up.
                    val adView = GroupImageFeedHolder(activity, R.layout.item_gm_ad_pic)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.GROUP_IMG, adView, ad)
                }
                // 视频
                TTAdConstant.IMAGE_MODE_VIDEO -> {
                    val adView = VideoFeedView(activity, R.layout.item_gm_ad_video)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.VIDEO, adView, ad)
                }
                // 竖版视频
                TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> {
                    // Vertical video differs from horizontal only in its layout resource and the
                    // VIDEO_VERTICAL display type.
                    val adView = VideoFeedView(activity, R.layout.item_gm_ad_vertical_video)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.VIDEO_VERTICAL, adView, ad)
                }

                TTAdConstant.IMAGE_MODE_VERTICAL_IMG -> {
                    // 竖版图片
                    val adView = SingleImageFeedView(activity, R.layout.item_gm_ad_vertical_pic)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.VERTICAL_IMG, adView, ad)
                }

                else -> {
                    adHolder = null
                    callBack.onError(-1, "未找到适配的类型")
                }
            }
        }

        // 书架
        AdScene.BOOK_SHELF -> {
            when (ad.imageMode) {
                // On the bookshelf, both video orientations share one layout and are reported as
                // VIDEO.
                TTAdConstant.IMAGE_MODE_VIDEO,
                TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> {
                    val adView = VideoFeedView(activity, R.layout.item_gm_bookshelf_ad_video)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.VIDEO, adView, ad)
                }

                // All four image modes collapse into one bookshelf picture layout reported as
                // SMALL_IMG, so group images show through the single picture view.
                TTAdConstant.IMAGE_MODE_SMALL_IMG,
                TTAdConstant.IMAGE_MODE_LARGE_IMG,
                TTAdConstant.IMAGE_MODE_GROUP_IMG,
                TTAdConstant.IMAGE_MODE_VERTICAL_IMG -> {
                    val adView = SinglePicFeedHolder(activity, R.layout.item_gm_bookshelf_ad_pic)
                    adView.bindAd(ad, callBack)
                    adHolder = FeedAdHolder(AdDisplayType.SMALL_IMG, adView, ad)
                }

                else -> {
                    adHolder = null
                    callBack.onError(-1, "未找到适配的类型")
                }
            }
        }
    }
    return adHolder
}
