package app.ad2

import ag.NativeAdLoader
import android.app.Activity
import ad.item.AdScene
import com.melronia.ad.AdUnit

/**
 * Feed ad of the bookshelf grid, drawn with the bookshelf ad layouts. The shelf puts the ad in at
 * [getPosition], the rule's start position.
 */
class BookShelfAdLoader(activity: Activity?) : NativeAdLoader(activity, AdScene.BOOK_SHELF) {
    override val adZone get() = AdUnit.AD_SHELF_NATIVE.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_SHELF_NATIVE.name)
    override fun logTag(): String = "BookShelfAdLoader"

    fun getPosition(): Int = adRuleEntity?.start_position ?: 0
}
