package app.ad2

import ad.init.AdManager
import com.hk.draberex.bean.AdStrategy

/**
 * Looks up the ad rules (AdStrategy, from the ad config) of the app's ad places by rule code.
 * A place's rule code is its name ([ruleCodeOf]); the places of the newer loaders read the
 * rule kept under the name with "_V2" ([ruleCodeOfV2]).
 */
object NativeAdHolder {
    fun ruleCodeOf(name: String): String = name

    fun ruleCodeOfV2(name: String): String = name + "_V2"

    /** Whether the rule exists and the config provider allows it. */
    fun isEnabled(code: String): Boolean = AdManager.isCodeValid(code)

    fun getAdEntity(code: String): AdStrategy? = AdManager.findEntityByCode(code)
}
