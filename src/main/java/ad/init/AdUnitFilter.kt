/*
 * Filters ad units by the platform chosen in AdManager's provider and writes debug logs for
 * mediation loads and eCPM. The platform is read once, when the object is first used, from
 * AdManager.configProvider. The provider must therefore be set before that, and later changes to
 * platformFilter are not seen.
 */
package ad.init

import app.image.LogUtils
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.dalreto.base.BaseAppManager

object AdUnitFilter {

    private var currentPlatform: AdPlatform = AdManager.configProvider.platformFilter

    /**
     * 除了以上的集合意外，其他的都不合适
     */
    @JvmStatic
    fun addIfPlatformMatches(unitEntity: AdUnit, adRuleUnitEntities: MutableCollection<AdUnit>) {
        // With GROMORE every unit is added whatever its source; with ALL only sources that
        // AdPlatform.ALL.includes accepts; with GDT, TT, BAI_DU, BEI_ZI or KS only units whose
        // source equals that platform's sourceId; any other platform adds nothing. A KS filter
        // with a GDT source drops the unit.
        if (isSourceAllowed(unitEntity.source)) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.GDT && unitEntity.source == AdPlatform.GDT.sourceId()) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.TT && unitEntity.source == AdPlatform.TT.sourceId()) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.BAI_DU && unitEntity.source == AdPlatform.BAI_DU.sourceId()) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.GROMORE) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.BEI_ZI && unitEntity.source == AdPlatform.BEI_ZI.sourceId()) {
            adRuleUnitEntities.add(unitEntity)
        } else if (currentPlatform == AdPlatform.KS && unitEntity.source == AdPlatform.KS.sourceId()) {
            adRuleUnitEntities.add(unitEntity)
        }
    }

    /**
     * 是否允许该渠道
     */
    @JvmStatic
    fun isSourceAllowed(source: Int): Boolean {
        // True only when the platform is ALL; for a single platform it is false even if the source
        // matches.
        return currentPlatform == AdPlatform.ALL && AdPlatform.ALL.includes(source)
    }

    /**
     * 打印ecpm信息
     */
    @JvmStatic
    fun logEcpm(info: MediationAdEcpmInfo?, tag: String) {
        // A null info logs nothing.
        if (info != null) {
            LogUtils.info(
                tag,
                "gromore 曝光 加载实际代码位置：" + info.getSdkName()
                        + " id:" + info.getSlotId() + " ecpm:" + info.getEcpm()
            )
        }
    }

    /**
     * gromore加载日志打印
     */
    @JvmStatic
    fun logLoadInfo(manager: MediationBaseManager?, tag: String) {
        if (BaseAppManager.getInstance().isDebug) {
            // Outside debug nothing is built. A null manager or load list still logs an empty
            // string, and each entry adds a line rit--adn--errMsg wrapped in newlines, so
            // consecutive entries are separated by a blank line.
            val buffer = StringBuffer()
            val adLoadInfoList = manager?.getAdLoadInfo()
            if (adLoadInfoList != null) {
                for (loadInfo in adLoadInfoList) {
                    buffer.apply {
                        append("\n")
                        append(loadInfo.getMediationRit())
                        append("--")
                        append(loadInfo.getAdnName())
                        append("--")
                        append(loadInfo.getErrMsg())
                        append("\n")
                    }
                }
            }
            LogUtils.debug(tag, buffer.toString())
        }
    }
}
