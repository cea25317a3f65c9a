/*
 * Maps each ad source to a display label and an integer code, and filters ad units by source.
 * addVisibleUnit compares a unit's source code with the configured scope in
 * AppConstants.defaultChannelScope. Only when that scope is ALL does it defer to isSourceEnabled,
 * which also reads a stored preference. Huawei units also need
 * DeviceManufacturer.isTencentOnHuawei() in every path.
 */
package com.hk.zalratec.ad;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.AppConstants;

import app.common.PreferenceHelper;

import com.hk.zalratec.DeviceManufacturer;

import java.util.Collection;

public enum AdPlatform {
    UNKNOW("未知", 0),
    GDT("优量汇", 2),
    TOUTIAO("穿山甲", 4),
    BD("百青藤", 7),
    BEIZI("倍孜", 8),
    HUA_WEI("华为", 9),
    ALL("全部", 999);

    private final int code;
    private String label;

    /**
     * Adds the unit when isSourceEnabled accepts it or when the scope equals the unit's source.
     * For example, scope 4 with a source-4 unit adds it, while scope 4 with a source-2 unit drops
     * it. A scope of 0 adds nothing.
     */
    public static void addVisibleUnit(AdUnit unit, Collection<AdUnit> units) {
        int defaultChannelScopeType = AppConstants.defaultChannelScope;
        if (AdPlatform.isSourceEnabled(unit.getSource())) {

            units.add(unit);
        } else if (defaultChannelScopeType == GDT.getCode()
                && unit.getSource() == GDT.getCode()) {
            units.add(unit);
        } else if (defaultChannelScopeType == TOUTIAO.getCode()
                && unit.getSource() == TOUTIAO.getCode()) {
            units.add(unit);
        } else if (defaultChannelScopeType == BD.getCode()
                && unit.getSource() == BD.getCode()) {
            units.add(unit);
        } else if (defaultChannelScopeType == BEIZI.getCode()
                && unit.getSource() == BEIZI.getCode()) {
            units.add(unit);
        } else if (defaultChannelScopeType == HUA_WEI.getCode()
                && unit.getSource() == HUA_WEI.getCode()
                && DeviceManufacturer.isTencentOnHuawei()) {
            units.add(unit);
        }
    }

    /**
     * 判断是否启用广告（仅在 ALL 类型时生效）
     * @return true 启用, false 禁用
     */
    private static boolean isSourceEnabled(int source) {
        // A single-source scope returns false here, so addVisibleUnit's own code-equality branches
        // decide.
        if (AppConstants.defaultChannelScope != ALL.getCode()) {
            return false;
        }
        // Values 1 and 2 only matter when the device check passes. Any other value, or either
        // value on other devices, falls through to the default list below.
        int irt = PreferenceHelper.getInstance().getInt("key_huawei_ad_controller");
        //1 仅启用华为广告
        if (irt == 1 && DeviceManufacturer.isTencentOnHuawei()) {
            return source == HUA_WEI.getCode();
        }
        //2 除开华为 根据类型按照下发来执行
        if (irt == 2 && DeviceManufacturer.isTencentOnHuawei()) {
            return source != HUA_WEI.getCode();
        }
        //其他 按照 GDT, TOUTIAO, BD, BEIZI, HUA_WEI 执行
        return source == GDT.getCode()
                || source == TOUTIAO.getCode()
                || source == BD.getCode()
                || source == BEIZI.getCode()
                || (source == HUA_WEI.getCode() && DeviceManufacturer.isTencentOnHuawei());
    }

    AdPlatform(String label, int code) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdPlatformEnum{" +
                "value=" + code +
                ", name='" + label + '\'' +
                '}';
    }
}
