/*
 * Defines the ad networks, each with a numeric id and a display label, and filters ad units
 * against the configured channel id in AdKeys.channel. When that channel equals ALL's id (999),
 * units from any of the five concrete networks are accepted; otherwise a unit is accepted only
 * when its source equals the channel. Huawei units also require ChannelType.isHuawei() in both
 * cases.
 */
package ad.reward2;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ChannelType;

import config.AdKeys;

import java.util.Collection;

public enum AdPlatform {
    UNKNOW("未知", 0),
    GDT("优量汇", 2),
    TOUTIAO("穿山甲", 4),
    BD("百青藤", 7),
    BEIZI("倍孜", 8),
    HUA_WEI("华为", 9),
    ALL("全部", 999);

    private final int value;
    private String name;

    AdPlatform(String name, int value) {
        this.value = value;
        this.name = name;
    }

    /**
     * Adds the unit when its source passes the channel check; for example, with channel 4 a
     * source-4 unit is added by the TOUTIAO branch, while a source-2 unit is left out.
     */
    public static void addIfPlatformMatches(AdUnit adUnit, Collection<AdUnit> collection) {
        if (isPlatformEnabled(adUnit.getSource())) {
            collection.add(adUnit);
        } else if (AdKeys.channel == GDT.getId() && adUnit.getSource() == GDT.getId()) {
            collection.add(adUnit);
        } else if (AdKeys.channel == TOUTIAO.getId() && adUnit.getSource() == TOUTIAO.getId()) {
            collection.add(adUnit);
        } else if (AdKeys.channel == BD.getId() && adUnit.getSource() == BD.getId()) {
            collection.add(adUnit);
        } else if (AdKeys.channel == BEIZI.getId() && adUnit.getSource() == BEIZI.getId()) {
            collection.add(adUnit);
        } else if (AdKeys.channel == HUA_WEI.getId() && adUnit.getSource() == HUA_WEI.getId() && ChannelType.isHuawei()) {
            collection.add(adUnit);
        }

    }

    /**
     * Always false unless the channel is ALL, so the caller's per-platform branches decide in that
     * case; an UNKNOW (0) source never passes.
     */
    private static boolean isPlatformEnabled(int pid) {
        if (AdKeys.channel != ALL.getId()) {
            return false;
        } else {
            return pid == GDT.getId()
                    || pid == TOUTIAO.getId()
                    || pid == BD.getId()
                    || pid == BEIZI.getId()
                    || pid == HUA_WEI.getId() && ChannelType.isHuawei();
        }
    }

    public String getLabel() {
        return this.name;
    }

    public int getId() {
        return this.value;
    }


    @Override
    public String toString() {
        return "AdPlatformEnum{value=" + this.value + ", name='" + this.name + "'}";
    }
}
