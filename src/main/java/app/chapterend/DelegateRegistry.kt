/*
 * Maps chapter-end type strings to delegate classes and provides checks on those strings. The
 * checks use TextUtils.equals, so a null type is accepted and matches none of the named types.
 * Because of that, isCommonType is true for null and for unknown types; it is false only for
 * "content" and "recharge_ad_unlock".
 */
@file:JvmName("DelegateRegistry")

package app.chapterend

import android.text.TextUtils
import com.hk.zalratec.widget.page.delegate.full_ad.FullAdPage
import reader.recharge.RechargeFullPageDelegate
import reader.recharge.RechargePageDelegate

/**
 * 章末代理类注册表，新增章末类型时需要修改
 * 提供各种类型的判定方法用于简化代码
 * ReaderTitlePage 封面页
 */
val delegateClasses: MutableMap<String?, Class<out ChapterEndDelegate<*>>> = mutableMapOf(
    "full_ad" to FullAdPage::class.java,
    "cover" to ReaderTitlePage::class.java,
    "recharge_unlock" to RechargePageDelegate::class.java,
    "recharge_unlock_full" to RechargeFullPageDelegate::class.java,
    "recharge_by_sp" to UnlockBySpDelegate::class.java,
    "chapter_end_red_package" to ChapterEndRedPacketDelegate::class.java,
    "recommend" to RecommendDelegate::class.java //书籍章节推荐
)

fun isFullAd(type: String?): Boolean {
    return TextUtils.equals(type, "full_ad")
}

fun isRechargeType(type: String?): Boolean {
    return TextUtils.equals(type, "recharge_by_sp") || TextUtils.equals(type, "recharge_unlock_full") || TextUtils.equals(type, "recharge_unlock")
}

fun isCommonType(type: String?): Boolean {
    return !TextUtils.equals(type, "content") && !TextUtils.equals(type, "recharge_ad_unlock")
}


/**
 * This list leaves out "recharge_by_sp", so isInRechargeUnlockList is narrower than
 * isRechargeType.
 */
private val rechargeUnlockTypes: MutableList<String?> = mutableListOf<String?>().apply {
    add("recharge_unlock")
    add("recharge_unlock_full")
}

fun isInRechargeUnlockList(type: String): Boolean {
    return rechargeUnlockTypes.contains(type)
}

fun getDefaultRechargeType(): String {
    return "recharge_unlock"
}
